/*
 * Shows the how-to-play screen: onCreate picks a layout by the shared State.LanguageSet, then
 * sizes its pictures, texts, scroll area and button from the State screen values and text scale,
 * loads an ad, and wires the button back to MainView. The sizes rely on State.LScreenwidthPixels,
 * State.LScreenheightPixels and State.TextSize having been filled in already, which LogoView does
 * at startup. onPause and onResume share the onpause flag and Keylock, so the keyguard is turned
 * off again only on a resume that follows a pause.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

//-----------------------------------------------------------
// 
// 2. HowToView
//			게임의 방법에 대해서 설명한다.
//
//------------------------------------------------------------


public class HowToView extends Activity{
	private Button Back;
	/**
	 * Set by onPause and cleared by onResume; it tells onResume whether this is a return from a
	 * pause or the first start.
	 */
	boolean onpause = false;
	/**
	 * Null until the first resume after a pause, which is why onPause checks for null before
	 * re-enabling.
	 */
	KeyguardManager.KeyguardLock Keylock;
	
	 

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				  WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Each recognised language has its own layout; any other value of State.LanguageSet, such
		// as american or france, falls back to the default howtoview layout.
		if(State.LanguageSet==State.Lang.japan)
			setContentView(R.layout.howtoview_jp);
		else if(State.LanguageSet==State.Lang.korea)
			setContentView(R.layout.howtoview_kr);
		else if(State.LanguageSet==State.Lang.china)
			setContentView(R.layout.howtoview_ch);	
		else if(State.LanguageSet==State.Lang.spain)
			setContentView(R.layout.howtoview_sp);	
		else if(State.LanguageSet==State.Lang.taiwan)
			setContentView(R.layout.howtoview_tw);	
		else if(State.LanguageSet==State.Lang.germany)
			setContentView(R.layout.howtoview_ge);
		else if(State.LanguageSet==State.Lang.russia)
			setContentView(R.layout.howtoview_rs);
		else if(State.LanguageSet==State.Lang.italy)
			setContentView(R.layout.howtoview_it);		
		else setContentView(R.layout.howtoview);
		
		 ////////////////////////////////////////////////////////////////////////////////////////////////
		 Build build = new Build();
		 Log.i("info", build.MODEL);
		 // On one device model the stored screen size is replaced by fixed values, which changes
		 // every size derived from State below; the same override also runs in LogoView.
		 if(build.MODEL.equals("MZ604")==true) {State.LScreenwidthPixels=1230;State.LScreenheightPixels=800;}
		 ////////////////////////////////////////////////////////////////////////////////////////////////
		 
		ImageView img0 = (ImageView) findViewById(R.id.ImageView01);
		// The first picture gets a fixed 211 by 320 pixel size, and the pictures sharing img_Rect
		// get the transposed 320 by 211; neither depends on the screen.
		android.widget.LinearLayout.LayoutParams img0_Rect = new android.widget.LinearLayout.LayoutParams(
				211, 320);
		img0.setLayoutParams(img0_Rect);
		
		
		android.widget.LinearLayout.LayoutParams img_Rect = new android.widget.LinearLayout.LayoutParams(
				320, 211);

		ImageView img1 = (ImageView) findViewById(R.id.ImageView02);
		img1.setLayoutParams(img_Rect);
		
		
		ImageView img2 = (ImageView) findViewById(R.id.ImageView03);
		img2.setLayoutParams(img_Rect);
		
		
		// Sizes scale a 320 by 480 reference, with width taken from LScreenheightPixels and height
		// from LScreenwidthPixels, using integer division; with stored values 800 and 1230 each of
		// the four pictures sharing this object is 800*70/320 = 175 by 1230*70/480 = 179 pixels.
		android.widget.LinearLayout.LayoutParams Actor_Rect = new android.widget.LinearLayout.LayoutParams(
				State.LScreenheightPixels*70/320, State.LScreenwidthPixels*70/480);
		ImageView img3 = (ImageView) findViewById(R.id.ImageView04);
		img3.setLayoutParams(Actor_Rect);
	
		ImageView img4 = (ImageView) findViewById(R.id.ImageView05);
		img4.setLayoutParams(Actor_Rect);
		
		ImageView img5 = (ImageView) findViewById(R.id.ImageView06);
		img5.setLayoutParams(Actor_Rect);
		
		ImageView img6 = (ImageView) findViewById(R.id.ImageView07);
		img6.setLayoutParams(Actor_Rect);
		
		ImageView img7 = (ImageView) findViewById(R.id.ImageView08);
		img7.setLayoutParams(img_Rect);
		
		ImageView img8 = (ImageView) findViewById(R.id.ImageView10);
		img8.setLayoutParams(img_Rect);
		
		
		TextView Title = (TextView) findViewById(R.id.TextView01);
		// Width is the whole LScreenheightPixels value; with a LScreenwidthPixels of 1230 the
		// height is 1230*50/480 = 128 pixels.
		android.widget.LinearLayout.LayoutParams Title_Rect = new android.widget.LinearLayout.LayoutParams(
				State.LScreenheightPixels*320/320, State.LScreenwidthPixels*50/480);
		Title.setLayoutParams(Title_Rect);
		
		// State.TextSize multiplies every base size, so with a scale of 2 this title is 72 and the
		// body texts below are 28.
		Title.setTextSize(36*State.TextSize);
		
		
		TextView txt = (TextView) findViewById(R.id.TextView02);
		txt.setTextSize(14*State.TextSize);
		txt.setPadding(10, 0, 10, 0);
		
		
		
		// Each step pairs a heading padded 10 on the left with its text padded 0 on the left; the
		// variable is reused for both lookups because only size and padding are set on each view.
		TextView txt1 = (TextView) findViewById(R.id.Step1);
		txt1.setTextSize(14*State.TextSize);
		txt1.setPadding(10, 5, 10, 0);
		 txt1 = (TextView) findViewById(R.id.Step1txt);
		txt1.setTextSize(14*State.TextSize);
		txt1.setPadding(0, 5, 10, 10);
		
		
		
		TextView txt2 = (TextView) findViewById(R.id.Step2);
		txt2.setTextSize(14*State.TextSize);
		txt2.setPadding(10, 5, 10, 0);
		 txt2 = (TextView) findViewById(R.id.Step2txt);
		txt2.setTextSize(14*State.TextSize);
		txt2.setPadding(0, 5, 10, 10);


		TextView txt3 = (TextView) findViewById(R.id.Step3);
		txt3.setTextSize(14*State.TextSize);
		txt3.setPadding(10, 5, 10, 0);
		 txt3 = (TextView) findViewById(R.id.Step3txt);
		txt3.setTextSize(14*State.TextSize);
		txt3.setPadding(0, 5, 10, 10);
		
		
		
		TextView txt4 = (TextView) findViewById(R.id.Step4a);
		txt4.setTextSize(14*State.TextSize);
		txt4.setPadding(10, 5, 10, 0);
		 txt4 = (TextView) findViewById(R.id.Step4atxt1);
		txt4.setTextSize(14*State.TextSize);
		txt4.setPadding(0, 5, 10, 10);
		// Step 4 has a second text block, padded 10 on the left like a heading.
		txt4 = (TextView) findViewById(R.id.Step4atxt2);
		txt4.setTextSize(14*State.TextSize);
		txt4.setPadding(10, 5, 10, 10);
		

		TextView txt5 = (TextView) findViewById(R.id.Step5);
		txt5.setTextSize(14*State.TextSize);
		txt5.setPadding(10, 5, 10, 0);
		 txt5 = (TextView) findViewById(R.id.Step5txt);
		txt5.setTextSize(14*State.TextSize);
		txt5.setPadding(0, 5, 10, 10);
		
		
		
		TextView txt6 = (TextView) findViewById(R.id.txtend);
		txt6.setTextSize(14*State.TextSize);
		txt6.setPadding(10, 5, 10, 10);
		
		
		
		ScrollView scr = (ScrollView)findViewById(R.id.ScrollView01);
		scr.setScrollbarFadingEnabled(true);
		
		
		
		// The scroll area is the reference 320 by 350 box scaled the same way, so stored values
		// 800 and 1230 give 800 by 896 pixels.
		android.widget.LinearLayout.LayoutParams scr_Rect = new android.widget.LinearLayout.LayoutParams(
				State.LScreenheightPixels*320/320, State.LScreenwidthPixels*350/480);
		scr.setLayoutParams(scr_Rect);
		
		 Back = (Button)findViewById(R.id.Button01);
		 // With stored values 800 and 1230 the button is 800*100/320 = 250 by 1230*40/480 = 102
		 // pixels.
		 android.widget.LinearLayout.LayoutParams Back_Rect = new android.widget.LinearLayout.LayoutParams(
				 State.LScreenheightPixels*100/320, State.LScreenwidthPixels*40/480);
		 Back.setLayoutParams(Back_Rect);
		
		 
		 Back.setPadding(0, 0, 0, 0);
		 
		 Back.setTextSize(30*State.TextSize);
		 Back.setBackgroundResource(R.drawable.btn_finish);
		 
		 
		 
	        // The ad view is hidden when a request fails and shown when an ad arrives; the other
	        // callbacks do nothing.
	        final AdView adView = (AdView)findViewById(R.id.adView);
	        adView.setAdListener(new AdListener(){
				@Override
				public void onDismissScreen(Ad arg0) {}

				@Override
				public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
					adView.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onLeaveApplication(Ad arg0) {}

				@Override
				public void onPresentScreen(Ad arg0) {}

				@Override
				public void onReceiveAd(Ad arg0) {
					adView.setVisibility(View.VISIBLE);
				}});
	        AdRequest request = new AdRequest();
	        adView.loadAd(request);
		 

		Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// MainView is started before this screen finishes, so this activity does not stay
				// on the back stack.
				Intent intent = new Intent();
				intent.setClass(HowToView.this, MainView.class);
				startActivity(intent);
				finish();
			}
		});

	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration", "Configuration");
		super.onConfigurationChanged(newConfig);

		if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = getResources().getConfiguration().orientation;
		}
	}
	public void onBackPressed(){
		// Back asks for confirmation; YES finishes only this activity, and NO just lets the dialog
		// close.
		new AlertDialog.Builder(HowToView.this)
	        .setMessage("Exit Game?")
	        .setPositiveButton("YES", 
	          new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialoginterface, int i) {
	        		finish(); 
	            }
	          }
	         )
	        .setNegativeButton("NO", 
	          new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialoginterface, int i) {
	            }
	          }
	         ).show();
	}
	protected void onResume() {
		// Skipped on the first resume after onCreate, because onpause starts out false.
		if (onpause == true) {
			// A new KeyguardLock is made on every such resume, and onPause re-enables it.
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			Keylock = keyguardManager.newKeyguardLock("keyguard");
			Keylock.disableKeyguard();
		}
		onpause = false;
		Log.i("onResume", "onResume");
				
		super.onResume();
	}
	protected void onPause() {
		Log.i("onPause", "onPause");
		onpause = true;
		// Keylock is still null when no resume after a pause has happened, so the re-enable is
		// skipped then.
		if (Keylock != null) Keylock.reenableKeyguard();
		super.onPause();
	}
}
