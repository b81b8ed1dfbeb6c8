// Stand-in for the old ad SDK's request: it carries nothing, as no ad service is rebuilt.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		/**
		 * Only one code here; the real SDK's enum has more.
		 */
		NETWORK_ERROR
	}
}
