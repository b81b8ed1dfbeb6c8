/*
 * Builds a full-screen menu with four category image buttons, three text buttons, titles and red
 * counters, all placed by hand on an AbsoluteLayout scaled from a 480x320 design grid. onCreate
 * queries DBAdapter per language and block to fill the counters and the shared State counts, lays
 * everything out, then requests a banner ad. onClick either opens another activity and finishes
 * this one, or runs a YES/NO dialog that re-draws a random set of titles in the database and
 * refreshes the counters. onPause and onResume pair up to re-enable and disable the keyguard
 * around a pause.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

/**
 * Works only through shared static State fields (screen size, language, text scale, counts and the
 * Select id array), which it both reads and overwrites.
 */
public class PunishmentView extends Activity implements View.OnClickListener {

	/**
	 * One cursor field reused by every query; each use closes it before the next query assigns a
	 * new one.
	 */
	private Cursor myCursor;
	/**
	 * Indexed by the ButtonId constants, which are also set as each button's view id, so v.getId()
	 * in onClick doubles as the array index.
	 */
	private Button button[] = new Button[7];
	/**
	 * Number[0..3] show the per-block count from the three-argument getTitle query with 1, and
	 * Number[4..7] show the full per-block count; Title holds one label per block.
	 */
	private TextView Number[] = new TextView[8], Title[] = new TextView[4];
	/**
	 * Number_Rect is a field because onClick shifts these params in place; Title_Change_Rect holds
	 * the alternate title positions used after a block button is pressed.
	 */
	AbsoluteLayout.LayoutParams[] Number_Rect, Title_Change_Rect = new AbsoluteLayout.LayoutParams[4];

	private Random random = new Random();
	private DBAdapter Database;

	/**
	 * Normal backgrounds for buttons 0..3, in the same order as the ButtonId block constants.
	 */
	private Integer[] ButtonDrawable = { R.drawable.drawer_family01,
			R.drawable.drawer_nightclubs01, R.drawable.drawer_celebration01,
			R.drawable.drawer_user01, };

	/**
	 * Pressed-state backgrounds, swapped in by onClick at the same index as ButtonDrawable.
	 */
	private Integer[] ButtonDrawableChange = { R.drawable.drawer_family02,
			R.drawable.drawer_nightclubs02, R.drawable.drawer_celebration02,
			R.drawable.drawer_user02, };

	/**
	 * Values 0..3 are the four blocks and match the loop index used for database queries,
	 * drawables, titles and counters.
	 */
	public interface ButtonId {
		public static final int FamilyButton = 0;
		public static final int NightclubsButton = 1;
		public static final int PartyButton = 2;
		public static final int UserButton = 3;
		public static final int RandomAllButton = 4;
		public static final int DescriptionButton = 5;
		public static final int FinishButton = 6;
	}

	/**
	 * Set by onPause and cleared by onResume, so the keyguard is only disabled on a resume that
	 * follows a pause, not on the first resume after creation.
	 */
	boolean onpause = false;
	KeyguardManager.KeyguardLock Keylock;

