/*
 * Shows a language picker: a two-page map scrolled sideways, where thirteen invisible buttons sit
 * over thirteen language images. Tapping one saves the choice to the database, highlights its
 * image red, moves an airplane marker and swaps the caption and Done button images for that
 * language. onCreate builds every view in code from rectangles scaled from a 320 by 480 reference
 * layout using State's screen sizes, then shows the current State.LanguageSet. JudgeLanguage and
 * ChangeTextImage turn State.LanguageSet into a 0 to 12 position shared by the four drawable
 * arrays, and onClick must read the old position before overwriting State.LanguageSet. A flick on
 * the scroll view snaps to either page, Done opens MainView, and onPause and onResume toggle the
 * keyguard.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LanguageView extends Activity implements View.OnClickListener{
	private Button DoneButton;
	
	/**
	 * Slot i lines up with the same position in LanguageButton and in the four drawable arrays
	 * below, so only positions 0 to 12 are valid.
	 */
	private ImageView[] LanguageImage=new ImageView[13];
	private DBAdapter Database;
	/**
	 * Position 0 to 12 of the selected language, shared by onCreate and onClick and set from
	 * JudgeLanguage or ChangeTextImage.
	 */
	int index;
	private ImageView Airplane;
	private ImageView ImageText;
	private ImageView Transparent;
	private ImageView Little;
	private ImageView Tall;
	private Button LanguageButton[]=new Button[13];
	
	private AlertDialog CloseAlertDialog = null;
	/**
	 * Set by onPause and cleared by onResume, so only a resume that follows a pause disables the
	 * keyguard.
	 */
	boolean onpause=false;
	/**
	 * Lock created on each such resume; it stays null until the first resume after a pause, and
	 * onPause re-enables through whichever lock was stored last.
	 */
	KeyguardManager.KeyguardLock kl;
	
	private AbsoluteLayout ScrollViewLayout;
	private HorizontalScrollView ScrollView;
	private ImageView LeftArrow;
	private ImageView RightArrow;
	private AbsoluteLayout.LayoutParams ScrollViewLayout_Rect;
	private AbsoluteLayout.LayoutParams ScrollView_Rect;
	private AbsoluteLayout LanguageViewLayout;
	private AbsoluteLayout.LayoutParams Airplane_Rect;
	/**
	 * X coordinates of the ACTION_DOWN and ACTION_UP of the current touch, reset to 0 after a
	 * flick is handled.
	 */
	private float mFlickStartX = 0;
	private float mFlickEndX = 0;
	
	TextView Page;
	TextView PageSize;
	
	AnimationDrawable LeftAnimation;
	AnimationDrawable RightAnimation;
	
	/**
	 * Unselected map images. WhiteLanguage, RedLanguage, LangTextImg and ButtonImg are parallel:
	 * entry i of each belongs to the same language, so reordering one array without the others
	 * mismatches the images.
	 */
	private Integer[] WhiteLanguage = {
			R.drawable.lang_0101,R.drawable.lang_1101,R.drawable.lang_0301, 
			R.drawable.lang_1201,R.drawable.lang_0201,R.drawable.lang_0401,	
			R.drawable.lang_0801,R.drawable.lang_0701,R.drawable.lang_0601,
			R.drawable.lang_1001,R.drawable.lang_0901,R.drawable.lang_0501,
			R.drawable.lang_1301,
	};
	/**
	 * Highlighted image shown at the selected position.
	 */
	private Integer[] RedLanguage = {
			R.drawable.lang_0102,R.drawable.lang_1102,R.drawable.lang_0302,
			R.drawable.lang_1202,R.drawable.lang_0202,R.drawable.lang_0402,
			R.drawable.lang_0802,R.drawable.lang_0702,R.drawable.lang_0602,
			R.drawable.lang_1002,R.drawable.lang_0902,R.drawable.lang_0502,
			R.drawable.lang_1302
	};
	/**
	 * Caption image shown in ImageText for the selected position.
	 */
	private Integer[] LangTextImg = {
			R.drawable.langn0101,R.drawable.langn1101,R.drawable.langn0301,
			R.drawable.langn1201,R.drawable.langn0201,R.drawable.langn0401,
			R.drawable.langn0801,R.drawable.langn0701,R.drawable.langn0601,
			R.drawable.langn1001,R.drawable.langn0901,R.drawable.langn0501,
			R.drawable.langn1301
	};
	/**
	 * Background of DoneButton for the selected position.
	 */
	private Integer[] ButtonImg = {
			R.drawable.done0101,R.drawable.done1101,R.drawable.done0301,
			R.drawable.done1201,R.drawable.done0201,R.drawable.done0401,
			R.drawable.done0801,R.drawable.done0701,R.drawable.done0601,
			R.drawable.done1001,R.drawable.done0901,R.drawable.done0501,
			R.drawable.done1301
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.languageview);
		LanguageViewLayout=(AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
		// Build.MODEL is a static field, read here through this instance.
		Build Device=new Build();
		Log.i("info",Device.MODEL);
		// The MZ604 override must come before the rectangles below, which read these sizes only
		// once.
		if(Device.MODEL.equals("MZ604")){
		State.LScreenwidthPixels=1230;
		State.LScreenheightPixels=800;
		}
		DoneButton = new Button(this);
		ScrollViewLayout=new AbsoluteLayout(this);
		ScrollView=new HorizontalScrollView(this);
		Transparent=new ImageView(this);
		Little=new ImageView(this);
		Tall=new ImageView(this);
		ImageText=new ImageView(this);
		Airplane=new ImageView(this);
		Page=new TextView(this);
		PageSize=new TextView(this);
		
		LeftArrow=new ImageView(this);
		// The arrow backgrounds are animation-list resources, so getBackground can be cast to
		// AnimationDrawable. They are started in onWindowFocusChanged.
		LeftArrow.setBackgroundResource(R.anim.arrow_l);
		LeftAnimation=(AnimationDrawable) LeftArrow.getBackground();

		RightArrow=new ImageView(this);
		RightArrow.setBackgroundResource(R.anim.arrow_r);
		RightAnimation=(AnimationDrawable) RightArrow.getBackground();
		
		// Each rectangle is (width, height, x, y) on a 320 by 480 reference. Horizontal values
		// scale by LScreenheightPixels/320 and vertical ones by LScreenwidthPixels/480,
		// multiplying first so integer division truncates once. On MZ604 (800 and 1230) the
		// airplane is 800*72/320 = 180 wide and 1230*66/480 = 169 tall (169.125 truncated).
		Airplane_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *72/320, 
				State.LScreenwidthPixels *66/480, State.LScreenheightPixels *0/320,State.LScreenwidthPixels *0/480);
		// The viewport is one reference width (320) wide, while the scrolled content below is 640,
		// giving exactly two pages for fullScroll to snap between.
		ScrollView_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *320/320, 
				State.LScreenwidthPixels *480/480, State.LScreenheightPixels *0/320,State.LScreenwidthPixels *0/480);
		ScrollViewLayout_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *640/320, 
				State.LScreenwidthPixels *480/480, State.LScreenheightPixels *0/320,State.LScreenwidthPixels *0/480);
		// Button_Rect[i] is the tap target placed over LanguageImage_Rect[i]. Entries 7 to 12 have
		// x of 320 or more, so they lie on the second page.
		AbsoluteLayout.LayoutParams[] Button_Rect=new AbsoluteLayout.LayoutParams[13];
		// On MZ604 button 0 is 800*124/320 = 310 wide and 1230*66/480 = 169 tall, at x 800*185/320
		// = 462 (462.5 truncated) and y 1230*196/480 = 502.
		Button_Rect[0]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *124/320, 
				State.LScreenwidthPixels *66/480, State.LScreenheightPixels *185/320,State.LScreenwidthPixels *196/480);
		Button_Rect[1]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *55/320, 
				State.LScreenwidthPixels *117/480, State.LScreenheightPixels *122/320,State.LScreenwidthPixels *122/480);
		Button_Rect[2]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *61/320, 
				State.LScreenwidthPixels *80/480, State.LScreenheightPixels *53/320,State.LScreenwidthPixels *170/480);
		Button_Rect[3]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *85/320, 
				State.LScreenwidthPixels *55/480, State.LScreenheightPixels *202/320,State.LScreenwidthPixels *272/480);
		Button_Rect[4]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *50/320, 
				State.LScreenwidthPixels *60/480, State.LScreenheightPixels *109/320,State.LScreenwidthPixels *280/480);
		Button_Rect[5]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *61/320, 
				State.LScreenwidthPixels *74/480, State.LScreenheightPixels *10/320,State.LScreenwidthPixels *261/480);
		Button_Rect[6]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *106/320, 
				State.LScreenwidthPixels *44/480, State.LScreenheightPixels *141/320,State.LScreenwidthPixels *348/480);
		Button_Rect[7]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *115/320, 
				State.LScreenwidthPixels *61/480, State.LScreenheightPixels *431/320,State.LScreenwidthPixels *120/480);
		Button_Rect[8]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *146/320, 
				State.LScreenwidthPixels *59/480, State.LScreenheightPixels *461/320,State.LScreenwidthPixels *196/480);
		Button_Rect[9]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *74/320, 
				State.LScreenwidthPixels *100/480, State.LScreenheightPixels *338/320,State.LScreenwidthPixels *141/480);
		Button_Rect[10]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *90/320, 
				State.LScreenwidthPixels *68/480, State.LScreenheightPixels *445/320,State.LScreenwidthPixels *270/480);
		Button_Rect[11]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *52/320, 
				State.LScreenwidthPixels *48/480, State.LScreenheightPixels *338/320,State.LScreenwidthPixels *261/480);
		Button_Rect[12]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *70/320, 
				State.LScreenwidthPixels *55/480, State.LScreenheightPixels *520/320,State.LScreenwidthPixels *333/480);
		
		AbsoluteLayout.LayoutParams[] LanguageImage_Rect=new AbsoluteLayout.LayoutParams[13];
		LanguageImage_Rect[0]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *147/320, 
				State.LScreenwidthPixels *117/480, State.LScreenheightPixels *169/320,State.LScreenwidthPixels *173/480);
		LanguageImage_Rect[1]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *80/320, 
				State.LScreenwidthPixels *158/480, State.LScreenheightPixels *103/320,State.LScreenwidthPixels *117/480);
		LanguageImage_Rect[2]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *83/320, 
				State.LScreenwidthPixels *130/480, State.LScreenheightPixels *41/320,State.LScreenwidthPixels *167/480);
		LanguageImage_Rect[3]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *107/320, 
				State.LScreenwidthPixels *69/480, State.LScreenheightPixels *180/320,State.LScreenwidthPixels *266/480);
		LanguageImage_Rect[4]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *74/320, 
				State.LScreenwidthPixels *69/480, State.LScreenheightPixels *94/320,State.LScreenwidthPixels *276/480);
		LanguageImage_Rect[5]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *80/320, 
				State.LScreenwidthPixels *95/480, State.LScreenheightPixels *1/320,State.LScreenwidthPixels *247/480);
		LanguageImage_Rect[6]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *114/320, 
				State.LScreenwidthPixels *52/480, State.LScreenheightPixels *136/320,State.LScreenwidthPixels *343/480);
		LanguageImage_Rect[7]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *126/320, 
				State.LScreenwidthPixels *95/480, State.LScreenheightPixels *427/320,State.LScreenwidthPixels *120/480);
		LanguageImage_Rect[8]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *177/320, 
				State.LScreenwidthPixels *93/480, State.LScreenheightPixels *436/320,State.LScreenwidthPixels *189/480);
		LanguageImage_Rect[9]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *80/320, 
				State.LScreenwidthPixels *135/480, State.LScreenheightPixels *343/320,State.LScreenwidthPixels *131/480);
		LanguageImage_Rect[10]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *104/320, 
				State.LScreenwidthPixels *71/480, State.LScreenheightPixels *440/320,State.LScreenwidthPixels *260/480);
		LanguageImage_Rect[11]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *57/320, 
				State.LScreenwidthPixels *65/480, State.LScreenheightPixels *338/320,State.LScreenwidthPixels *253/480);
		LanguageImage_Rect[12]=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *106/320, 
				State.LScreenwidthPixels *63/480, State.LScreenheightPixels *490/320,State.LScreenwidthPixels *320/480);
	
		// Only the Done button, caption and page labels go into the fixed outer layout, so they
		// stay put while the map and arrows scroll.
		AbsoluteLayout.LayoutParams DoneButton_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *68/320, 
				State.LScreenwidthPixels *30/480, State.LScreenheightPixels *228/320,State.LScreenwidthPixels *432/480);
		AbsoluteLayout.LayoutParams Little_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *192/320, 
				State.LScreenwidthPixels *161/480, State.LScreenheightPixels *0/320,State.LScreenwidthPixels *327/480);
		AbsoluteLayout.LayoutParams Tall_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *192/320, 
				State.LScreenwidthPixels *161/480, State.LScreenheightPixels *338/320,State.LScreenwidthPixels *327/480);
		AbsoluteLayout.LayoutParams ImageText_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *175/320, 
				State.LScreenwidthPixels *37/480, State.LScreenheightPixels *120/320,State.LScreenwidthPixels *55/480);
		// Transparent spans x 630 to 640, the last strip of the 640-wide content.
		AbsoluteLayout.LayoutParams Transparent_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *10/320, 
				State.LScreenwidthPixels *37/480, State.LScreenheightPixels *630/320,State.LScreenwidthPixels *55/480);
		
		AbsoluteLayout.LayoutParams LeftArrow_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *40/320, 
				State.LScreenwidthPixels *30/480, State.LScreenheightPixels *270/320,State.LScreenwidthPixels *330/480);
		AbsoluteLayout.LayoutParams RightArrow_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *40/320, 
				State.LScreenwidthPixels *30/480, State.LScreenheightPixels *330/320,State.LScreenwidthPixels *330/480);
		
		AbsoluteLayout.LayoutParams Page_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *40/320, 
				State.LScreenwidthPixels *30/480, State.LScreenheightPixels *275/320,State.LScreenwidthPixels *363/480);
		AbsoluteLayout.LayoutParams PageSize_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *40/320, 
				State.LScreenwidthPixels *30/480, State.LScreenheightPixels *300/320,State.LScreenwidthPixels *363/480);
		// setId(i) makes the button id the language position that onClick reads back. Each button
		// is added before its image, so the image is drawn over it, but an ImageView is not
		// clickable by default, so taps still reach the button.
		for (int i=0;i<LanguageButton.length;i++){
			LanguageButton[i]=new Button(this);
			LanguageButton[i].setId(i);
			LanguageButton[i].setOnClickListener(this);
			ScrollViewLayout.addView(LanguageButton[i], Button_Rect[i]);
			LanguageImage[i]=new ImageView(this);
			ScrollViewLayout.addView(LanguageImage[i], LanguageImage_Rect[i]);
			LanguageButton[i].setBackgroundResource(R.drawable.transparent);
		}
		
		ScrollViewLayout.addView(Little,Little_Rect);
		ScrollViewLayout.addView(Tall,Tall_Rect);
		ScrollViewLayout.addView(LeftArrow,LeftArrow_Rect);
		ScrollViewLayout.addView(RightArrow,RightArrow_Rect);
		// The HorizontalScrollView holds the 640-wide layout as its single child.
		ScrollView.addView(ScrollViewLayout,ScrollViewLayout_Rect);
		ScrollView.setHorizontalScrollBarEnabled(false);
		LanguageViewLayout.addView(ImageText,ImageText_Rect);
		// Children added later draw above earlier ones, so the airplane and Transparent, added
		// after all buttons and images, appear on top of them.
		ScrollViewLayout.addView(Airplane,Airplane_Rect);
		ScrollViewLayout.addView(Transparent,Transparent_Rect);
		LanguageViewLayout.addView(ScrollView,ScrollView_Rect);
		LanguageViewLayout.addView(DoneButton, DoneButton_Rect);
		LanguageViewLayout.addView(Page,Page_Rect);
		LanguageViewLayout.addView(PageSize,PageSize_Rect);
		
		Page.setTextColor(Color.RED);
		PageSize.setTextColor(Color.RED);
		// Page shows the current page and PageSize the total of two; the flick handler updates
		// only Page.
		Page.setText("1");
		PageSize.setText("2");
		Page.setTextSize(State.TextSize*20.0F);
		PageSize.setTextSize(State.TextSize*20.0F);
		Page.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		PageSize.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		// Every image starts white before the current selection is turned red below, leaving one
		// highlighted.
		LanguageImage[0].setBackgroundResource(WhiteLanguage[0]);
		LanguageImage[1].setBackgroundResource(WhiteLanguage[1]);
		LanguageImage[2].setBackgroundResource(WhiteLanguage[2]);
		LanguageImage[3].setBackgroundResource(WhiteLanguage[3]);
		LanguageImage[4].setBackgroundResource(WhiteLanguage[4]);
		LanguageImage[5].setBackgroundResource(WhiteLanguage[5]);
		LanguageImage[6].setBackgroundResource(WhiteLanguage[6]);
		LanguageImage[7].setBackgroundResource(WhiteLanguage[7]);
		LanguageImage[8].setBackgroundResource(WhiteLanguage[8]);
		LanguageImage[9].setBackgroundResource(WhiteLanguage[9]);
		LanguageImage[10].setBackgroundResource(WhiteLanguage[10]);
		LanguageImage[11].setBackgroundResource(WhiteLanguage[11]);
		LanguageImage[12].setBackgroundResource(WhiteLanguage[12]);
		Airplane.setBackgroundResource(R.drawable.lang_airplain);
		// JudgeLanguage returns -1 when State.LanguageSet is outside 0 to 12, and the array access
		// on the next line then throws.
		index=JudgeLanguage();
		LanguageImage[index].setBackgroundResource(RedLanguage[index]);
		// Called for its airplane move. Its return value equals index, because it maps each
		// State.Lang constant to the same position as JudgeLanguage.
		ChangeTextImage();
		ImageText.setBackgroundResource(LangTextImg[index]);
		DoneButton.setBackgroundResource(ButtonImg[index]);
		Little.setImageResource(R.drawable.lang_little);
		Tall.setImageResource(R.drawable.lang_tall);
		Transparent.setBackgroundResource(R.drawable.transparent);
		// Done opens MainView and finishes this activity, so Back from MainView does not return
		// here.
		DoneButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				
				Intent intent=new Intent();
				intent.setClass( LanguageView.this, MainView.class );
				LanguageView.this.startActivity( intent );
			    finish();
				System.gc();
			}
            
        });
		
		final AdView adView = (AdView) findViewById(R.id.adView); 
		// The banner is hidden when loading fails and shown again when an ad arrives; the other
		// callbacks do nothing.
		adView.setAdListener(new AdListener() {
			 public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			 adView.setVisibility(AdView.INVISIBLE); 
			 } 
			 public void onReceiveAd(Ad ad) {
			 adView.setVisibility(AdView.VISIBLE); 
			 }
			 public void onDismissScreen(Ad ad) {
			 } 
			 public void onLeaveApplication(Ad ad) {
			
			 } 
			 public void onPresentScreen(Ad ad) { 
			 }
			 });


		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		// A horizontal flick snaps the map to the other page
		ScrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                
                case MotionEvent.ACTION_DOWN:
                mFlickStartX = event.getX();
                	
                break;
                case MotionEvent.ACTION_MOVE:
                break;
                case MotionEvent.ACTION_UP:
                mFlickEndX = event.getX();
                // A leftward finger movement (end x smaller) shows the right page and sets Page to
                // 2; for example, down at 300 and up at 120 gives -180.
                if (mFlickEndX - mFlickStartX < 0){
                	ScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                mFlickStartX = 0;
                mFlickEndX = 0;
                Page.setText("2");
                return(true);
                }
                else if(mFlickEndX - mFlickStartX > 0){
                	// A rightward movement shows the left page. Both branches return true,
                	// consuming the event.
                	ScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                mFlickStartX = 0;
                mFlickEndX = 0;
                Page.setText("1");
                return(true);
                }
                // A touch with no horizontal movement falls through and returns false, as do down
                // and move events, so the scroll view's own touch handling still runs.
                break;
            }
                return false;
                }
		});
	}
	
	public void onConfigurationChanged(Configuration newConfig){
	    Log.i("Configuration","Configuration");
		super.onConfigurationChanged(newConfig);
		if(this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){        
			
		}
	        else
	        {
	           int i= this.getResources().getConfiguration().orientation;
	        }
	}

	/**
	 * Handles taps on the 13 language buttons, since DoneButton has its own listener. The button
	 * id is passed to updateLanguageTitle with 1L through a database connection opened and closed
	 * on each tap.
	 */
	public void onClick(View v) {
		Database=new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
		Database.open();
		Database.updateLanguageTitle(1L,v.getId());
		Database.close();
		// JudgeLanguage must run before State.LanguageSet is overwritten below, so it finds the
		// previous choice and turns that image back to white. Tapping the selected language again
		// turns it white, then red.
		index=JudgeLanguage();
		LanguageImage[index].setBackgroundResource(WhiteLanguage[index]);
		LanguageImage[v.getId()].setBackgroundResource(RedLanguage[v.getId()]);
		// The button id is stored directly as State.LanguageSet. ChangeTextImage then switches on
		// it as a State.Lang value to move the airplane and pick the caption and Done images.
		State.LanguageSet=v.getId();
		index=ChangeTextImage();
		ImageText.setBackgroundResource(LangTextImg[index]);
		DoneButton.setBackgroundResource(ButtonImg[index]);
	}
	
	/**
	 * Maps State.LanguageSet to array position 0 to 12; a value matching no State.Lang case
	 * returns -1.
	 */
	private int JudgeLanguage(){
		int index=-1;
		switch(State.LanguageSet){
		case State.Lang.japan:
			index=0;
			break;
			
		case State.Lang.korea:
			index=1;
			break;
		case State.Lang.china:
			index=2;
			break;
			
		case State.Lang.spain:
			index=3;
			break;		
		case State.Lang.taiwan:
			index=4;
			break;
		
		case State.Lang.american:
			index=5;
			break;
			
		case State.Lang.france:
			index=6;
			break;		
		case State.Lang.germany:
			index=7;
			break;
			
		case State.Lang.malaysia:
			index=8;
			break;
			
		case State.Lang.russia:
			index=9;
			break;
		case State.Lang.vietnam:
			index=10;
			break;
			
		case State.Lang.dutch:
			index=11;
			break;
		case State.Lang.italy:
			index=12;
			break;
		
		
		}
		return index;
	}
	
	/**
	 * Uses the same mapping as JudgeLanguage, and also moves the airplane to a point given in
	 * reference units for each language. On no match it returns -1 and leaves the airplane where
	 * it was.
	 */
	private int ChangeTextImage(){
		int index=-1;
		switch(State.LanguageSet){
		case State.Lang.japan:
			SetAirplane(197,146);
			index=0;
			break;
		
		case State.Lang.korea:
			SetAirplane(144,122);
			index=1;
		    break;
		    
		case State.Lang.china:
			SetAirplane(27,144);
			index=2;
			break;
			
		case State.Lang.spain:
			SetAirplane(237,290);
			index=3;
			break;
		case State.Lang.taiwan:
			SetAirplane(104,248);
			index=4;
			break;
			
		case State.Lang.american:
			// A negative x is scaled like any other: on MZ604, 800*-7/320 = -17.5 is truncated
			// toward zero to -17, placing the marker partly past the left edge.
			SetAirplane(-7,231);
			index=5;
			break;
		case State.Lang.france:
			SetAirplane(142,319);
			index=6;
			break;
			
		case State.Lang.germany:
			SetAirplane(410,90);
			index=7;
			break;
			
		case State.Lang.malaysia:
			SetAirplane(552,154);
			index=8;
			break;
			
		case State.Lang.russia:
			SetAirplane(363,118);
			index=9;
			break;
			
		case State.Lang.vietnam:
			SetAirplane(495,232);
			index=10;
			break;
		case State.Lang.dutch:
			SetAirplane(317,211);
			index=11;
		
			break;
		case State.Lang.italy:
			SetAirplane(480,340);
			index=12;
			break;
		
		
		
		}
		return index;
	}
	
	/**
	 * Keeps the airplane's 72 by 66 reference size and scales the given point the same way as
	 * onCreate. For example, japan's (197, 146) on MZ604 gives x 800*197/320 = 492 and y
	 * 1230*146/480 = 374.
	 */
	private void SetAirplane(int AirplaneX,int AirplaneY){
		Airplane_Rect=new AbsoluteLayout.LayoutParams(State.LScreenheightPixels *72/320, 
				State.LScreenwidthPixels *66/480, State.LScreenheightPixels *AirplaneX/320,State.LScreenwidthPixels *AirplaneY/480);
		Airplane.setLayoutParams(Airplane_Rect);
	}
	
	/**
	 * AnimationDrawable is started here rather than in onCreate because it needs the window
	 * attached. This runs on every focus change, whether focus is gained or lost.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
			LeftAnimation.start();
			RightAnimation.start();
	}
	
	/**
	 * super.onBackPressed is not called, so Back only opens the confirmation. YES finishes the
	 * activity and NO just closes the dialog.
	 */
	public void onBackPressed() {
	        CloseAlertDialog=new AlertDialog.Builder(LanguageView.this)   
	        .setMessage("Exit Game?")   
	        .setPositiveButton("YES", new DialogInterface.OnClickListener() {   
	            public void onClick(DialogInterface dialog, int which) {   
	            	LanguageView.this.finish();	   
	            	
	            }   
	        })   
	        .setNegativeButton("NO", new DialogInterface.OnClickListener() {   
	            public void onClick(DialogInterface dialog, int which) {   
	                
	            }   
	        }).show(); 
		
	}
	
	/**
	 * The keyguard is disabled only after a pause, through a new lock saved in kl; the first
	 * resume after onCreate skips this.
	 */
	protected void onResume() {

		if(onpause){
			KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
			kl = km.newKeyguardLock("keyguard");
			kl.disableKeyguard();
		}
			onpause=false;

		Log.i("onResume","onResume");
		super.onResume();
	}
	
	/**
	 * Re-enables the keyguard through the lock from the last resume, if there is one, and marks
	 * the pause for onResume.
	 */
	protected void onPause(){
		Log.i("onPause","onPause");
		onpause=true;
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}

}
