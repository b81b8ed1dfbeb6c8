/*
 * Runs the second page of the game-one tutorial. It shows scaled labels, two tappable bomb
 * targets, and buttons to go back a page or start the game. onCreate builds every view in code and
 * places it on the AbsoluteLayout, scaling sizes from a 480x320 design to the screen size held in
 * State, with texts picked from LanguageText by State.LanguageSet. A full-screen touchView sends
 * touches to onTouch, which tests each pointer against the two hit rectangles, reveals the
 * matching labels, and plays a sound and the bomb animation. The shared runnable, posted 500 ms
 * later, clears the busy flags so a target can fire again, while onPause and onResume re-enable
 * and disable the keyguard.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

/**
 * Implements OnTouchListener so it can listen on touchView; Big and Small never get listeners of
 * their own, so every target hit arrives through onTouch.
 */
public class Game1HowTo2 extends Activity implements View.OnTouchListener{
	
	/**
	 * ExplainLeft, ExplainRight, Explain50 and Explain100 start hidden and are shown only by
	 * onTouch when their target is hit; Explain and ExplainBelow stay visible throughout.
	 */
	private TextView Explain, ExplainBelow, ExplainLeft, ExplainRight, Explain50, Explain100;
	private Button Back, Start, Big, Small;
	private AbsoluteLayout Game1HowTo2Layout;
	View touchView;
	private SoundPool sndpool;
	int soundID;
	private int hitOkSfx;
	/**
	 * Read from the Big and Small backgrounds only after those are set to R.anim.hahabo, so
	 * onCreate must assign them after that step.
	 */
	AnimationDrawable BigBombAni;
	AnimationDrawable SmallBombAni;
	/**
	 * True from a target's accepted hit until the delayed runnable runs; while true, more touches
	 * on that target still show its labels but replay neither sound nor animation.
	 */
	boolean boolbtnbig = false;
	boolean boolbtnsmall = false;
	private Handler handler = new Handler();
	private Handler handler2 = new Handler();
	/**
	 * Hit areas in screen pixels; index 0 belongs to the Big target and index 1 to the Small one,
	 * the same indices onTouch switches on.
	 */
	Rect[] rect = new Rect[2];
	/**
	 * Set by onPause so onResume touches the keyguard only when returning from a pause, not on the
	 * first resume after onCreate.
	 */
	boolean onpause = false;
	KeyguardManager.KeyguardLock kl;
	