	/**
	 * Rows are chosen by State.LanguageSet, so it must lie in 0..12; columns 0..3 are block
	 * titles, 4..6 the text of buttons 4..6, 7 the random-pick dialog message and 8 the
	 * description dialog message.
	 */
	private int[][] LanguageText = { {
			R.string.Japen_PClassTitle1, R.string.Japen_PClassTitle2,
			R.string.Japen_PClassTitle3, R.string.Japen_PClassTitle4,
			R.string.Japen_PTitle2, R.string.Japen_PTitle1,
			R.string.Japen_PTitle3, R.string.Japen_All, R.string.Japen_PNote },
			{ R.string.Korea_PClassTitle1, R.string.Korea_PClassTitle2,
					R.string.Korea_PClassTitle3, R.string.Korea_PClassTitle4,
					R.string.Korea_PTitle2, R.string.Korea_PTitle1,
					R.string.Korea_PTitle3, R.string.Korea_All,
					R.string.Korea_PNote },
			{ R.string.China_PClassTitle1, R.string.China_PClassTitle2,
					R.string.China_PClassTitle3, R.string.China_PClassTitle4,
					R.string.China_PTitle2, R.string.China_PTitle1,
					R.string.China_PTitle3, R.string.China_All,
					R.string.China_PNote },
			{ R.string.Spain_PClassTitle1, R.string.Spain_PClassTitle2,
					R.string.Spain_PClassTitle3, R.string.Spain_PClassTitle4,
					R.string.Spain_PTitle2, R.string.Spain_PTitle1,
					R.string.Spain_PTitle3, R.string.Spain_All,
					R.string.Spain_PNote },
			{ R.string.Taiwan_PClassTitle1, R.string.Taiwan_PClassTitle2,
					R.string.Taiwan_PClassTitle3, R.string.Taiwan_PClassTitle4,
					R.string.Taiwan_PTitle2, R.string.Taiwan_PTitle1,
					R.string.Taiwan_PTitle3, R.string.Taiwan_All,
					R.string.Taiwan_PNote },
			{ R.string.American_PClassTitle1, R.string.American_PClassTitle2,
					R.string.American_PClassTitle3,
					R.string.American_PClassTitle4, R.string.American_PTitle2,
					R.string.American_PTitle1, R.string.American_PTitle3,
					R.string.American_All, R.string.American_PNote },
			{ R.string.France_PClassTitle1, R.string.France_PClassTitle2,
					R.string.France_PClassTitle3, R.string.France_PClassTitle4,
					R.string.France_PTitle2, R.string.France_PTitle1,
					R.string.France_PTitle3, R.string.France_All,
					R.string.France_PNote },
			{ R.string.Germany_PClassTitle1, R.string.Germany_PClassTitle2,
					R.string.Germany_PClassTitle3,
					R.string.Germany_PClassTitle4, R.string.Germany_PTitle2,
					R.string.Germany_PTitle1, R.string.Germany_PTitle3,
					R.string.Germany_All, R.string.Germany_PNote },
			{ R.string.Malaysia_PClassTitle1, R.string.Malaysia_PClassTitle2,
					R.string.Malaysia_PClassTitle3,
					R.string.Malaysia_PClassTitle4, R.string.Malaysia_PTitle2,
					R.string.Malaysia_PTitle1, R.string.Malaysia_PTitle3,
					R.string.Malaysia_All, R.string.Malaysia_PNote },
			{ R.string.Russia_PClassTitle1, R.string.Russia_PClassTitle2,
					R.string.Russia_PClassTitle3, R.string.Russia_PClassTitle4,
					R.string.Russia_PTitle2, R.string.Russia_PTitle1,
					R.string.Russia_PTitle3, R.string.Russia_All,
					R.string.Russia_PNote },
			{ R.string.Vientnames_PClassTitle1,
					R.string.Vientnames_PClassTitle2,
					R.string.Vientnames_PClassTitle3,
					R.string.Vientnames_PClassTitle4,
					R.string.Vientnames_PTitle2, R.string.Vientnames_PTitle1,
					R.string.Vientnames_PTitle3, R.string.Vientnames_All,
					R.string.Vientnames_PNote },
			{ R.string.Dutch_PClassTitle1, R.string.Dutch_PClassTitle2,
					R.string.Dutch_PClassTitle3, R.string.Dutch_PClassTitle4,
					R.string.Dutch_PTitle2, R.string.Dutch_PTitle1,
					R.string.Dutch_PTitle3, R.string.Dutch_All,
					R.string.Dutch_PNote },
			{ R.string.Italy_PClassTitle1, R.string.Italy_PClassTitle2,
					R.string.Italy_PClassTitle3, R.string.Italy_PClassTitle4,
					R.string.Italy_PTitle2, R.string.Italy_PTitle1,
					R.string.Italy_PTitle3, R.string.Italy_All,
					R.string.Italy_PNote } };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// On this model the shared screen size is overwritten before any layout math, so every
		// rectangle below uses 1280x750.
		if (Build.MODEL.equals("MZ604")) {
			State.LScreenwidthPixels = 1280;
			State.LScreenheightPixels = 750;
		}

