/*
 * Shows a screen where the player picks one or more of four animated actors and then moves on to
 * Game1HowTo. onCreate places every view on an AbsoluteLayout, scaling positions that were laid
 * out for a 480x320 screen to the pixel size held in State. Each touch on an actor flips its entry
 * in the shared State.ActorBool array, toggles its OK mark and animation, and switches the start
 * button's image. The start button only works while at least one entry is true. onPause and
 * onResume work as a pair: a resume that follows a pause disables the keyguard, and the next pause
 * turns it back on.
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
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ActorSelView extends Activity implements OnTouchListener{
	private AbsoluteLayout ActorSelViewLayout;
	private Button StartButton;
	
	ProgressDialog progressDialog;
	
	private ImageView back,name;
	/**
	 * Selector, Selector_Ok and ActorAnimation share the indexes in SelectorId. Each Selector
	 * button's view id is also its index, so onTouch can find its mark, animation and
	 * State.ActorBool entry from v.getId().
	 */
	private Button Selector[]=new Button[4];
	private ImageView Selector_Ok[]=new ImageView[4];
	AnimationDrawable ActorAnimation[]=new AnimationDrawable[4];
	/**
	 * Set in onPause and cleared in onResume, so the keyguard is disabled only when the activity
	 * comes back from a pause, not on its first resume.
	 */
	boolean onpause=false;
	KeyguardManager.KeyguardLock keylock;
	
	/**
	 * These constants are array indexes and button ids at once, so they must stay 0 to 3 and
	 * unique.
	 */
	public interface SelectorId{
		static final int bu=0;
		static final int little=1;
		static final int haha=2;
		static final int tall=3;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,    
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.actorselview);
		
		// A background thread in onCreate dismisses this dialog after about 600 ms.
		progressDialog=ProgressDialog.show(this, "", "Now Loading. Please wait。。。", true);
		
		ActorSelViewLayout=(AbsoluteLayout)findViewById(R.id.AbsoluteLayout01);
		// Every actor is drawn as not picked, so a new round starts with no one picked.
		State.ActorBool=new boolean[4];
		
		// AbsoluteLayout.LayoutParams take width, height, x, y. Each value is design pixels times
		// screen size over 480 or 320, and multiplying before dividing keeps precision. For
		// example, on an 800x480 screen the bu rectangle works out to width 800*91/480=151, height
		// 315, x 31, y 138, because integer division truncates.
		final AbsoluteLayout.LayoutParams Selector_Rect[] = new AbsoluteLayout.LayoutParams[4];
		final AbsoluteLayout.LayoutParams Ok_Rect[] = new AbsoluteLayout.LayoutParams[4];
		
		Selector_Rect[SelectorId.bu] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*91/480, State.LScreenheightPixels*210/320, 
                State.LScreenwidthPixels*19/480, State.LScreenheightPixels*92/320); 
		Selector_Rect[SelectorId.little] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*129/480, State.LScreenheightPixels*129/320, 
                State.LScreenwidthPixels*119/480, State.LScreenheightPixels*140/320); 
		Selector_Rect[SelectorId.haha] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*123/480, State.LScreenheightPixels*185/320, 
                State.LScreenwidthPixels*241/480, State.LScreenheightPixels*85/320); 
		Selector_Rect[SelectorId.tall] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*143/480, State.LScreenheightPixels*269/320, 
                State.LScreenwidthPixels*337/480, State.LScreenheightPixels*0/320); 
		
		Ok_Rect[SelectorId.bu] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*50/480, State.LScreenheightPixels*45/320, 
                State.LScreenwidthPixels*47/480, State.LScreenheightPixels*82/320); 
		Ok_Rect[SelectorId.little] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*50/480, State.LScreenheightPixels*45/320, 
                State.LScreenwidthPixels*164/480, State.LScreenheightPixels*161/320); 
		Ok_Rect[SelectorId.haha] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*50/480, State.LScreenheightPixels*45/320, 
                State.LScreenwidthPixels*319/480, State.LScreenheightPixels*131/320); 
		Ok_Rect[SelectorId.tall] =new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*50/480, State.LScreenheightPixels*45/320, 
                State.LScreenwidthPixels*425/480, State.LScreenheightPixels*104/320); 
		
		
		// A y of -1/320 of the height lands at -1 on both 320 and 480 pixel heights, because Java
		// truncates -1.5 toward zero. This puts the button one pixel above the top edge.
		final AbsoluteLayout.LayoutParams StartButton_Rect=new AbsoluteLayout.LayoutParams(
                State.LScreenwidthPixels*145/480, State.LScreenheightPixels*121/320, 
                State.LScreenwidthPixels*99/480, State.LScreenheightPixels*-1/320); 
		final AbsoluteLayout.LayoutParams name_Rect=new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels*406/480, State.LScreenheightPixels*226/320, 
				State.LScreenwidthPixels*45/480, State.LScreenheightPixels*73/320); 
		final AbsoluteLayout.LayoutParams back_Rect=new AbsoluteLayout.LayoutParams(
				State.LScreenwidthPixels*480/480, State.LScreenheightPixels*50/320, 
				State.LScreenwidthPixels*0/480, State.LScreenheightPixels*0/320); 
		
		StartButton=new Button(this);
		StartButton.setBackgroundResource(R.drawable.selector_cant_start);
		
		name=new ImageView(this);
		back=new ImageView(this);
		
		// AbsoluteLayout draws children in the order they are added. The start button goes in
		// first, and back and name go in after the selectors, so those two are drawn on top of
		// them.
		ActorSelViewLayout.addView(StartButton,StartButton_Rect);
		
		int ButtonAniChange[]=new int[4];
		ButtonAniChange[0]=R.drawable.bu_ani;
		ButtonAniChange[1]=R.drawable.little_ani;
		ButtonAniChange[2]=R.drawable.haha_ani;
		ButtonAniChange[3]=R.drawable.tall_ani;

		for(int i=0;i<ActorAnimation.length;i++){
			Selector_Ok[i]=new ImageView(this);
			Selector_Ok[i].setBackgroundResource(R.drawable.transparent);
			
			Selector[i]=new Button(this);
			Selector[i].setBackgroundResource(R.drawable.transparent);			
			// The first call to setBackgroundResource is replaced at once by this one. The cast on
			// the next line needs each *_ani resource to inflate to an AnimationDrawable, or it
			// throws ClassCastException.
			Selector[i].setBackgroundResource(ButtonAniChange[i]);
			ActorAnimation[i]=(AnimationDrawable)Selector[i].getBackground();
			Selector[i].setId(i);
			Selector[i].setOnTouchListener(this);
			
			ActorSelViewLayout.addView(Selector[i],Selector_Rect[i]);
			ActorSelViewLayout.addView(Selector_Ok[i],Ok_Rect[i]);
		}
		ActorSelViewLayout.addView(back,back_Rect);
		ActorSelViewLayout.addView(name,name_Rect);
		
		StartButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(State.ActorBool[0]||State.ActorBool[1]||State.ActorBool[2]||State.ActorBool[3]){ //當前選擇狀態至少有一人時才給你進遊戲 XD
					Intent intent=new Intent();
					intent.setClass(ActorSelView.this,Game1HowTo.class);
					ActorSelView.this.startActivity(intent);
					// Finishing here means pressing back on the next screen does not return to
					// this one. The next visit runs onCreate again, which clears State.ActorBool.
					ActorSelView.this.finish();
					System.gc();
				}
			}
		});
		
		// The thread only delays the dismissal of the loading dialog. If an exception cuts the
		// sleep short, the dialog is dismissed at once.
		new Thread(){
			public void run(){
				try{sleep(600);}catch(Exception e){}
				if(progressDialog!=null){
					progressDialog.dismiss();}
			}
		}.start();
     	//===============================================廣告
     	final LinearLayout adlayout = new LinearLayout(this);       
     	adlayout.setOrientation(LinearLayout.VERTICAL);                
		final LinearLayout.LayoutParams adlayout_Rect = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams ad_Rect=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		adlayout.setLayoutParams(adlayout_Rect);
		
		// The banner's visibility follows the ad result: VISIBLE when an ad arrives, INVISIBLE
		// when a request fails. INVISIBLE keeps its space in the layout.
		final AdView adView=new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
		adlayout.addView(adView);
		ActorSelViewLayout.addView(adlayout);
		adView.setLayoutParams(ad_Rect);
		adView.setAdListener(new AdListener() {
			
			public void onReceiveAd(Ad arg0) {
				adView.setVisibility(View.VISIBLE);
			}
			
			public void onPresentScreen(Ad arg0) {
				
			}
			
			public void onLeaveApplication(Ad arg0) {
				
			}
			
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				
				adView.setVisibility(View.INVISIBLE);
			}
			
			public void onDismissScreen(Ad arg0) {
				
			}
		});//================================================廣告結束
		
		
		AdRequest req=new AdRequest();
		adView.loadAd(req);
	}
	
	/**
	 * Only ACTION_DOWN is handled. Every other action returns false, so a tap toggles once however
	 * long the finger stays down. The four cases are identical. An actor that is not picked stops
	 * its animation and shows the OK mark; a picked one restarts its animation and clears the
	 * mark; then its flag flips. Tapping bu twice goes false→true→false, and the start image goes
	 * cant_start→start→cant_start.
	 */
	public boolean onTouch(View v, MotionEvent e) {
		boolean handled = false;
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			switch(v.getId()){
			case SelectorId.bu:
				if(!State.ActorBool[v.getId()]){
					ActorAnimation[v.getId()].stop();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.selector_ok);
				}else{
					ActorAnimation[v.getId()].start();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.transparent);	
				}
				State.ActorBool[v.getId()]=!State.ActorBool[v.getId()];
				break;
			case SelectorId.little:
				if(!State.ActorBool[v.getId()]){
					ActorAnimation[v.getId()].stop();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.selector_ok);
				}else{
					ActorAnimation[v.getId()].start();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.transparent);	
				}
				State.ActorBool[v.getId()]=!State.ActorBool[v.getId()];
				break;
			case SelectorId.haha:
				if(!State.ActorBool[v.getId()]){
					ActorAnimation[v.getId()].stop();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.selector_ok);
				}else{
					ActorAnimation[v.getId()].start();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.transparent);	
				}
				State.ActorBool[v.getId()]=!State.ActorBool[v.getId()];
				break;
			case SelectorId.tall:
				if(!State.ActorBool[v.getId()]){
					ActorAnimation[v.getId()].stop();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.selector_ok);
				}else{
					ActorAnimation[v.getId()].start();
					Selector_Ok[v.getId()].setBackgroundResource(R.drawable.transparent);	
				}
				State.ActorBool[v.getId()]=!State.ActorBool[v.getId()];
				break;
			}
			// The image is worked out again from all four flags after every toggle, so it matches
			// the rule the start button's click listener checks.
			if(!State.ActorBool[0]&&!State.ActorBool[1]&&!State.ActorBool[2]&&!State.ActorBool[3]){
				StartButton.setBackgroundResource(R.drawable.selector_cant_start);
			}else{
				StartButton.setBackgroundResource(R.drawable.selector_start);
			}
			// Consuming the down event keeps the button's default touch handling from running for
			// this tap.
			handled = true;
		}
		return handled;
	}
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration", "Configuration");
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else {
			int currentOrientation = getResources().getConfiguration().orientation;
		}
	}
	/**
	 * This runs whenever focus is gained or lost. Each time, it restarts the animation of every
	 * actor that is not picked, so stopped animations on picked actors stay stopped. It reads
	 * State.ActorBool, so it relies on onCreate having set up that array.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		for (int i = 0; i < ActorAnimation.length; i++) {
			if(!State.ActorBool[i])ActorAnimation[i].start();
		}
		// The name and curtain images are first set here, not in onCreate, so they appear only
		// once the window has focus.
		name.setBackgroundResource(R.drawable.selector_name);
		back.setBackgroundResource(R.drawable.selector_curtain);
	}
	/**
	 * Replaces the default back action with a confirm dialog. YES finishes the activity, and NO
	 * just closes the dialog.
	 */
	public void onBackPressed() {
		new AlertDialog.Builder(this)
		.setMessage("Exit Game?")
		.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						ActorSelView.this.finish();
					
					}
		})
		.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog,
							int which) {
					}
		}).show();
	}
	protected void onResume() {
		if(onpause){
			// A new keyguard lock is made on each resume after a pause, and it replaces the
			// earlier one held in keylock.
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keylock=km.newKeyguardLock("keyguard");
			keylock.disableKeyguard();
		}
		onpause=false;
		Log.i("onResume", "onResume");
		super.onResume();
	}
	protected void onPause() {
		Log.i("onPause", "onPause");
		onpause=true;
		// keylock stays null until a resume that follows a pause, so the first pause skips this
		// call.
		if (keylock != null) keylock.reenableKeyguard();
		super.onPause();
	}
	public void onDestroy() {
		// System.gc only asks for a collection before the activity is torn down; the runtime may
		// ignore it.
		System.gc();
		super.onDestroy();	
	}
}
