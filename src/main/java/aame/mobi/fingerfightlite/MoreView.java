/*
 * Builds a "more games" screen from an AbsoluteLayout: six tiles, each a label, a boxed background
 * and an icon, plus a Back button, all positioned by scaling 480x320 design coordinates to the
 * shared State screen size. Tapping any icon opens a market search for the publisher. The Back
 * button returns to MainView. An ad banner is shown only once an ad arrives. onPause and onResume
 * work as a pair through the onpause flag and the kl lock, so the keyguard is turned off only when
 * the screen comes back from a pause.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MoreView  extends Activity   implements View.OnClickListener {
	/**
	 * Root container inflated from R.layout.moreview; every other view in this class is created in
	 * code and added to it.
	 */
	private AbsoluteLayout MoreViewLayout;

	private TextView Title;
	private TextView FindText;
	private TextView CominngText;
	private TextView HollandText;
	private TextView PartyText;
	private TextView EvilText;
	private TextView JumpingText;
	private TextView SmartText;
	
	private ImageView EvilImage;
	private ImageView SmartImage;
	private ImageView PartyImage;
	private ImageView HollandImage;
	private ImageView JumpingImage;
	private ImageView FindImage;
	
	private ImageView EvilbackImage;
	private ImageView SmartbackImage;
	private ImageView PartybackImage;
	private ImageView HollandbackImage;
	private ImageView JumpingbackImage;
	private ImageView FindbackImage;
	

	private Button Back;
	/**
	 * Set in onPause and read in onResume, so the keyguard is touched only on a return from a
	 * pause and not on first start.
	 */
	boolean onpause=false;
	/**
	 * Stays null until the first resume that follows a pause; onPause re-enables it only when it
	 * is non-null.
	 */
	KeyguardManager.KeyguardLock kl;
	
	/**
	 * Sets up the window, inflates the layout, creates and positions every view, wires the click
	 * handlers, then starts the ad request.
	 */
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Window features must be requested before setContentView, or the framework throws.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
       		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		setContentView(R.layout.moreview); 
		
	
		Back=new Button(this);

		EvilText=new TextView(this);
		SmartText=new TextView(this);
		PartyText=new TextView(this);
		HollandText=new TextView(this);
		JumpingText=new TextView(this);
		FindText=new TextView(this);		
	
		
		
		EvilbackImage=new ImageView(this);
		SmartbackImage=new ImageView(this);
		PartybackImage=new ImageView(this);
		HollandbackImage=new ImageView(this);
		JumpingbackImage=new ImageView(this);
		FindbackImage=new ImageView(this);
		
	
		EvilImage=new ImageView(this);
		SmartImage=new ImageView(this);
		PartyImage=new ImageView(this);
		HollandImage=new ImageView(this);
		JumpingImage=new ImageView(this);
		FindImage=new ImageView(this);	
	
	 
	    // MODEL is a static field, so this instance is used only to reach it.
	    Build build=new Build();
	    // Fixed layout size for the MZ604 model
  	  if(build.MODEL.equals("MZ604"))
        {
      	 
     	   // Overwrites the shared static State size, so any later code reading LScreenwidthPixels
     	   // or LScreenheightPixels on this model also sees 1280x750.
     	   State.LScreenwidthPixels=1280;
     	   State.LScreenheightPixels=750;
     	     
        }
	    Log.i("screen",""+State.LScreenwidthPixels);
	    Log.i("screen",""+State.LScreenheightPixels);
		
	    
		MoreViewLayout=(AbsoluteLayout)findViewById(R.id.AbsoluteLayout01);
		 // Arguments are width, height, x, y in 480x320 design units, scaled by multiplying before
		 // the integer division to keep precision. On an 800x480 screen: width 87*800/480=145,
		 // height 42*480/320=63, x 381*800/480=635, y 270*480/320=405.
		 AbsoluteLayout.LayoutParams Back_Rect = new AbsoluteLayout.LayoutParams(87*State.LScreenwidthPixels/480,42*State.LScreenheightPixels/320, 381*State.LScreenwidthPixels/480, 270*State.LScreenheightPixels/320);
		 
		 // Labels sit in a left column at x=117 and a right column at x=312, on rows y=77, 150 and
		 // 225; PartyText is 40 units high where the others are 21.
		 AbsoluteLayout.LayoutParams EvilText_Rect = new AbsoluteLayout.LayoutParams(104*State.LScreenwidthPixels/480,21*State.LScreenheightPixels/320, 117*State.LScreenwidthPixels/480, 77*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams SmartText_Rect = new AbsoluteLayout.LayoutParams(104*State.LScreenwidthPixels/480,21*State.LScreenheightPixels/320, 117*State.LScreenwidthPixels/480, 150*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams PartyText_Rect = new AbsoluteLayout.LayoutParams(104*State.LScreenwidthPixels/480,40*State.LScreenheightPixels/320, 117*State.LScreenwidthPixels/480, 225*State.LScreenheightPixels/320);
		
		 AbsoluteLayout.LayoutParams HollandText_Rect = new AbsoluteLayout.LayoutParams(104*State.LScreenwidthPixels/480,21*State.LScreenheightPixels/320, 312*State.LScreenwidthPixels/480, 77*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams JumpingText_Rect = new AbsoluteLayout.LayoutParams(104*State.LScreenwidthPixels/480,21*State.LScreenheightPixels/320, 312*State.LScreenwidthPixels/480, 150*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams FindText_Rect = new AbsoluteLayout.LayoutParams(104*State.LScreenwidthPixels/480,21*State.LScreenheightPixels/320, 312*State.LScreenwidthPixels/480, 225*State.LScreenheightPixels/320);	
		
		 // Icons are 57x57 at x=49 or 244, on rows y=76, 148 and 222, just above their labels.
		 AbsoluteLayout.LayoutParams EvilImage_Rect = new AbsoluteLayout.LayoutParams(57*State.LScreenwidthPixels/480,57*State.LScreenheightPixels/320, 49*State.LScreenwidthPixels/480, 76*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams SmartImage_Rect = new AbsoluteLayout.LayoutParams(57*State.LScreenwidthPixels/480,57*State.LScreenheightPixels/320, 49*State.LScreenwidthPixels/480, 148*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams PartyImage_Rect = new AbsoluteLayout.LayoutParams(57*State.LScreenwidthPixels/480,57*State.LScreenheightPixels/320, 49*State.LScreenwidthPixels/480, 222*State.LScreenheightPixels/320);
		
		 AbsoluteLayout.LayoutParams HollandImage_Rect = new AbsoluteLayout.LayoutParams(57*State.LScreenwidthPixels/480,57*State.LScreenheightPixels/320, 244*State.LScreenwidthPixels/480, 76*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams JumpingImage_Rect = new AbsoluteLayout.LayoutParams(57*State.LScreenwidthPixels/480,57*State.LScreenheightPixels/320, 244*State.LScreenwidthPixels/480, 148*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams FindImage_Rect = new AbsoluteLayout.LayoutParams(57*State.LScreenwidthPixels/480,57*State.LScreenheightPixels/320, 244*State.LScreenwidthPixels/480, 222*State.LScreenheightPixels/320);	
		
		 // Each 68x68 box starts 5 units left and 6 units above its icon, so it frames the icon.
		 // For example, the box spans 44..112 across while the icon spans 49..106.
		 AbsoluteLayout.LayoutParams EvilbackImage_Rect = new AbsoluteLayout.LayoutParams(68*State.LScreenwidthPixels/480,68*State.LScreenheightPixels/320, 44*State.LScreenwidthPixels/480, 70*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams SmartbackImage_Rect = new AbsoluteLayout.LayoutParams(68*State.LScreenwidthPixels/480,68*State.LScreenheightPixels/320, 44*State.LScreenwidthPixels/480, 142*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams PartybackImage_Rect = new AbsoluteLayout.LayoutParams(68*State.LScreenwidthPixels/480,68*State.LScreenheightPixels/320, 44*State.LScreenwidthPixels/480, 216*State.LScreenheightPixels/320);
		
		 AbsoluteLayout.LayoutParams HollandbackImage_Rect = new AbsoluteLayout.LayoutParams(68*State.LScreenwidthPixels/480,68*State.LScreenheightPixels/320, 239*State.LScreenwidthPixels/480, 70*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams JumpingbackImage_Rect = new AbsoluteLayout.LayoutParams(68*State.LScreenwidthPixels/480,68*State.LScreenheightPixels/320, 239*State.LScreenwidthPixels/480, 142*State.LScreenheightPixels/320);
		 AbsoluteLayout.LayoutParams FindbackImage_Rect = new AbsoluteLayout.LayoutParams(68*State.LScreenwidthPixels/480,68*State.LScreenheightPixels/320, 239*State.LScreenwidthPixels/480, 216*State.LScreenheightPixels/320);	
		
		
		 
		 MoreViewLayout.addView(Back, Back_Rect);
		 
		 MoreViewLayout.addView(EvilText, EvilText_Rect);
		 MoreViewLayout.addView(SmartText, SmartText_Rect);
		 MoreViewLayout.addView(PartyText, PartyText_Rect);
		
		 MoreViewLayout.addView(HollandText, HollandText_Rect);
		 MoreViewLayout.addView(JumpingText, JumpingText_Rect);
		 MoreViewLayout.addView(FindText, FindText_Rect);
		
		 
		 // Boxes are added before icons because AbsoluteLayout draws children in the order they
		 // were added; this keeps each icon drawn on top of its box.
		 MoreViewLayout.addView(EvilbackImage, EvilbackImage_Rect);
		 MoreViewLayout.addView(SmartbackImage, SmartbackImage_Rect);
		 MoreViewLayout.addView(PartybackImage, PartybackImage_Rect);
		
		 MoreViewLayout.addView(HollandbackImage, HollandbackImage_Rect);
		 MoreViewLayout.addView(JumpingbackImage, JumpingbackImage_Rect);
		 MoreViewLayout.addView(FindbackImage, FindbackImage_Rect);
		
		
		 MoreViewLayout.addView(EvilImage, EvilImage_Rect);
		 MoreViewLayout.addView(SmartImage, SmartImage_Rect);
		 MoreViewLayout.addView(PartyImage, PartyImage_Rect);
		
		 MoreViewLayout.addView(HollandImage, HollandImage_Rect);
		 MoreViewLayout.addView(JumpingImage, JumpingImage_Rect);
		 MoreViewLayout.addView(FindImage, FindImage_Rect);
		 
		 // All six icons share the activity's onClick, which ignores which view was tapped, so
		 // every icon leads to the same market search.
		 EvilImage.setOnClickListener(this);
		 SmartImage.setOnClickListener(this);
		 PartyImage.setOnClickListener(this);
		
		 HollandImage.setOnClickListener(this);
		 JumpingImage.setOnClickListener(this);
		 FindImage.setOnClickListener(this);	
		
		 EvilImage.setBackgroundResource(R.drawable.ff_icon);
		 SmartImage.setBackgroundResource(R.drawable.db_icon);
		 PartyImage.setBackgroundResource(R.drawable.db_lite_icon);
		
		 HollandImage.setBackgroundResource(R.drawable.pm2_icon);
		 JumpingImage.setBackgroundResource(R.drawable.gh_icon);
		 FindImage.setBackgroundResource(R.drawable.ms_icon);

		 EvilbackImage.setBackgroundResource(R.drawable.moregames_box);
		 SmartbackImage.setBackgroundResource(R.drawable.moregames_box);
		 PartybackImage.setBackgroundResource(R.drawable.moregames_box);
		 
		 HollandbackImage.setBackgroundResource(R.drawable.moregames_box);
		 JumpingbackImage.setBackgroundResource(R.drawable.moregames_box); 
		 FindbackImage.setBackgroundResource(R.drawable.moregames_box); 
		 
		 
		 // The black colour is resolved once and reused for all six labels.
		 int colorId2 = getBaseContext().getResources().getColor(R.color.black);
	
		 EvilText.setText("Finger Fighting");
		 // setTextSize takes scaled pixels; State.TextSize multiplies the base size of 14.
		 EvilText.setTextSize(14*State.TextSize);
		 EvilText.setTextColor(colorId2);	 
		 
		 SmartText.setText("Dynamic Bomb");
		 SmartText.setTextSize(14*State.TextSize);
		 SmartText.setTextColor(colorId2);	
		 
		 
		 PartyText.setText("Dynamic Bomb Lite");
		 PartyText.setTextSize(14*State.TextSize);
		 PartyText.setTextColor(colorId2);	 
		 
		 
		 HollandText.setText("Party Magic 2");
		 HollandText.setTextSize(14*State.TextSize);
		 HollandText.setTextColor(colorId2);	 
		 
		 
		 JumpingText.setText("Go Holland");
		 JumpingText.setTextSize(14*State.TextSize);
		 JumpingText.setTextColor(colorId2);	 
		 
		 
		 FindText.setText("Mobile Savior");
		 FindText.setTextSize(14*State.TextSize);
		 FindText.setTextColor(colorId2);	 	


		 Back.setBackgroundResource(R.drawable.moregames_btn);
 
    
		 // Declared final so the anonymous listener below can capture it.
		 final AdView adView = (AdView) findViewById(R.id.adView);;

			adView.setAdListener(new AdListener() {
				
				@Override
				public void onDismissScreen(Ad arg0) {
				}
				
				@Override
				public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
					// INVISIBLE rather than GONE keeps the banner's space in the layout, so the
					// tiles do not shift whether or not an ad loads.
					adView.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onLeaveApplication(Ad arg0) {
				}
				
				@Override
				public void onPresentScreen(Ad arg0) {
				}
				
				@Override
				public void onReceiveAd(Ad arg0) {
					adView.setVisibility(View.VISIBLE);
				}
			});
	
			// A plain request with no targeting options.
			AdRequest request = new AdRequest();

			adView.loadAd(request);
		 // Back has its own listener rather than the activity's onClick. It opens MainView and
		 // then finishes this activity, so MoreView is not left on the back stack.
		 Back.setOnClickListener(
		 new android.view.View.OnClickListener() {

		public void onClick(View v) {
				Intent intent = new Intent();

			intent.setClass(MoreView.this,  MainView.class);

			MoreView.this.startActivity(intent);
			MoreView.this.finish();
			}
			});					
					
	}

	/**
	 * Handles taps on any of the six icons by viewing a market search URI. Catching
	 * ActivityNotFoundException keeps the activity from crashing on devices where nothing handles
	 * that scheme.
	 */
	public void onClick(View v) {
		Uri uri = Uri.parse("market://search?q=pub:\"Sample Games Studio\"");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app on the device handles market: links, so the screen stays as it is.
		}
	}
	
	/**
	 * Logs the change and passes it to the superclass, which Activity requires of every override.
	 * The orientation read below changes nothing.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration", "Configuration");
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int t= this.getResources().getConfiguration().orientation;
			
		}
	}
	 /**
	  * Replaces the default back behaviour with a confirmation dialog. YES finishes only this
	  * activity. NO has an empty handler, and the dialog dismisses itself.
	  */
	 public void onBackPressed(){
		    new AlertDialog.Builder(this).setMessage("Exit Game?").setPositiveButton("YES", new DialogInterface.OnClickListener() {

		       public void onClick(DialogInterface dialog, int which) {
		        MoreView.this.finish();
		       }
		      }).setNegativeButton("NO", new DialogInterface.OnClickListener() {

		      public void onClick(DialogInterface dialog, int which) {
		       }
		      }).show();
	    }
	 
	/**
	 * The keyguard is disabled only when onpause shows the activity is coming back from a pause. A
	 * new lock is taken on each such resume and kept in kl for onPause.
	 */
	@Override
	protected void onResume() {
		// Coming back from a pause: turn the keyguard off
		if(onpause==true){
		// The lock name is just a tag for this KeyguardLock.
		KeyguardManager km =(KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		}
		// Cleared every time, so a resume without a pause before it never disables the keyguard.
		onpause=false;
		
		Log.i("onResume", "onResume");
		super.onResume();
	}

	/**
	 * Marks the pause for the next onResume and restores the keyguard that the last resume
	 * disabled.
	 */
	@Override
	protected void onPause() {
		Log.i("onPause", "onPause");
		onpause=true;
		// kl is null until a resume has followed a pause, which includes the first pause of the
		// activity.
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}
}
