/*
 * Shows a full-screen countdown before a match. An animated background plays while a large centred
 * label steps through 3, 2, 1 and GO, each with a sound, then the activity opens GameView and
 * finishes itself. A Handler re-posts one Runnable each second. onResume starts it after 300 ms
 * and onPause removes it, so the countdown halts while the screen is hidden. Screen size and text
 * scale come from the static fields of State.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class StartGameView extends Activity {

	private AnimationDrawable StartAnimation;
	private AbsoluteLayout StartGameViewLayout;

	/**
	 * Decremented before each display, so 4 yields 3, 2 and 1; 0 shows GO, and -1 leaves for
	 * GameView.
	 */
	private int countdown = 4;
	private Handler handler = new Handler();
	private TextView Number;
	private SoundPool sndpool = null;
	private int CountdownSfx, GoSfx;
	private AlertDialog CloseAlertDialog = null;
	boolean onpause = false;
	KeyguardManager keyguardManager;
	KeyguardManager.KeyguardLock Keylock;
	private int soundID;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.startgameview);

		// Allows up to 10 simultaneous streams on the music stream; the IDs returned by load are
		// kept for play in update.
		sndpool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
		CountdownSfx = sndpool.load(getBaseContext(), R.raw.game1st1, 1);
		GoSfx = sndpool.load(getBaseContext(), R.raw.game1st2, 0);

		Number = new TextView(this);
		Number.setTextColor(Color.WHITE);
		// State.TextSize scales a base size of 160; with the default of 1 the digits are 160 sp.
		Number.setTextSize(State.TextSize * 160);
		Number.setGravity(Gravity.CENTER_HORIZONTAL);

		StartGameViewLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
		StartGameViewLayout.setBackgroundResource(R.anim.startgameback);
		
		// This cast succeeds only if the background resource is an animation-list.
		StartAnimation = (AnimationDrawable) (StartGameViewLayout
				.getBackground());
		
		// Geometry is laid out for a 480x320 screen and scaled to the landscape size with
		// truncating integer division: on 800x480 the label is 533x300 at (133, 90).
		AbsoluteLayout.LayoutParams Number_Rect = new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels * 320 / 480, State.LScreenheightPixels * 200 / 320,
				State.LScreenwidthPixels * 80 / 480, State.LScreenheightPixels * 60 / 320);
		StartGameViewLayout.addView(Number, Number_Rect);

		Log.i("StartGame", "StartGame");
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The animation is started once the window has focus rather than in onCreate; this runs on
		// every focus change, whether focus is gained or lost.
		StartAnimation.start();
	}
	
	private Runnable runnable = new Runnable() {
		public void run() {
			update();
		}
	};

	void update() {
		countdown--;
		if (countdown > 0) {
			Number.setText(Integer.toString(countdown));
			soundID = sndpool.play(CountdownSfx, 1.0f, 1.0f, 0, 0, 1.0f);
		} else if (countdown == 0) {
			Number.setText("GO");
			soundID = sndpool.play(GoSfx, 1.0f, 1.0f, 0, 0, 1.0f);
		} else if (countdown < 0) {
			
			// On the final tick the animation and further posts stop, and any open exit dialog is
			// closed so it is not left showing, before handing over to GameView.
			StartAnimation.stop();
			handler.removeCallbacks(runnable);
			Number.setText("");
			if(CloseAlertDialog != null)
			{
				CloseAlertDialog.dismiss();
			}
			Intent intent = new Intent();
			intent.setClass(this, GameView.class);
			startActivity(intent);
			this.finish();
		}
		// Re-posts only while a number or GO is on screen; after the hand-over no further tick is
		// scheduled.
		if(countdown >= 0)
			handler.postDelayed(runnable, 1000);
	}

	public void onConfigurationChanged(Configuration newConfig) {

		Log.i("Configuration", "Configuration");
		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			switch (this.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT:

				break;
			}
		}
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	/**
	 * The countdown keeps running behind the dialog. YES finishes without opening GameView, and NO
	 * only closes the dialog. The stored reference lets update and onDestroy close it.
	 */
	public void onBackPressed() {
		CloseAlertDialog = new AlertDialog.Builder(this)
	     .setMessage("Exit Game?")
	     .setPositiveButton("YES", new DialogInterface.OnClickListener() {
	         @Override
	         public void onClick(DialogInterface dialog, int which) {
	             finish();
	         }

	     })
	     .setNegativeButton("NO", new DialogInterface.OnClickListener() {
	         @Override
	         public void onClick(DialogInterface dialog, int which) {
	        	
	         }
	     })
	     .show();
	}
	
	@Override
	public void onDestroy() {
		if (CloseAlertDialog != null)
			CloseAlertDialog.cancel();
		Log.i("StartGame", "Destroy");

		runnable = null;
		handler = null;
		// Frees the loaded sounds, so sndpool must not be used after this.
		sndpool.release();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		
		// Only after a prior onPause: disables the keyguard and resumes the sound that was playing
		// when paused.
		if (onpause) {
			Keylock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE))
					.newKeyguardLock("keyguard");
			Keylock.disableKeyguard();
			
			sndpool.resume(soundID);
			
		}
		// Ticking restarts 300 ms after every resume, including the first, and countdown keeps its
		// value, so a paused count continues where it stopped.
		handler.postDelayed(runnable, 300);
		onpause = false;
		Log.i("onResume", "onResume");

		super.onResume();

	}

	@Override
	protected void onPause() {
		Log.i("onPause", "onPause");

		onpause = true;
		// Pending ticks are dropped so the count does not advance, and the keyguard disabled in
		// onResume is re-enabled.
		handler.removeCallbacks(runnable);
		sndpool.pause(soundID);

		if (Keylock != null) Keylock.reenableKeyguard();
		super.onPause();
	}
}