    /**
     * One row per language, chosen by State.LanguageSet, with columns in fixed order: Explain,
     * ExplainBelow, ExplainLeft, ExplainRight, then the Start label; with 13 rows, a LanguageSet
     * outside 0 to 12 throws ArrayIndexOutOfBoundsException.
     */
    private int[][] LanguageText = { {R.string.Japen_Play, R.string.Japen_GNote, R.string.Japen_BNote, R.string.Japen_SNote, R.string.Japen_Game1RedyToStart},
    		                         {R.string.Korea_Play, R.string.Korea_GNote, R.string.Korea_BNote, R.string.Korea_SNote, R.string.Korea_Game1RedyToStart},
    		                         {R.string.China_Play, R.string.China_GNote, R.string.China_BNote, R.string.China_SNote, R.string.China_Game1RedyToStart},
    		                         {R.string.Spain_Play, R.string.Spain_GNote, R.string.Spain_BNote, R.string.Spain_SNote, R.string.Spain_Game1RedyToStart},
    		                         {R.string.Taiwan_Play, R.string.Taiwan_GNote, R.string.Taiwan_BNote, R.string.Taiwan_SNote, R.string.Taiwan_Game1RedyToStart},
    		                         {R.string.American_Play, R.string.American_GNote, R.string.American_BNote, R.string.American_SNote, R.string.American_Game1RedyToStart},
    		                         {R.string.France_Play, R.string.France_GNote, R.string.France_BNote, R.string.France_SNote, R.string.France_Game1RedyToStart},
    		                         {R.string.Germany_Play, R.string.Germany_GNote, R.string.Germany_BNote, R.string.Germany_SNote, R.string.Germany_Game1RedyToStart},
    		                         {R.string.Malaysia_Play, R.string.Malaysia_GNote, R.string.Malaysia_BNote, R.string.Malaysia_SNote, R.string.Malaysia_Game1RedyToStart},
    		                         {R.string.Russia_Play, R.string.Russia_GNote, R.string.Russia_BNote, R.string.Russia_SNote, R.string.Russia_Game1RedyToStart},
    		                         {R.string.Vientnames_Play, R.string.Vientnames_GNote, R.string.Vientnames_BNote, R.string.Vientnames_SNote, R.string.Vientnames_Game1RedyToStart},
    		                         {R.string.Dutch_Play, R.string.Dutch_GNote, R.string.Dutch_BNote, R.string.Dutch_SNote, R.string.Dutch_Game1RedyToStart},
    		                         {R.string.Italy_Play, R.string.Italy_GNote, R.string.Italy_BNote, R.string.Italy_SNote, R.string.Italy_Game1RedyToStart},
    		                         };
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		//隱藏標題
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隱藏通知
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.game1howto);
		touchView = new View(this);
		Explain = new TextView(this); 
		ExplainBelow = new TextView(this);
		ExplainLeft = new TextView(this);
		ExplainRight = new TextView(this);
		Explain50 = new TextView(this); 
		Explain100 = new TextView(this);
		Back = new Button(this);
		Start = new Button(this);
		Big = new Button(this);
		Small = new Button(this);
		
		//音效
        sndpool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        hitOkSfx = sndpool.load(getBaseContext(), R.raw.bomb1, 0);
		
		//取得佈局管理員
        Game1HowTo2Layout = (AbsoluteLayout)findViewById(R.id.AbsoluteLayout01);
        
        //實際位置設定
     	AbsoluteLayout.LayoutParams Explain_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*300/480, State.LScreenheightPixels*66/320, 
		                                                                            State.LScreenwidthPixels*90/480, State.LScreenheightPixels*2/320);
     	AbsoluteLayout.LayoutParams ExplainBelow_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*284/480, State.LScreenheightPixels*65/320, 
                                                                                         State.LScreenwidthPixels*98/480, State.LScreenheightPixels*254/320);
     	AbsoluteLayout.LayoutParams ExplainLeft_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*168/480, State.LScreenheightPixels*135/320, 
                                                                                         State.LScreenwidthPixels*60/480, State.LScreenheightPixels*160/320);
     	AbsoluteLayout.LayoutParams ExplainRight_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*220/480, State.LScreenheightPixels*135/320, 
                                                                                         State.LScreenwidthPixels*260/480, State.LScreenheightPixels*160/320);
     	AbsoluteLayout.LayoutParams Explain50_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*53/480, State.LScreenheightPixels*35/320, 
                                                                                     State.LScreenwidthPixels*113/480, State.LScreenheightPixels*61/320);
     	AbsoluteLayout.LayoutParams Explain100_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*51/480, State.LScreenheightPixels*24/320, 
                                                                                 State.LScreenwidthPixels*324/480, State.LScreenheightPixels*82/320);
     	
     	AbsoluteLayout.LayoutParams Back_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*84/480, State.LScreenheightPixels*56/320, 
                                                                                         State.LScreenwidthPixels*3/480, State.LScreenheightPixels*266/320);
     	AbsoluteLayout.LayoutParams Start_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*94/480, State.LScreenheightPixels*54/320, 
                                                                                        State.LScreenwidthPixels*380/480, State.LScreenheightPixels*264/320);
     	
     	AbsoluteLayout.LayoutParams Big_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*75/480, State.LScreenheightPixels*81/320, 
                                                                                State.LScreenwidthPixels*90/480, State.LScreenheightPixels*83/320);
     	AbsoluteLayout.LayoutParams Small_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480, State.LScreenheightPixels*54/320, 
                                                                                     State.LScreenwidthPixels*320/480, State.LScreenheightPixels*104/320);
     	
     	// Shares its top-left corner with Big_Rect and spans 80x80 design units; at 480x320 it
     	// covers x 90 to 170 and y 83 to 163, and Rect.contains excludes the right and bottom
     	// edges.
     	rect[0] = new Rect(State.LScreenwidthPixels*90/480, State.LScreenheightPixels*83/320, State.LScreenwidthPixels*90/480+State.LScreenwidthPixels*80/480, State.LScreenheightPixels*83/320+State.LScreenheightPixels*80/320);
     	// Starts at Small_Rect's corner and spans 50x50 design units, e.g. x 320 to 370 and y 104
     	// to 154 at 480x320.
     	rect[1] = new Rect(State.LScreenwidthPixels*320/480, State.LScreenheightPixels*104/320, State.LScreenwidthPixels*320/480+State.LScreenwidthPixels*50/480, State.LScreenheightPixels*104/320+State.LScreenheightPixels*50/320);
     	
     	// Covers the whole screen from (0,0) so touches anywhere reach onTouch, including those
     	// over the targets.
     	AbsoluteLayout.LayoutParams touchView_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*480/480, State.LScreenheightPixels*320/320, 
     			                                                                     State.LScreenwidthPixels*0/480, State.LScreenheightPixels*0/320);
     	
     	//文字設定
     	Explain.setText(LanguageText[State.LanguageSet][0]);
     	ExplainBelow.setText(LanguageText[State.LanguageSet][1]);
     	ExplainLeft.setText(LanguageText[State.LanguageSet][2]);
     	ExplainRight.setText(LanguageText[State.LanguageSet][3]);
     	Explain50.setText("+50");
     	Explain100.setText("+100");
     	Back.setText("<<");
     	Start.setText(LanguageText[State.LanguageSet][4]);
     	
     	//一開始不顯示
     	ExplainLeft.setVisibility(View.INVISIBLE);
     	ExplainRight.setVisibility(View.INVISIBLE);
     	Explain50.setVisibility(View.INVISIBLE);
     	Explain100.setVisibility(View.INVISIBLE);
     	
     	//字體顏色設定
     	Explain.setTextColor(Color.GREEN);
     	ExplainBelow.setTextColor(Color.RED);
     	ExplainLeft.setTextColor(Color.BLUE);
     	ExplainRight.setTextColor(Color.BLUE);
     	Explain50.setTextColor(Color.BLACK);
     	Explain100.setTextColor(Color.BLACK);
     	Back.setTextColor(Color.BLACK);
     	Start.setTextColor(Color.BLACK);
     	
     	Back.setBackgroundResource(R.drawable.transparent);
     	Start.setBackgroundResource(R.drawable.transparent);
     	Big.setBackgroundResource(R.drawable.haha);
     	Small.setBackgroundResource(R.drawable.haha);
     	
     	Back.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
     	Start.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
     	
     	Back.setPadding(0, 0, 0, 0);
     	Start.setPadding(0, 0, 0, 0);
     	
     	//文字大小設定
     	Explain.setTextSize(17 * State.TextSize);
     	ExplainBelow.setTextSize(17 * State.TextSize);
     	ExplainLeft.setTextSize(15 * State.TextSize);
     	ExplainRight.setTextSize(15 * State.TextSize);
     	Explain50.setTextSize(17 * State.TextSize);
     	Explain100.setTextSize(17 * State.TextSize);
     	Back.setTextSize(28 * State.TextSize);
     	// Default Start size; the switch below overrides it per language, and a LanguageSet
     	// matching no case keeps 20.
     	Start.setTextSize(20 * State.TextSize);
     	
     	switch (State.LanguageSet) {
		case State.Lang.japan:
			Start.setTextSize(20 * State.TextSize);
			break;
		case State.Lang.korea:
			Start.setTextSize(28 * State.TextSize);
			break;
		case State.Lang.china:
			Start.setTextSize(28 * State.TextSize);
			break;
		case State.Lang.spain:
			Start.setTextSize(18 * State.TextSize);
			break;
		case State.Lang.taiwan:
			Start.setTextSize(28 * State.TextSize);
			break;
		case State.Lang.american:
			Start.setTextSize(24 * State.TextSize);
			break;
		case State.Lang.france:
			Start.setTextSize(13 * State.TextSize);
			break;
		case State.Lang.germany:
			Start.setTextSize(20 * State.TextSize);
			break;
		case State.Lang.malaysia:
			Start.setTextSize(24 * State.TextSize);
			break;
		case State.Lang.russia:
			Start.setTextSize(18 * State.TextSize);
			break;
		case State.Lang.vietnam:
			Start.setTextSize(20 * State.TextSize);
			break;
		case State.Lang.dutch:
			Start.setTextSize(28 * State.TextSize);
			break;		
		case State.Lang.italy:
			Start.setTextSize(28 * State.TextSize);
			break;
		}
     	
     	// Add order sets stacking: touchView comes after Big and Small so it lies over them and
     	// takes their touches, while Back and Start come last and sit above touchView, still
     	// getting their clicks.
     	Game1HowTo2Layout.addView(Explain, Explain_Rect);
     	Game1HowTo2Layout.addView(ExplainBelow, ExplainBelow_Rect);
     	Game1HowTo2Layout.addView(ExplainLeft, ExplainLeft_Rect);
     	Game1HowTo2Layout.addView(ExplainRight, ExplainRight_Rect);
     	Game1HowTo2Layout.addView(Explain50, Explain50_Rect);
     	Game1HowTo2Layout.addView(Explain100, Explain100_Rect);
     	Game1HowTo2Layout.addView(Big, Big_Rect);
     	Game1HowTo2Layout.addView(Small, Small_Rect);
     	Game1HowTo2Layout.addView(touchView, touchView_Rect);
     	Game1HowTo2Layout.addView(Back, Back_Rect);
     	Game1HowTo2Layout.addView(Start, Start_Rect);
		
     	touchView.setOnTouchListener(this);
     	
     	// Replaces the static haha background set earlier with the hahabo animation; the cast
     	// needs that resource to be an animation list, otherwise a ClassCastException is thrown.
     	Big.setBackgroundResource(R.anim.hahabo);
        BigBombAni = (AnimationDrawable)Big.getBackground();
        
        Small.setBackgroundResource(R.anim.hahabo);
        SmallBombAni = (AnimationDrawable)Small.getBackground();
     	
		Back.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v){
				// Returns to the first tutorial page and finishes this one so it is not left on
				// the back stack.
				Intent intent=new Intent();
				intent.setClass(Game1HowTo2.this,Game1HowTo.class);
				startActivity(intent);
				
				finish();
			}
		});
     	
     	Start.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v){
				// Opens the game itself and finishes this page; System.gc only requests a
				// collection.
				Intent intent=new Intent();
				intent.setClass(Game1HowTo2.this,StartGameView.class);
				startActivity(intent);
				
				finish();
				
				System.gc();
			}
		});
	}
	
	//可旋轉（每旋轉一次呼叫一次）-------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		Log.i("Configuration", "Configuration");
		super.onConfigurationChanged(newConfig);
	    
	    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    }
	    else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
	    {
	    }
	}
	//------------------------------------------------------------------
	@Override
	public boolean onTouch(View v, MotionEvent event){
		// Handles only down events, for the first or a later pointer; every other action falls to
		// the else branch and returns false, leaving the event unconsumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN || 
		   event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN || 
		   event.getAction() ==  MotionEvent.ACTION_POINTER_1_DOWN || 
		   event.getAction() ==  MotionEvent.ACTION_POINTER_3_DOWN){
			// Tests every current pointer, not just the one that went down, so a finger already
			// resting on a target also counts when another finger lands.
			for(int j=0;j<event.getPointerCount();j++){	
				for(int i=0;i<rect.length;i++){
					if(rect[i].contains((int)event.getX(j), (int)event.getY(j))){
						switch(i){             									
							case 0:
								// The labels are shown on every hit, even while this target is
								// still busy.
								Explain50.setVisibility(View.VISIBLE);
							    ExplainLeft.setVisibility(View.VISIBLE);
								
							    if(boolbtnbig == false){
							    	soundID = sndpool.play(hitOkSfx, 0.7f, 0.7f, 0, 0, 1.0f);
							    	// Stopping before starting rewinds the animation so it replays
							    	// from its first frame on each accepted hit.
							    	BigBombAni.stop();
							    	boolbtnbig = true;
							    	Big.setClickable(false);
							    	BigBombAni.start();
									// Both targets post this same runnable; whichever run fires
									// first clears both busy flags.
									handler.postDelayed(runnable, 500);
								}
								
								break;
							case 1:
								Explain100.setVisibility(View.VISIBLE);
								ExplainRight.setVisibility(View.VISIBLE);
								
								if(boolbtnsmall == false){
									soundID = sndpool.play(hitOkSfx, 0.7f, 0.7f, 0, 0, 1.0f);
									SmallBombAni.stop();
									boolbtnsmall = true;
									Small.setClickable(false);
									SmallBombAni.start();
									handler2.postDelayed(runnable, 500);
								}
								
								break;
						}
					}
				}
			}	
		}
		else{
			return false;
		}
		return true;
	}
	//動畫播放完返回bool值
	private Runnable runnable = new Runnable(){
		public void run(){
			//播放完成
			if(boolbtnbig == true){
				Big.setClickable(true);
				boolbtnbig = false;
			}
			if(boolbtnsmall == true){
				Small.setClickable(true);
				boolbtnsmall = false;
			}
		}
    };
    
    @Override  
    public void onBackPressed() {
    	
 	   // Back asks for confirmation instead of leaving at once; YES finishes this activity, and NO
 	   // only closes the dialog.
 	   AlertDialog dialog = new AlertDialog.Builder(this)
 	   .setMessage("Exit Game?")
 	   .setPositiveButton("YES", new DialogInterface.OnClickListener(){
 	        @Override
 	        public void onClick(DialogInterface dialoginterface, int i){
 	        	Game1HowTo2.this.finish();
 	        }
 	    })
 	    .setNegativeButton("NO", new DialogInterface.OnClickListener(){
 	        @Override
 	        public void onClick(DialogInterface dialoginterface, int i){
 	        }
 	    })
 	    .show();

 	}
    
    @Override
	protected void onResume()
	{
    	// Each resume after a pause makes a fresh keyguard lock and disables the keyguard; kl is
    	// created only here, so it stays null until the first such resume.
    	if(onpause )
    	{
    		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE); 
    		kl = km.newKeyguardLock("keyguard");
    		kl.disableKeyguard();
    	}
    	
    	onpause= false;
    	
    	Log.i("onResume", "onResume");
	   super.onResume();
	}
    @Override
    protected void onPause()
    {
    	Log.i("onPause", "onPause");
    	onpause = true;
    	// Restores the keyguard released in onResume; the null check skips pauses that come before
    	// kl was first created.
    	if (kl != null) kl.reenableKeyguard();
    	super.onPause();
    }
    @Override
    public void onDestroy()
    {
    	Log.i("Game1HowTo2", "Destroy");
    	runnable = null;
    	handler = null;
    	handler2 = null;
    	// Frees the sound pool's native resources; after this, sndpool must not be played or
    	// loaded again.
    	sndpool.release();
    	System.gc();
    	super.onDestroy();
    }
}
