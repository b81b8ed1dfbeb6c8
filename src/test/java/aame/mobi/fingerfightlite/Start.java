package aame.mobi.fingerfightlite;

import org.junit.Test;

/**
 * The program's start under Robolectric, its host: the launcher activity named by the manifest
 * is started as Android's launcher would, and each screen it leads to is printed until MainView
 * shows. Run it with the README's start command.
 */
public class Start extends Flow {
	/**
	 * JUnit runs this method; any exception thrown while launching fails the test.
	 */
	@Test
	public void start() throws Exception {
		launch();
	}
}
