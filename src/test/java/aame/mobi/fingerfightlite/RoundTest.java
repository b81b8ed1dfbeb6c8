/*
 * Plays rounds end to end, from the players' screen through the tutorial, countdown, game, result
 * and roulette. Each helper builds on the last and follows the screen that the previous one
 * started, using Flow's next. The main looper's clock is advanced by set amounts of milliseconds,
 * so the numbers in the assertions bound the game's own delays. Picks, scores and chosen titles
 * reach later screens through State's ActorBool, ActorScore and Select.
 */
package aame.mobi.fingerfightlite;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoundTest extends Flow {
	/** From the menu through the round's set-up and its list to the players' screen. */
	private ActorSelView players() throws Exception {
		MainView menu = launch();
		// Menu id 0 opens the set-up, its Finish opens the round list, and that list's first
		// button opens the players' screen.
		menu.findViewById(0).performClick();
		PunishmentView setUp = next(menu);
		setUp.findViewById(PunishmentView.ButtonId.FinishButton).performClick();
		AllStrickyView round = next(setUp);
		views(round, Button.class).get(0).performClick();
		return next(round);
	}

	private static void pick(ActorSelView players, int actor) {
		// A touch down anywhere on an actor's view toggles that actor's pick.
		touch(players.findViewById(actor), MotionEvent.ACTION_DOWN, 1, 1);
	}

	private static Button start(ActorSelView players) throws Exception {
		// Read by reflection, since the start button is a private field.
		return field(players, "StartButton");
	}

	/** Picks the actors and starts the tutorial. */
	private Game1HowTo tutorial(ActorSelView players, int... actors) throws Exception {
		for (int actor : actors) pick(players, actor);
		start(players).performClick();
		return next(players);
	}

	/** Passes the tutorial's two pages to the countdown. */
	private StartGameView countdown(ActorSelView players, int... actors) throws Exception {
		Game1HowTo tutorial = tutorial(players, actors);
		this.<Button>field(tutorial, "NextPage").performClick();
		Game1HowTo2 page2 = next(tutorial);
		this.<Button>field(page2, "Start").performClick();
		return next(page2);
	}

	private GameView game(ActorSelView players, int... actors) throws Exception {
		StartGameView countdown = countdown(players, actors);
		idle(4400);
		return next(countdown);
	}

	/** Waits until the ball shows and touches it; each picked actor has a small, then a big one. */
	private Ball hit(GameView game, int id) {
		Ball ball = game.ballList.get(id);
		// Waits up to 3000 steps of 10 ms, 30 s of looper time, for the ball to show, then touches
		// the centre of its rect.
		for (int tick = 0; tick < 3000 && ball.state != BallState.show; tick++) idle(10);
		touch(game.touchView, MotionEvent.ACTION_DOWN, ball.rect.centerX(), ball.rect.centerY());
		return ball;
	}

	/** Plays a game in which the first actor scores one big ball, then goes to the result. */
	private GameOver result(ActorSelView players, int winner, int loser) throws Exception {
		GameView game = game(players, winner, loser);
		// Balls come two per picked actor in actor order, so index 1 is the lower actor's second
		// ball and 3 the higher actor's. With actors 2 and 0, winner 2 gets ball 3; in the game
		// test such a ball is type 2 and scores 50.
		hit(game, winner < loser ? 1 : 3);
		// 33 s of looper time covers the rest of the game and the pause after Game Over.
		idle(33000);
		return next(game);
	}

	/** A play before the sample has loaded gives no stream, so the music starts when the load ends. */
	private static void assertMusicWaitsForItsSample(android.app.Activity screen, int music) throws Exception {
		org.robolectric.shadows.ShadowSoundPool pool = shadowOf(Flow.<android.media.SoundPool>field(screen, "sndpool"));
		// After 300 ms of real time the music must not have played, since the pool never reported
		// the sample loaded.
		Thread.sleep(300);
		assertFalse(pool.wasResourcePlayed(music));
		for (int tick = 0; tick < 40 && !pool.wasResourcePlayed(music); tick++) {
			// Reports the sample loaded, then waits 50 ms, up to 40 times, until the screen plays
			// the music.
			pool.notifyResourceLoaded(music, true);
			Thread.sleep(50);
		}
		assertTrue(pool.wasResourcePlayed(music));
	}

	private static int picture(View view) {
		// Id of the drawable resource that the view's background was made from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void aPlayerIsPickedOrDroppedAndStartNeedsOne() throws Exception {
		ActorSelView players = players();
		start(players).performClick();
		// With nobody picked, Start opens nothing.
		assertNull(shadowOf(players).peekNextStartedActivity());
		pick(players, 1);
		assertTrue(State.ActorBool[1]);
		// The start button's image follows whether anyone is picked: one pick shows
		// selector_start, and dropping it shows selector_cant_start.
		assertEquals(R.drawable.selector_start, picture(start(players)));
		pick(players, 1);
		assertFalse(State.ActorBool[1]);
		assertEquals(R.drawable.selector_cant_start, picture(start(players)));
		pick(players, 3);
		start(players).performClick();
		assertEquals(Game1HowTo.class, next(players).getClass());
	}

	@Test
	public void aNewRoundStartsWithNobodyPicked() throws Exception {
		pick(players(), 2);
		// A second round from the menu forgets the first round's pick: Start does nothing until
		// actor 2 is picked again, and the pick then shows selector_ok.
		ActorSelView again = players();
		start(again).performClick();
		assertNull(shadowOf(again).peekNextStartedActivity());
		pick(again, 2);
		assertTrue(State.ActorBool[2]);
		ImageView[] marks = field(again, "Selector_Ok");
		assertEquals(R.drawable.selector_ok, picture(marks[2]));
	}

	@Test
	public void theTutorialExplainsLetsTheBombsBeTriedAndStarts() throws Exception {
		Game1HowTo tutorial = tutorial(players(), 0);
		// The text comes from the American strings because launch set the American language.
		assertEquals(text(R.string.American_Desc), this.<TextView>field(tutorial, "Explain").getText().toString());
		this.<Button>field(tutorial, "NextPage").performClick();
		Game1HowTo2 page2 = next(tutorial);
		assertEquals(text(R.string.American_Game1RedyToStart), this.<Button>field(page2, "Start").getText().toString());
		Rect[] bombs = field(page2, "rect");
		TextView big = field(page2, "Explain50"), small = field(page2, "Explain100");
		// The first bomb's touch shows Explain50 and keeps Explain100 hidden; the second's shows
		// Explain100.
		touch(page2.touchView, MotionEvent.ACTION_DOWN, bombs[0].centerX(), bombs[0].centerY());
		assertEquals(View.VISIBLE, big.getVisibility());
		assertEquals(View.INVISIBLE, small.getVisibility());
		touch(page2.touchView, MotionEvent.ACTION_DOWN, bombs[1].centerX(), bombs[1].centerY());
		assertEquals(View.VISIBLE, small.getVisibility());
		// Back returns to the first page, and Start on the same second page still opens the
		// countdown.
		this.<Button>field(page2, "Back").performClick();
		assertEquals(Game1HowTo.class, next(page2).getClass());
		this.<Button>field(page2, "Start").performClick();
		assertEquals(StartGameView.class, next(page2).getClass());
	}

	@Test
	public void theCountdownRunsThreeTwoOneGo() throws Exception {
		StartGameView countdown = countdown(players(), 0);
		TextView number = field(countdown, "Number");
		List<String> shown = new ArrayList<String>();
		// After an offset of 300 ms the number is read once a second, four times, giving 3, 2, 1
		// and GO.
		idle(300);
		for (int second = 0; second < 4; second++) {
			shown.add(number.getText().toString());
			idle(1000);
		}
		assertEquals("[3, 2, 1, GO]", shown.toString());
		assertEquals(GameView.class, next(countdown).getClass());
	}

	@Test
	public void aGameScoresTheBallsAndEndsAfterThirtySeconds() throws Exception {
		GameView game = game(players(), 0, 2);
		// Two picked actors make four balls.
		assertEquals(4, game.ballList.size());
		assertMusicWaitsForItsSample(game, R.raw.game1bg);
		// ActorScore has one slot per picked actor: ball 1, type 2, gives actor 0 50 points, and
		// ball 2, type 1, gives actor 2 100.
		assertEquals(2, hit(game, 1).type);
		assertEquals("[50, 0]", State.ActorScore.toString());
		idle(16000);
		assertEquals(1, hit(game, 2).type);
		assertEquals("[50, 100]", State.ActorScore.toString());
		idle(15000);
		// About 31 s after the first hit the game shows Game Over, and 2 s later it opens the
		// result.
		assertEquals("Game Over", this.<TextView>field(game, "Text").getText().toString());
		idle(2000);
		assertEquals(GameOver.class, next(game).getClass());
	}

	@Test
	public void aBallCannotBeHitBeforeItShows() throws Exception {
		GameView game = game(players(), 0, 1, 2, 3);
		// A touch before any ball shows scores nothing for any of the four actors.
		touch(game.touchView, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals("[0, 0, 0, 0]", State.ActorScore.toString());
		// Placed as ballupdate places a ball whose wait is over, but not shown yet.
		Ball placed = game.ballList.get(0);
		placed.SetXY();
		// Its rect now holds a place, but its state is not show, so the touch at its centre must
		// still score nothing.
		touch(game.touchView, MotionEvent.ACTION_DOWN, placed.rect.centerX(), placed.rect.centerY());
		assertEquals("[0, 0, 0, 0]", State.ActorScore.toString());
	}

	@Test
	public void theResultShowsTheWinnerAndLeadsToTheRoulette() throws Exception {
		GameOver result = result(players(), 2, 0);
		assertMusicWaitsForItsSample(result, R.raw.game1win);
		View screen = result.findViewById(R.id.AbsoluteLayout01);
		// Winner 2's picture fills the result, which shows the winner's 50 and the loser's 0.
		assertEquals(R.drawable.win_haha, picture(screen));
		showing(result, "50");
		showing(result, "0");
		views(result, Button.class).get(0).performClick();
		// The roulette opens only after 600 ms of looper time.
		idle(600);
		assertEquals(Runner.class, next(result).getClass());
	}

	@Test
	public void aSecondRoundShowsItsOwnWinnerAndLosers() throws Exception {
		// Each round's pictures follow that round's actors. When 0 beats 3 the roulette shows 3's
		// rou_tall; when 3 then beats 0, the result shows win_tall and the roulette shows 0's
		// rou_bu.
		Runner first = next(clickBomb(result(players(), 0, 3)));
		assertEquals(R.drawable.rou_tall, picture(this.<ImageView>field(first, "LoseImg")));
		GameOver second = result(players(), 3, 0);
		assertEquals(R.drawable.win_tall, picture(second.findViewById(R.id.AbsoluteLayout01)));
		Runner roulette = next(clickBomb(second));
		assertEquals(R.drawable.rou_bu, picture(this.<ImageView>field(roulette, "LoseImg")));
	}

	private GameOver clickBomb(GameOver result) throws Exception {
		// Advances the looper 600 ms after Bomb so the roulette has been started.
		this.<Button>field(result, "Bomb").performClick();
		idle(600);
		return result;
	}

	@Test
	public void theRouletteStopsOnOneOfTheRoundsTitles() throws Exception {
		Runner roulette = next(clickBomb(result(players(), 1, 2)));
		assertEquals(R.drawable.rou_haha, picture(roulette.LoseImg));
		List<String> titles = new ArrayList<String>();
		for (TextView title : this.<TextView[]>field(roulette, "Punish")) titles.add(title.getText().toString());
		// One text per chosen title, eight in all.
		assertEquals(8, titles.size());
		Button wheel = field(roulette, "Wheel"), replay = field(roulette, "ReplayBtn"), menu = field(roulette, "MainMenuBtn");
		for (int spin = 0; spin < 2; spin++) {
			touch(wheel, MotionEvent.ACTION_DOWN, 10, 10);
			// A drag of 50 px on the wheel spins it, with randomtime drawn from 32 to 47
			// inclusive.
			touch(wheel, MotionEvent.ACTION_MOVE, 60, 10);
			assertTrue(roulette.randomtime >= 32 && roulette.randomtime <= 47);
			// The spin lasts randomtime times 100 ms: 200 ms before its end the menu button is
			// still hidden, and 200 ms after it the flipper shows one of the round's titles.
			idle(roulette.randomtime * 100 - 200);
			assertEquals(View.INVISIBLE, menu.getVisibility());
			idle(400);
			assertTrue(titles.contains(roulette.FlipperText.getText().toString()));
			idle(2400);
			assertEquals(View.VISIBLE, replay.getVisibility());
			// Replay starts the next spin with the menu hidden again; after the last spin the menu
			// stays visible.
			if (spin == 0) replay.performClick();
			assertEquals(spin == 0 ? View.INVISIBLE : View.VISIBLE, menu.getVisibility());
		}
		menu.performClick();
		assertEquals(MainView.class, next(roulette).getClass());
	}
}
