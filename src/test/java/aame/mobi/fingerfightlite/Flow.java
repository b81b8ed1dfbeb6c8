package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the game as a player does: from the launcher, through the screens that each screen
 * starts, with clicks, touches and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Flow {
	protected DBAdapter db;

	/**
	 * State is static and outlives a test in the same process, so each test resets it to first-run
	 * values before the database opens.
	 */
	@Before
	public void freshProcess() {
		State.LScreenwidthPixels = 0;
		State.LScreenheightPixels = 0;
		State.LanguageSet = 4;
		State.ActorBool = new boolean[4];
		State.WhoWin.clear();
		State.WhoLose.clear();
		State.SelectCount = 8;
		State.SelectAllCount = 8;
		db = new DBAdapter(RuntimeEnvironment.getApplication(), "FingerFight", 1);
	}

	@After
	public void closeDatabase() {
		db.close();
	}

	/** Starts the launcher activity that the manifest names and follows it until MainView. */
	protected MainView launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		Class<? extends Activity> screen = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
		System.out.println("screen: " + screen.getSimpleName());
		// The launcher may wait and load before it moves on. Each tick sleeps 50 ms for background
		// work, then runs 100 ms of looper time; up to 100 ticks.
		for (int tick = 0; tick < 100 && !(activity instanceof MainView); tick++) {
			Thread.sleep(50);
			idle(100);
			// Follow each screen as it starts, until MainView shows.
			if (shadowOf(activity).peekNextStartedActivity() != null) activity = next(activity);
		}
		if (!(activity instanceof MainView)) throw new AssertionError("MainView did not show");
		// Dialogs raised on the way in are dropped, so dialog() sees only the test's own.
		ShadowAlertDialog.reset();
		return (MainView) activity;
	}

	/** The screen that the given one started last. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("screen: " + screen.getSimpleName());
		return (T) Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Every view of the given class on the screen, in drawing order. */
	protected static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth first, the parent before its children, so indexes into the list follow the
		// layout's order.
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	protected static <T extends View> List<T> views(Activity screen, Class<T> type) {
		return views(screen.getWindow().getDecorView(), type);
	}

	/** The view on the screen that shows exactly this text. */
	protected static TextView showing(Activity screen, CharSequence text) {
		for (TextView view : views(screen, TextView.class))
			if (view.getText().toString().equals(text.toString())) return view;
		throw new AssertionError("nothing shows " + text);
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the dialog on top, as a player does. */
	protected void answer(int which) {
		dialog().getButton(which).performClick();
		// Runs the work that the click posted to the looper.
		idle(0);
	}

	protected static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	protected static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; meta state 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A screen's own part that it keeps to itself. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks at the owner's own class only, not its superclasses.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** Party rows that the condition selects, its values bound to its ?s; the database is opened for it. */
	protected Cursor select(String columns, String where, Object... values) {
		String[] args = new String[values.length];
		// Values are bound as text; columns and where are pasted into the query as they stand.
		for (int i = 0; i < values.length; i++) args[i] = String.valueOf(values[i]);
		db.open();
		return db.db.rawQuery("select " + columns + " from party where " + where, args);
	}

	/** How many rows the query gives. */
	protected int count(String where, Object... values) {
		// The cursor is closed here; select() leaves the database open.
		Cursor rows = select("id", where, values);
		int count = rows.getCount();
		rows.close();
		return count;
	}
}
