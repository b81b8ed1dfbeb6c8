/*
 * Builds the main menu as four image buttons placed by hand on a full-screen absolute layout. Each
 * button opens one screen and closes the menu. A button's view id is its index, and onClick uses
 * that id to pick the target class from Next, so the orders of Pic and Next must match. Back asks
 * before closing.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;

//-----------------------------------------------------------
//
// MainView
//		The main menu: a round's set-up, language, how to play and more games
//
//------------------------------------------------------------

public class MainView extends Activity implements View.OnClickListener {

	/**
	 * Filled in onCreate; slot i holds the button whose view id is i.
	 */
	private Button[] Menu = new Button[4];
	/**
	 * Screen for each button, indexed by the button's view id; keep it in the same order as Pic in
	 * onCreate.
	 */
	private Class<?>[] Next = {PunishmentView.class, LanguageView.class, HowToView.class, MoreView.class};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainview);

		AbsoluteLayout MainViewLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
		// The buttons stand in one column on the 480x320 grid.
		int[] Pic = {R.drawable.party_magic_play, R.drawable.languagebtn, R.drawable.infomation, R.drawable.morep};
		for (int i = 0; i < 4; i++) {
			// Scales a 160x50 button at x 160, y 40+65i from the 480x320 grid to the real screen,
			// using integer division. On a 960x640 screen, button 2 is 320x100 at (320, 340). If
			// the screen fields are still 0, every button is zero-sized at the origin.
			AbsoluteLayout.LayoutParams Menu_Rect = new AbsoluteLayout.LayoutParams(160*State.LScreenwidthPixels/480,
					50*State.LScreenheightPixels/320, 160*State.LScreenwidthPixels/480, (40+i*65)*State.LScreenheightPixels/320);
			Menu[i] = new Button(this);
			// Ids 0 to 3 are set here and read back in onClick as indexes into Next.
			Menu[i].setId(i);
			Menu[i].setBackgroundResource(Pic[i]);
			Menu[i].setOnClickListener(this);
			MainViewLayout.addView(Menu[i], Menu_Rect);
		}
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(MainView.this, Next[v.getId()]);
		startActivity(intent);
		// Finishing after the start keeps the menu off the back stack, so the next screen replaces
		// it.
		finish();
	}

	public void onBackPressed() {
		// Back never closes at once: YES finishes the menu and NO leaves it open.
		new AlertDialog.Builder(this).setMessage("Exit Game?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				MainView.this.finish();
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
}
