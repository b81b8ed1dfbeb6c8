// Stand-in for the old ad SDK's Ad type: no ad service is rebuilt here.
package com.google.ads;

public interface Ad {
}