		setContentView(R.layout.punishmentview);

		// The database is opened and closed around each batch of queries rather than held open for
		// the activity's lifetime.
		Database = new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
		Database.open();
		// Reset before summing, so the value reflects only this language's four blocks.
		State.SelectCount = 0;

		// Number.length / 2 is 4, so i walks the four blocks and fills counter i and counter i + 4
		// on each pass.
		for (int i = 0; i < Number.length / 2; i++) {
			Number[i] = new TextView(this);
			// The three-argument form with 1 feeds both State.SelectCount and the upper counters;
			// its cursor is closed before the two-argument total query reuses the field.
			myCursor = Database.getTitle(State.LanguageSet, i, 1);
			State.SelectCount += myCursor.getCount();
			Log.i("myCursor" + i,
					String.valueOf(myCursor.getCount()));
			Number[i].setText(String.valueOf(myCursor.getCount()));
			Number[i].setTextSize(State.TextSize * 12.0f);

			myCursor.close();
			Number[i + 4] = new TextView(this);
			myCursor = Database.getTitle(State.LanguageSet, i);
			Log.i("myCursor" + i,
					String.valueOf(myCursor.getCount()));
			Number[i + 4].setText(String.valueOf(myCursor.getCount()));
			Number[i + 4].setTextSize(State.TextSize * 12.0f);
			myCursor.close();

		}
		Log.i("State.SelectCount",
				String.valueOf(State.SelectCount));
		Database.close();
		// Every rectangle is (width, height, x, y) scaled from a 480x320 grid with integer
		// division; for 1280x750, Number_Rect[0] lands at x = 1280*121/480 = 322 and y =
		// 750*88/320 = 206.
		Number_Rect = new AbsoluteLayout.LayoutParams[8];
		AbsoluteLayout.LayoutParams[] Button_Rect = new AbsoluteLayout.LayoutParams[7], Title_Rect = new AbsoluteLayout.LayoutParams[4];

		AbsoluteLayout PunishmentViewLayout = (AbsoluteLayout) this
				.findViewById(R.id.AbsoluteLayout01);

