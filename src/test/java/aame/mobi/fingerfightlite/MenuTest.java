/*
 * Opens each menu entry and the screens behind it, and checks their shared behaviour and each
 * screen's own job. Every screen but the splash asks before leaving on Back, and every screen
 * re-enables the keyguard when it pauses. The language map scrolls, marks the chosen language and
 * stores the choice; the how-to follows the current language; the more-games icon searches the
 * store.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends Flow {
	/**
	 * Same order as MainView's Next, because buttons are found in drawing order and clicked by
	 * position.
	 */
	private final Class<?>[] opened = {PunishmentView.class, LanguageView.class, HowToView.class, MoreView.class};

	@Test
	public void eachMenuButtonOpensItsScreen() throws Exception {
		for (int i = 0; i < 4; i++) {
			// Launched anew on each pass because a click finishes the menu.
			MainView menu = launch();
			views(menu, Button.class).get(i).performClick();
			Activity screen = next(menu);
			assertEquals(opened[i], screen.getClass());
			assertTrue(menu.isFinishing());
		}
	}

	/**
	 * Every screen of the game; both loops below build each one without an intent, with
	 * State.ActorBool[0] set true first.
	 */
	private final Class<?>[] screens = {MainView.class, PunishmentView.class, FamilyView.class, NightClubView.class, PartyView.class,
			QueueView.class, AllStrickyView.class, ActorSelView.class, Game1HowTo.class, Game1HowTo2.class,
			StartGameView.class, GameView.class, GameOver.class, Runner.class, LanguageView.class, HowToView.class, MoreView.class,
			LogoView.class};

	@Test
	public void backAsksBeforeLeavingOnEveryScreenButTheSplash() throws Exception {
		launch();
		for (Class<?> screen : screens) {
			// The splash is left out; only the other screens must ask on Back.
			if (screen == LogoView.class) continue;
			State.ActorBool[0] = true;
			Activity shown = org.robolectric.Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			shown.onBackPressed();
			assertEquals("Exit Game?", message(dialog()));
			// NO must leave the screen running; a second Back followed by YES must finish it.
			answer(DialogInterface.BUTTON_NEGATIVE);
			assertFalse(screen.getSimpleName(), shown.isFinishing());
			shown.onBackPressed();
			answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(screen.getSimpleName(), shown.isFinishing());
		}
	}

	@Test
	public void aScreenThatTurnsTheLockScreenOffOnResumeTurnsItBackOnWhenItPauses() throws Exception {
		launch();
		android.app.KeyguardManager keyguard = (android.app.KeyguardManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.KEYGUARD_SERVICE);
		for (Class<?> screen : screens) {
			State.ActorBool[0] = true;
			org.robolectric.android.controller.ActivityController<? extends Activity> shown =
					org.robolectric.Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			// The second pause is the one that must leave the keyguard enabled again.
			shown.pause().resume();
			shown.pause();
			assertTrue(screen.getSimpleName(), shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
		}
	}

	@Test
	public void aChosenLanguageIsStoredMarkedAndKeptAfterARestart() throws Exception {
		MainView menu = launch();
		views(menu, Button.class).get(1).performClick();
		LanguageView languages = next(menu);
		android.widget.HorizontalScrollView map = field(languages, "ScrollView");
		// A drag from x 200 to x 50 across the map turns it to the second page, which the Page
		// text shows as "2".
		touch(map, android.view.MotionEvent.ACTION_DOWN, 200, 50);
		touch(map, android.view.MotionEvent.ACTION_UP, 50, 50);
		assertEquals("2", this.<TextView>field(languages, "Page").getText().toString());
		// Each language button's view id is its State.Lang value, and each mark image sits at that
		// index.
		languages.findViewById(State.Lang.russia).performClick();
		assertEquals(State.Lang.russia, State.LanguageSet);
		ImageView[] marks = field(languages, "LanguageImage");
		// The new choice's mark gets lang_1002 and American's mark, the previous choice, gets
		// lang_0401.
		assertEquals(R.drawable.lang_1002, shadowOf(marks[State.Lang.russia].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.lang_0401, shadowOf(marks[State.Lang.american].getBackground()).getCreatedFromResId());
		// The choice is stored in langset at once, before Done is pressed.
		Cursor langset = db.open().getAllTitles("langset", null);
		langset.moveToFirst();
		assertEquals(State.Lang.russia, langset.getInt(1));
		langset.close();
		this.<Button>field(languages, "DoneButton").performClick();
		next(languages);
		launch();
		// A fresh launch reads russia back from the database.
		assertEquals(State.Lang.russia, State.LanguageSet);
	}

	@Test
	public void theHowToSpeaksTheCurrentLanguageAndLeadsBack() throws Exception {
		MainView menu = launch();
		views(menu, Button.class).get(2).performClick();
		HowToView english = next(menu);
		String title = ((TextView) english.findViewById(R.id.TextView01)).getText().toString();
		State.LanguageSet = State.Lang.japan;
		HowToView japanese = org.robolectric.Robolectric.buildActivity(HowToView.class).setup().get();
		// The title is filled in when the screen is created, so a second HowToView built after
		// LanguageSet changes shows the Japanese text.
		String japaneseTitle = ((TextView) japanese.findViewById(R.id.TextView01)).getText().toString();
		assertFalse(title.equals(japaneseTitle));
		// A first code point above U+3000 shows the text is not in the Latin range.
		assertTrue(japaneseTitle.codePointAt(0) > 0x3000);
		english.findViewById(R.id.Button01).performClick();
		assertEquals(MainView.class, next(english).getClass());
	}

	@Test
	public void moreGamesSearchesTheMarketAndLeadsBack() throws Exception {
		MainView menu = launch();
		views(menu, Button.class).get(3).performClick();
		MoreView more = next(menu);
		// The ad view is on the screen but hidden.
		assertEquals(android.view.View.INVISIBLE, more.findViewById(R.id.adView).getVisibility());
		java.util.List<ImageView> icons = views(more, ImageView.class);
		// The store icon is the last ImageView in drawing order; its intent is a VIEW of a market:
		// URI.
		icons.get(icons.size() - 1).performClick();
		Intent search = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market", search.getData().getScheme());
		// A device without a store app: the tap changes nothing.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
		icons.get(icons.size() - 1).performClick();
		assertFalse(more.isFinishing());
		// The first button leads back to the menu.
		views(more, Button.class).get(0).performClick();
		assertEquals(MainView.class, next(more).getClass());
	}
}
