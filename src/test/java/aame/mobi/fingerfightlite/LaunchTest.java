/*
 * Launches the game through its splash screen and checks what the first and later runs leave
 * behind. It covers the language taken from the device locale, the 208 seeded titles and their
 * starting selects and levels, and the single langset row. It also checks the splash's delay
 * before the menu and how it behaves around a pause and Back.
 */
package aame.mobi.fingerfightlite;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends Flow {
	@Test
	public void firstRunTakesTheLanguageFromTheCountryAndSeedsTheTitles() throws Exception {
		launch();
		assertEquals(State.Lang.american, State.LanguageSet);
		// 208 is 13 languages times 4 blocks times 4 titles, and the loop below checks each of
		// those cells.
		assertEquals(208, count("1"));
		for (int language = 0; language < 13; language++)
			for (int block = 0; block < 4; block++)
				assertEquals(4, count("language=? and block=?", language, block));
		// Ties the seeded text to the string resources: the lowest id in language 5, block 1 must
		// hold American_Pun05.
		assertEquals(text(R.string.American_Pun05), punishment("language=? and block=? order by id limit 1", 5, 1));
		// Family and nightclub start selected, party and queue not; the levels run 0, 0, 1, 2.
		assertEquals(8, count("language=? and selects=? and block<?", 5, 1, 2));
		// Together with the line above, exactly 8 titles start selected, all of them in blocks 0
		// and 1.
		assertEquals(0, count("language=? and selects=? and block>=?", 5, 1, 2));
		assertEquals(2, count("language=? and block=? and level=?", 5, 3, 0));
		// langset holds one row, and its second column is the language in use.
		Cursor langset = db.getAllTitles("langset", null);
		assertEquals(1, langset.getCount());
		langset.moveToFirst();
		assertEquals(State.Lang.american, langset.getInt(1));
		langset.close();
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void aCountryWithItsOwnLanguageGetsIt() throws Exception {
		launch();
		assertEquals(State.Lang.germany, State.LanguageSet);
	}

	@Test
	@Config(qualifiers = "es-rES")
	public void aCountryWithoutARuleGetsEnglish() throws Exception {
		launch();
		assertEquals(State.Lang.american, State.LanguageSet);
	}

	@Test
	public void laterRunsReadTheStoredLanguageAndDoNotSeedAgain() throws Exception {
		launch();
		db.open();
		// Stores italy in langset row 1 and resets LanguageSet to Flow's default, so the next
		// launch can only get italy from the database.
		db.updateLanguageTitle(1, State.Lang.italy);
		State.LanguageSet = 4;
		launch();
		assertEquals(State.Lang.italy, State.LanguageSet);
		// Still 208 rows, so the second launch did not seed again.
		assertEquals(208, count("1"));
	}

	@Test
	public void theSplashWaitsBeforeTheMenu() throws Exception {
		LogoView logo = org.robolectric.Robolectric.buildActivity(LogoView.class).setup().get();
		// Polls the database in real time, up to 40 times 50 ms, until all 208 rows exist, then
		// waits 200 ms more.
		for (int i = 0; i < 40 && count("1") < 208; i++) Thread.sleep(50);
		Thread.sleep(200);
		idle(1000);
		// Nothing has started after 1000 ms of looper time, but MainView has started by 1700 ms,
		// so the splash delay lies between the two.
		assertTrue(org.robolectric.Shadows.shadowOf(logo).peekNextStartedActivity() == null);
		idle(700);
		assertEquals(MainView.class.getName(), org.robolectric.Shadows.shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theSplashGoesOnAfterAPauseButOpensNothingAfterBack() throws Exception {
		org.robolectric.android.controller.ActivityController<LogoView> shown = org.robolectric.Robolectric.buildActivity(LogoView.class).setup();
		for (int i = 0; i < 40 && count("1") < 208; i++) Thread.sleep(50);
		Thread.sleep(200);
		// A pause and resume partway through must not stop the splash from opening the menu.
		shown.pause().resume();
		idle(1700);
		assertEquals(MainView.class.getName(), org.robolectric.Shadows.shadowOf(shown.get()).getNextStartedActivity().getComponent().getClassName());
		shown = org.robolectric.Robolectric.buildActivity(LogoView.class).setup();
		Thread.sleep(300);
		shown.get().onBackPressed();
		shown.pause();
		// The loader ends only now, after Back and the pause.
		shown.get().updateData();
		idle(2000);
		// Even 2000 ms of looper time after the loader ends, the splash started nothing.
		assertTrue(org.robolectric.Shadows.shadowOf(shown.get()).peekNextStartedActivity() == null);
	}

	private String punishment(String where, Object... values) {
		// Reads the punishment column of the first matching row; at least one row must match.
		Cursor row = select("punishment", where, values);
		row.moveToFirst();
		String text = row.getString(0);
		row.close();
		return text;
	}
}