		Number_Rect[0] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 121 / 480,
				State.LScreenheightPixels * 88 / 320);
		Number_Rect[1] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 277 / 480,
				State.LScreenheightPixels * 88 / 320);
		Number_Rect[2] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 120 / 480,
				State.LScreenheightPixels * 236 / 320);
		Number_Rect[3] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 277 / 480,
				State.LScreenheightPixels * 236 / 320);
		Number_Rect[4] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 137 / 480,
				State.LScreenheightPixels * 95 / 320);
		Number_Rect[5] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 294 / 480,
				State.LScreenheightPixels * 95 / 320);
		Number_Rect[6] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 137 / 480,
				State.LScreenheightPixels * 243 / 320);
		Number_Rect[7] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 25 / 480,
				State.LScreenheightPixels * 16 / 320,
				State.LScreenwidthPixels * 294 / 480,
				State.LScreenheightPixels * 242 / 320);


		Title_Rect[0] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 32 / 480,
				State.LScreenheightPixels * 30 / 320);
		Title_Rect[1] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 190 / 480,
				State.LScreenheightPixels * 30 / 320);
		Title_Rect[2] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 32 / 480,
				State.LScreenheightPixels * 181 / 320);
		Title_Rect[3] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 190 / 480,
				State.LScreenheightPixels * 181 / 320);

		// Same size as Title_Rect but moved 14 units left and 12 down on the 480x320 grid, applied
		// by onClick to the pressed block's title.
		Title_Change_Rect[0] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 18 / 480,
				State.LScreenheightPixels * 42 / 320);
		Title_Change_Rect[1] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 176 / 480,
				State.LScreenheightPixels * 42 / 320);
		Title_Change_Rect[2] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 18 / 480,
				State.LScreenheightPixels * 193 / 320);
		Title_Change_Rect[3] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 100 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 176 / 480,
				State.LScreenheightPixels * 193 / 320);

		// The four block buttons are 166 units wide and tile the left two columns; buttons 4..6
		// sit in a narrower right-hand column starting near x = 338.
		Button_Rect[0] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 166 / 480,
				State.LScreenheightPixels * 162 / 320,
				State.LScreenwidthPixels * 5 / 480,
				State.LScreenheightPixels * 8 / 320);
		Button_Rect[1] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 166 / 480,
				State.LScreenheightPixels * 162 / 320,
				State.LScreenwidthPixels * 161 / 480,
				State.LScreenheightPixels * 8 / 320);
		Button_Rect[2] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 166 / 480,
				State.LScreenheightPixels * 160 / 320,
				State.LScreenwidthPixels * 4 / 480,
				State.LScreenheightPixels * 157 / 320);
		Button_Rect[3] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 166 / 480,
				State.LScreenheightPixels * 160 / 320,
				State.LScreenwidthPixels * 161 / 480,
				State.LScreenheightPixels * 157 / 320);
		Button_Rect[4] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 123 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 340 / 480,
				State.LScreenheightPixels * 141 / 320);
		Button_Rect[5] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 123 / 480,
				State.LScreenheightPixels * 33 / 320,
				State.LScreenwidthPixels * 340 / 480,
				State.LScreenheightPixels * 188 / 320);
		Button_Rect[6] = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 123 / 480,
				State.LScreenheightPixels * 61 / 320,
				State.LScreenwidthPixels * 338 / 480,
				State.LScreenheightPixels * 233 / 320);

		// Listeners and ids are set before any click can arrive; ids 0..6 match ButtonId so
		// onClick can dispatch on getId().
		for (int i = 0; i < button.length; i++) {
			button[i] = new Button(this);
			button[i].setId(i);
			button[i].setPadding(0, 0, 0, 0);
			button[i].setOnClickListener(this);
			PunishmentViewLayout.addView(button[i], Button_Rect[i]);
			// Block buttons 0..3 use images, while 4..6 are transparent and show text from
			// LanguageText columns 4..6 at the same index.
			if (i <= 3) {
				button[i].setBackgroundResource(ButtonDrawable[i]);
			} else {
				button[i].setBackgroundResource(R.drawable.transparent);
				button[i].setText(LanguageText[State.LanguageSet][i]);
				button[i].setTextSize(State.TextSize * 16.0f);
				button[i].setTextColor(Color.BLACK);
			}
		}
		for (int i = 0; i < Title.length; i++) {
			Title[i] = new TextView(this);
			Title[i].setText(LanguageText[State.LanguageSet][i]);
			Title[i].setTextSize(State.TextSize * 16.0f);
			Title[i].setTextColor(Color.BLACK);
			PunishmentViewLayout.addView(Title[i], Title_Rect[i]);
		}
		// Counters are added after the buttons so they are drawn over the button images.
		for (int i = 0; i < 4; i++) {
			Number[i].setTextColor(Color.RED);
			Number[i].setGravity(Gravity.CENTER);
			PunishmentViewLayout.addView(Number[i], Number_Rect[i]);
			Number[i + 4].setTextColor(Color.RED);
			Number[i + 4].setGravity(Gravity.CENTER);
			PunishmentViewLayout.addView(Number[i + 4], Number_Rect[i + 4]);
		}

		Database.open();

		// Sums the full per-block counts to size the random pick done in onClick.
		State.SelectAllCount = 0;
		for (int i = 0; i < 4; i++) {
			myCursor = Database.getTitle(State.LanguageSet, i);
			State.SelectAllCount += myCursor.getCount();
			Log.i("myCursor" + i,
					String.valueOf(myCursor.getCount()));
			myCursor.close();
		}
		Database.close();

		// Capping at 8 keeps the pick loop within the number of rows the four blocks hold; e.g.
		// block totals 3, 0, 2, 1 give 6 picks, while totals summing to 20 give 8.
		if (State.SelectAllCount > 8) {
			State.SelectAllCount = 8;
		}

		// The ad view is only shown once an ad arrives and is hidden again if a request fails, so
		// no empty banner area is visible.
		final AdView adView = (AdView) findViewById(R.id.adView);

		// set adListener
		adView.setAdListener(new AdListener() {

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0,
					AdRequest.ErrorCode errorCode) {
				adView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onDismissScreen(Ad arg0) {
			}
		});

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		Log.i("PunishmentView", "PunishmentView");
	}

	/**
	 * Only logs and passes to super; neither orientation check takes any action.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration", "Configuration");
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			;
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			;
	}

	/**
	 * Handles all seven buttons by id; ids 0..3 and 6 leave this screen, while 4 and 5 open
	 * dialogs and keep it.
	 */
	@Override
	public void onClick(View v) {
		// For a block button, the pressed image, counter offset and title position change together
		// just before the activity finishes.
		if (v.getId() <= 3) {
			button[v.getId()].setBackgroundResource(ButtonDrawableChange[v
					.getId()]);

			// The params objects are the ones handed to addView, so their fields change in place;
			// at 1280x750 the shift is 1280*20/480 = 53 pixels left and 750*13/320 = 30 down.
			Number_Rect[v.getId()].x = Number_Rect[v.getId()].x
					- (State.LScreenwidthPixels * 20 / 480);
			Number_Rect[v.getId()].y = Number_Rect[v.getId()].y
					+ (State.LScreenheightPixels * 13 / 320);

			Number_Rect[v.getId() + 4].x = Number_Rect[v.getId() + 4].x
					- (State.LScreenwidthPixels * 20 / 480);
			Number_Rect[v.getId() + 4].y = Number_Rect[v.getId() + 4].y
					+ (State.LScreenheightPixels * 13 / 320);

			Title[v.getId()].setLayoutParams(Title_Change_Rect[v.getId()]);

		}
		// Each of these ids starts its own activity and then finishes this one, so returning from
		// it does not land back here.
		if (v.getId() <= 3 || v.getId() == ButtonId.FinishButton) {
			Intent intent = new Intent();
			switch (v.getId()) {

			case ButtonId.FamilyButton:
				intent.setClass(this, FamilyView.class);
				break;
			case ButtonId.NightclubsButton:
				intent.setClass(this, NightClubView.class);
				break;
			case ButtonId.PartyButton:
				intent.setClass(this, PartyView.class);
				break;
			case ButtonId.UserButton:
				intent.setClass(this, QueueView.class);
				break;
			case ButtonId.FinishButton:
				intent.setClass(this, AllStrickyView.class);
				break;
			}
			this.startActivity(intent);
			this.finish();
		}
		// The random pick only runs after the user confirms with YES; NO leaves the database
		// untouched.
		if (v.getId() == ButtonId.RandomAllButton) {

			new AlertDialog.Builder(this)
					.setMessage(LanguageText[State.LanguageSet][7])
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Gathers every id the filtered query returns, across all four
									// blocks in order, into State.Select starting at slot 0.
									Database.open();
									int k = 0, id = 0;
									for (k = 0; k < 4; k++) {
										myCursor = Database.getTitle(
												State.LanguageSet, k, 1);
										if (myCursor.moveToFirst()) {
											do {
												State.Select[id] = myCursor
														.getInt(0);
												id++;
											} while (myCursor.moveToNext());
										}
										myCursor.close();
									}
									// Writes 0 for the first SelectAllCount ids gathered above
									// before any new picks are stored.
									for (k = 0; k < State.SelectAllCount; k++) {
										Database.updateSelectsTitle(
												State.Select[k], 0);

										Log.i("State.Select" + k,
												String.valueOf(State.Select[k]));
									}

									// pick SelectAllCount distinct random titles, retrying on duplicates or empty blocks
									for (k = 0; k < State.SelectAllCount; k++) {
										// The block is chosen uniformly first, then a row inside
										// it, so a title in a one-row block is picked with chance
										// 1/4 per draw while each title in a ten-row block gets
										// 1/40.
										int block = random.nextInt(4);
										Log.i("block" + k,
												String.valueOf(block));
										myCursor = Database.getTitle(
												State.LanguageSet, block);
										int total = myCursor.getCount();
										if (total > 0) {
											int select = random.nextInt(total);
											myCursor.moveToPosition(select);
											State.Select[k] = myCursor.getInt(0);
											Log.i("id" + k,
													String.valueOf(myCursor
															.getInt(0)));
											// A match against any earlier slot decrements k, so
											// the loop's k++ redraws the same slot.
											if (k > 0) {
												for (int j = 0; j < k; j++) {
													if (State.Select[k] == State.Select[j]) {
														k--;
													}
												}
											}
											myCursor.close();
										} else {
											myCursor.close();
											k--;
										}
									}
									// Writes 1 for each newly picked id once all SelectAllCount
									// slots hold values.
									for (k = 0; k < State.SelectAllCount; k++) {

										Database.updateSelectsTitle(
												State.Select[k], 1);

										Log.i("State.Select" + k,
												String.valueOf(State.Select[k]));
									}
									// Only the selected counts (Number[0..3]) and their sum are
									// refreshed. Block totals do not change.
									State.SelectCount = 0;
									// Re-runs the filtered query per block so the upper counters
									// and State.SelectCount match the values just written.
									for (k = 0; k < 4; k++) {
										myCursor = Database.getTitle(
												State.LanguageSet, k, 1);
										State.SelectCount += myCursor.getCount();
										Number[k].setText(String
												.valueOf(myCursor.getCount()));
										myCursor.close();
									}
									Database.close();
								}
							})
					.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									/* User clicked Cancel */
								}
							}).show();
		}
		// Shows the per-language text from LanguageText column 8 in a dialog with a single OK
		// button that just closes it.
		if (v.getId() == ButtonId.DescriptionButton) {
			new AlertDialog.Builder(this)
					.setMessage(LanguageText[State.LanguageSet][8])
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									/* User clicked OK */
								}
							}).show();
		}
	}

	/**
	 * Replaces the default back behaviour with a confirmation; only YES finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("Exit Game?")
				.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
				.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								/* User clicked Cancel */
							}
						}).show();

	}

	@Override
	public void onDestroy() {
		Log.i("PunishmentView", "Destoy");
		// Asks the runtime for a garbage collection as the activity is torn down.
		System.gc();
		super.onDestroy();
	}

	ProgressDialog progressDialog = null;

	@Override
	@SuppressWarnings("deprecation")
	protected void onResume() {
		// Uses the deprecated KeyguardLock API, hence the warning suppression; a new lock is
		// created on each resume after a pause.
		if (onpause) {
			KeyguardManager Keymag = (KeyguardManager) this
					.getSystemService(Context.KEYGUARD_SERVICE);
			Keylock = Keymag.newKeyguardLock("keyguard");
			Keylock.disableKeyguard();
		}
		onpause = false;
		Log.i("onResume", "onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.i("onPause", "onPause");
		onpause = true;
		// Keylock is null until the first resume after a pause, so the check prevents a null call
		// on the first pause.
		if (Keylock != null) Keylock.reenableKeyguard();
		super.onPause();
	}
}
