/*
 * Runs the punishment roulette screen: it works out which players share the first score and shows
 * their picture, lays out up to eight punishment items read from the database, and spins a wheel
 * when the user flicks it. onCreate builds every view at positions scaled from a 480x320 design.
 * The wheel's touch listener then picks a spin direction and starts a MyCount timer, whose ticks
 * step a highlight through the items. When the timer ends, onFinish marks one item and shows its
 * text on a full-screen flipper, and runnable2 later reveals the replay and main-menu buttons.
 * revolveBool and the main-menu button's visibility block a new spin until replay resets them,
 * while runnable blinks the red title.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

/**
 * Acts as its own click listener for the two buttons, which it tells apart by the ids 0 and 1 set
 * in onCreate.
 */
public class Runner extends Activity implements View.OnClickListener{
	
	private ImageView Pointer;
	private TextView RedTitle;
	private TextView Title;
	private AbsoluteLayout RunnerLayout;
	
	/**
	 * Touch-down point on the wheel, in the wheel's own coordinates; y only helps pick the
	 * quadrant, while x is compared again on the first move.
	 */
	private float mFlickStartX;
	private float mFlickStartY;
	/**
	 * x of the first move event; its sign relative to mFlickStartX decides the direction.
	 */
	private float mFlickEndX;
	
	private float CircleCenterX;
	private float CircleCenterY;
	
	/**
	 * Kept so that onFinish can cancel an exit dialog that is still open when a spin ends.
	 */
	private AlertDialog CloseAlertDialog = null;
	/**
	 * Quadrant of the touch-down point around the wheel centre: 1 upper-left, 2 upper-right, 3
	 * lower-left, 4 lower-right. A point exactly on either axis leaves the previous value in
	 * place.
	 */
	private int Zone;
	/**
	 * 0 before a spin, 1 for the clockwise animation with a falling highlight index, 2 for
	 * anticlockwise with a rising one; onFinish sets it back to 0.
	 */
	private int direction;

	/**
	 * Eight slots each, one row per selectable item, so State.SelectAllCount must stay at or below
	 * 8.
	 */
	AbsoluteLayout.LayoutParams [] Number_Rect = new AbsoluteLayout.LayoutParams[8] ; 
	AbsoluteLayout.LayoutParams [] Punish_Rect = new AbsoluteLayout.LayoutParams[8];
	AbsoluteLayout.LayoutParams mFlipper_Rect ; 
	
	private Cursor myCursor;  
	private DBAdapter Database;
	
	/**
	 * Row labels "1" to "N" and the punishment texts beside them; only the first
	 * State.SelectAllCount entries are created.
	 */
	private TextView [] Number = new TextView [8];
	private TextView [] Punish = new TextView [8];
	TextView FlipperText;
	ImageView LoseImg;

	ViewFlipper mFlipper;
	
	/**
	 * Index of the item picked by the last spin, set in onFinish.
	 */
	int selectID ;
	/**
	 * Frame animation of the wheel's current background; it is replaced each time that background
	 * is set.
	 */
	AnimationDrawable RunnerAnimation;
	AnimationDrawable ReplayAnimation;
	
	private Button Wheel;
	private Button ReplayBtn;
	private Button MainMenuBtn;
    
	private Handler handler = new Handler();
	private Handler handler2 = new Handler();
	/**
	 * Whether the red title is currently shown; runnable flips it on each run.
	 */
	boolean TitleState = false;
	/**
	 * True from the moment a flick starts a spin until replay is pressed; while it is true the
	 * wheel ignores touches.
	 */
	private boolean revolveBool =false ;
	

	Random random = new Random();
	/**
	 * Tick count for the next spin, from 32 to 47; counttime below counts the ticks seen so far.
	 */
	int randomtime = 0; 
	int counttime = 0;
	private SoundPool sndpool = null;
	private int runnerSound;
	/**
	 * Stream id from the latest play call. The looping spin sound and the one-shot flipper sound
	 * share it, so pause, resume and stop act on whichever played last.
	 */
	int soundID;
	MyCount counter = null;
	
	private int flipperSound;
	/**
	 * True between onPause and onResume; it keeps runnable2 silent and tells onResume to resume
	 * sound and disable the keyguard.
	 */
	boolean onpause = false;
	/**
	 * Created in onResume after a pause; onPause re-enables the keyguard through it.
	 */
	KeyguardManager.KeyguardLock keylock;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.runner);
        
        RunnerLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
        LoseImg = new ImageView(this);
        // Like every rectangle here, this is LayoutParams(width, height, x, y) scaled from
        // 480x320, multiplying before dividing. On an 800x480 screen it becomes 131 by 118 at
        // (150, 180).
        AbsoluteLayout.LayoutParams LoseImg_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 79 / 480, State.LScreenheightPixels * 79 /320, State.LScreenwidthPixels * 90 /480, State.LScreenheightPixels * 120 /320);
        
        // Transparent by default, which is kept when no case below matches, for example with four
        // losers.
        LoseImg.setBackgroundResource(R.drawable.transparent);
        // Move every player sharing the first score into the losers list
        int LoserScore = State.ActorScore.get(0);
        Log.i("State.WhichList.size()",String.valueOf(State.WhichList.size()));
        // Walks backwards so removing entry i does not shift the entries still to be visited; this
        // keeps WhichList positions lined up with ActorScore, which is not trimmed.
        for(int i=State.WhichList.size()-1;i>=0;i--){
        	if(State.ActorScore.get(i)==LoserScore){
        		State.WhoLose.add(State.WhichList.get(i));
        		State.WhichList.remove(i);
        	}
        }
        
        
        // Picks one combined picture for the losing set, keyed by how many lost and which ids from
        // 0 to 3 they are.
        if (State.WhoLose.size()>0){
		switch(State.WhoLose.size()){
		case 1:
			switch(State.WhoLose.get(0)){
			case 0:
				LoseImg.setBackgroundResource(R.drawable.rou_bu);
				break;
			case 1:
				LoseImg.setBackgroundResource(R.drawable.rou_little);
				break;
			case 2:
				LoseImg.setBackgroundResource(R.drawable.rou_haha);
				break;
			case 3:
				LoseImg.setBackgroundResource(R.drawable.rou_tall);
				break;
			}
		break;
		case 2:
			// Each pair check expects the higher id first, the order the backward loop yields when
			// WhichList is ascending; any pair not listed, such as (3, 2), falls to the last
			// branch.
			if(State.WhoLose.get(0)==1 && State.WhoLose.get(1)==0){
				LoseImg.setBackgroundResource(R.drawable.rou_bu_little);
			}else if(State.WhoLose.get(0)==2 && State.WhoLose.get(1)==0){
				LoseImg.setBackgroundResource(R.drawable.rou_bu_haha);
			}else if(State.WhoLose.get(0)==3 && State.WhoLose.get(1)==0){
				LoseImg.setBackgroundResource(R.drawable.rou_bu_tall);
			}else if(State.WhoLose.get(0)==2 && State.WhoLose.get(1)==1){
				LoseImg.setBackgroundResource(R.drawable.rou_haha_little);
			}else if(State.WhoLose.get(0)==3 && State.WhoLose.get(1)==1){
				LoseImg.setBackgroundResource(R.drawable.rou_little_tall);
			}else{
				LoseImg.setBackgroundResource(R.drawable.rou_haha_tall);
			}
		break;
		case 3:
			// Trios are matched the same way, with the remaining trio (3, 2, 1) taking the last
			// branch.
			if(State.WhoLose.get(0)==2 && State.WhoLose.get(1)==1 && State.WhoLose.get(2)==0){
				LoseImg.setBackgroundResource(R.drawable.rou_bu_haha_little);
			}else if(State.WhoLose.get(0)==3 && State.WhoLose.get(1)==1 && State.WhoLose.get(2)==0){
				LoseImg.setBackgroundResource(R.drawable.rou_bu_little_tall);
			}else if(State.WhoLose.get(0)==3 && State.WhoLose.get(1)==2 && State.WhoLose.get(2)==0){
				LoseImg.setBackgroundResource(R.drawable.rou_bu_haha_tall);
			}else{
				LoseImg.setBackgroundResource(R.drawable.rou_haha_little_tall);
			}
		break;
		}
        }
        
		// Full-screen page that shows the chosen punishment; it joins the layout only in onFinish
		// and is taken out again on replay.
		FlipperText = new TextView(this);
        FlipperText.setTextColor(Color.rgb(255, 80, 150)); 
        FlipperText.setTextSize(State.TextSize * 40);
        FlipperText.setGravity(Gravity.CENTER);
        mFlipper = new ViewFlipper(this);
        mFlipper.addView(FlipperText);
        
        // Allows up to three streams at once on the music stream; both clips are loaded once here
        // and later played by the ids returned.
        sndpool  = new SoundPool( 3 , AudioManager.STREAM_MUSIC ,  5 );
		runnerSound = sndpool.load(getBaseContext(), R.raw.runner , 0);
		flipperSound = sndpool.load(getBaseContext(), R.raw.book2, 0);
        
        AbsoluteLayout.LayoutParams Title_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 300 /480, State.LScreenheightPixels * 40 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 20 /320);
        AbsoluteLayout.LayoutParams RedTitle_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 220 /480, State.LScreenheightPixels * 80 /320, State.LScreenwidthPixels * 10 /480, State.LScreenheightPixels * 0 /320);
        AbsoluteLayout.LayoutParams Pointer_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 83 /480, State.LScreenheightPixels * 117 /320, State.LScreenwidthPixels * 185 /480, State.LScreenheightPixels * 0 /320);
        AbsoluteLayout.LayoutParams Runner_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 240 /480, State.LScreenheightPixels * 260 /320, State.LScreenwidthPixels * 15 /480, State.LScreenheightPixels * 40 /320);
        AbsoluteLayout.LayoutParams ReplayBtn_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 190 /480, State.LScreenheightPixels * 64 /320, State.LScreenwidthPixels * 0 /480, State.LScreenheightPixels * 256 /320);
        AbsoluteLayout.LayoutParams MainMenuBtn_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 101 /480, State.LScreenheightPixels * 81 /320, State.LScreenwidthPixels * 379 /480, State.LScreenheightPixels * 240 /320);
        
        // Wheel centre in the wheel's own coordinates, since the touch events come from that view.
        // On a 480x320 screen it is (115, 125). The quadrant of the touch-down point is taken
        // relative to it.
        CircleCenterX = State.LScreenwidthPixels * 115 /480;
        CircleCenterY = State.LScreenheightPixels * 125 /320;
        // Number labels sit in a column at x 250, 30 units apart, from y 50 to y 260 in the
        // 480x320 design; Punish_Rect mirrors them at x 270 and 200 wide.
        Number_Rect [0] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 50 /320);
        Number_Rect [1] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 80 /320);
        Number_Rect [2] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 110 /320);
        Number_Rect [3] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 140 /320);
        Number_Rect [4] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 170 /320);
        Number_Rect [5] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 200 /320);
        Number_Rect [6] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 230 /320);
        Number_Rect [7] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 30 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 250 /480, State.LScreenheightPixels * 260 /320);
        Punish_Rect [0] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 50 /320);
        Punish_Rect [1] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 80 /320);
        Punish_Rect [2] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 110 /320);
        Punish_Rect [3] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 140 /320);
        Punish_Rect [4] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 170 /320);
        Punish_Rect [5] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 200 /320);
        Punish_Rect [6] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 230 /320);
        Punish_Rect [7] = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 200 /480, State.LScreenheightPixels * 30 /320, State.LScreenwidthPixels * 270 /480, State.LScreenheightPixels * 260 /320);
        // The flipper covers the whole screen.
        mFlipper_Rect = new AbsoluteLayout.LayoutParams (State.LScreenwidthPixels * 480 /480, State.LScreenheightPixels * 320 /320, State.LScreenwidthPixels * 0 /480, State.LScreenheightPixels * 0 /320);

        Title = new TextView(this);
        RunnerLayout.addView(Title,Title_Rect);
        Wheel = new Button(this);
        // The background is a frame animation, stopped at once so the wheel stands still until a
        // flick.
        Wheel.setBackgroundResource(R.anim.roulette_clockwise);
        RunnerAnimation = (AnimationDrawable) Wheel.getBackground();
        RunnerAnimation.stop();
        RunnerLayout.addView(Wheel, Runner_Rect);
        Pointer = new ImageView(this);
        Pointer.setBackgroundResource(R.drawable.roulette_arrow1);
        RunnerLayout.addView(Pointer, Pointer_Rect);
        
		ReplayBtn = new Button(this);
		RunnerLayout.addView(ReplayBtn,ReplayBtn_Rect);
		ReplayBtn.setBackgroundResource(R.anim.replayani);
		ReplayAnimation = (AnimationDrawable) ReplayBtn.getBackground();
		// onClick switches on these ids.
		ReplayBtn.setId(0);
		ReplayBtn.setOnClickListener(this);
		// Both buttons stay hidden until runnable2 shows them after a spin; MainMenuBtn's
		// visibility also gates the wheel and onClick.
		ReplayBtn.setVisibility(View.INVISIBLE);

		MainMenuBtn = new Button(this);
		RunnerLayout.addView(MainMenuBtn,MainMenuBtn_Rect);
		MainMenuBtn.setBackgroundResource(R.drawable.roulette_notes);
		MainMenuBtn.setId(1);
		MainMenuBtn.setOnClickListener(this);
		MainMenuBtn.setVisibility(View.INVISIBLE);
		
		RedTitle = new TextView(this);
		RedTitle.setTextSize(State.TextSize * 20);
		RedTitle.setTextColor(Color.RED);
		
        // Rows are indexed by State.LanguageSet from 0 to 12; column 0 is the list title and
        // column 1 the blinking red title.
        final int[][] LanguageText = {{R.string.Japen_RListTitle,R.string.Japen_RTitle1,R.string.Japen_RTitle2},
							          {R.string.Korea_RListTitle,R.string.Korea_RTitle1,R.string.Korea_RTitle2},
									  {R.string.China_RListTitle,R.string.China_RTitle1,R.string.China_RTitle2},
									  {R.string.Spain_RListTitle,R.string.Spain_RTitle1,R.string.Spain_RTitle2},
									  {R.string.Taiwan_RListTitle,R.string.Taiwan_RTitle1,R.string.Taiwan_RTitle2},
									  {R.string.American_RListTitle,R.string.American_RTitle1,R.string.American_RTitle2},
									  {R.string.France_RListTitle,R.string.France_RTitle1,R.string.France_RTitle2},
									  {R.string.Germany_RListTitle,R.string.Germany_RTitle1,R.string.Germany_RTitle2},
									  {R.string.Malaysia_RListTitle,R.string.Malaysia_RTitle1,R.string.Malaysia_RTitle2},
									  {R.string.Russia_RListTitle,R.string.Russia_RTitle1,R.string.Russia_RTitle2},
									  {R.string.Vientnames_RListTitle,R.string.Vientnames_RTitle1,R.string.Vientnames_RTitle2},
									  {R.string.Dutch_RListTitle,R.string.Dutch_RTitle1,R.string.Dutch_RTitle2},
									  {R.string.Italy_RListTitle,R.string.Italy_RTitle1,R.string.Italy_RTitle2}
		};
        
		RunnerLayout.addView(RedTitle, RedTitle_Rect);
		RedTitle.setText(LanguageText[State.LanguageSet][1]);
		// Language sets 10 and 12 get a smaller title than the default size of 25.
		switch(State.LanguageSet){
		case 10:
			Title.setTextSize(State.TextSize * 20);
			break;
		case 12:
			Title.setTextSize(State.TextSize * 18);
			break;
		default:
			Title.setTextSize(State.TextSize * 25);
			break;
		}
        
		Title.setTextColor(Color.BLACK);
		Title.setText(LanguageText[State.LanguageSet][0]);

        
        // Opened just for the loop below and closed right after it.
        Database = new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
        Database.open();
        
        for(int i =0;i<State.SelectAllCount;i++){
        	Number [i] =new TextView(this);
        	Number [i].setText(String.valueOf(i+1));
        	Number [i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        	Number [i].setTextSize(State.TextSize * 25);
        	Number [i].setTextColor(Color.BLACK);
        	// Fetches the stored item for the i-th selection; column 1 of that row becomes the
        	// punishment text, and each cursor is closed before the next query.
        	myCursor = Database.getID(State.Select[i]); 
        	Punish [i] =new TextView(this);
        	Punish [i].setText(myCursor.getString(1));
        	Punish [i].setTextSize(State.TextSize * 12);
        	Punish [i].setTextColor(Color.BLACK);
        	Punish [i].setGravity(Gravity.CENTER_VERTICAL);
        	Punish [i].setEllipsize( TextUtils.TruncateAt.END );
        	RunnerLayout.addView(Number[i], Number_Rect[i]);
        	RunnerLayout.addView(Punish[i],Punish_Rect [i]);
        	myCursor.close();        	
        }
        Database.close();
        
        // Added after the item rows so it is drawn over them.
        RunnerLayout.addView(LoseImg,LoseImg_Rect);
        
		Wheel.setOnTouchListener(new Button.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches count only while no spin runs and no result is on screen; the main-menu
				// button stays hidden until a result is shown, and replay hides it again.
				if(revolveBool == false && MainMenuBtn.getVisibility() == View.INVISIBLE){
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						mFlickStartX = event.getX();
						mFlickStartY = event.getY();
						if(mFlickStartX < CircleCenterX && mFlickStartY < CircleCenterY){
							Zone = 1;
						}else if(mFlickStartX > CircleCenterX && mFlickStartY < CircleCenterY){
							Zone = 2;
						}else if(mFlickStartX < CircleCenterX && mFlickStartY > CircleCenterY){
							Zone = 3;
						}else if(mFlickStartX > CircleCenterX && mFlickStartY > CircleCenterY){
							Zone = 4;
						}
					break;	
					// The first move event starts the spin, and revolveBool then blocks every
					// later event of the gesture. Example: a touch in zone 1 dragged right gives
					// direction 1, the clockwise wheel, while the same drag in zone 3 gives
					// direction 2.
					case MotionEvent.ACTION_MOVE:
						mFlickEndX = event.getX();
						// Between 32 and 47 ticks of 100 ms, so a spin lasts 3.2 to 4.7 seconds.
						randomtime = random.nextInt(16) + 32;

						switch(Zone){
							case 1:
								if(mFlickEndX - mFlickStartX < 0){
									direction = 2;
								}else if(mFlickEndX - mFlickStartX > 0){
									direction = 1;
								}
							break;
							case 2:
								if(mFlickEndX - mFlickStartX < 0){
									direction = 2;
								}else if(mFlickEndX - mFlickStartX > 0){
									direction = 1;
								}
							break;
							case 3:
								if(mFlickEndX - mFlickStartX > 0){
									direction = 2;
								}else if(mFlickEndX - mFlickStartX < 0){
									direction = 1;
								}
							break;
							case 4:
								if(mFlickEndX - mFlickStartX > 0){
									direction = 2;
								}else if(mFlickEndX - mFlickStartX < 0){
									direction = 1;
								}
							break;
						}
						// A move with no sideways change leaves direction as it was, which is 0
						// after a finished spin, and the default branch then spins clockwise.
						switch(direction){
						case 1:
							mFlickStartX = 0;
							mFlickEndX = 0;
							revolveBool = true;
							// Setting the background again gives a fresh AnimationDrawable, so the
							// field is reread before it is started.
							Wheel.setBackgroundResource(R.anim.roulette_clockwise);
					        RunnerAnimation = (AnimationDrawable) Wheel.getBackground();
					        RunnerAnimation.start();
						break;
						case 2:
							mFlickStartX = 0;
							mFlickEndX = 0;
							revolveBool = true;
							Wheel.setBackgroundResource(R.anim.roulette_anticlockwise);
					        RunnerAnimation = (AnimationDrawable) Wheel.getBackground();
					        RunnerAnimation.start();
						break;
						default:
							direction = 1;
							mFlickStartX = 0;
							mFlickEndX = 0;
							revolveBool = true;
							Wheel.setBackgroundResource(R.anim.roulette_clockwise);
					        RunnerAnimation = (AnimationDrawable) Wheel.getBackground();
					        RunnerAnimation.start();
						break;
						}
						// A loop count of -1 repeats the spin sound until onFinish stops it.
						soundID = sndpool.play(runnerSound, 1, 1, 0, -1, 1);
						// Ticks every 100 ms for randomtime * 100 ms; onTick moves the highlight
						// and onFinish picks the result.
						counter = new MyCount(randomtime * 100 , 100 );
						counter.start();
					break;	
				}
				}
				// Returning false leaves the event to the Button's own handling; as a clickable
				// view it takes the down event, so the move events still reach this listener.
				return false;
			}  	
		});
		Log.i("View","Runner");
		
		// A full-size vertical LinearLayout laid over the roulette holds the banner at the top
		// left.
		LinearLayout adlayout = new LinearLayout(this); 
		adlayout.setOrientation(LinearLayout.VERTICAL); 
		LinearLayout.LayoutParams adlayout_Rect = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams ad_Rect = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adlayout.setLayoutParams(adlayout_Rect);
		
		final AdView adView = new AdView(Runner.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adlayout.addView(adView); 
		RunnerLayout.addView(adlayout); 
        adView.setLayoutParams(ad_Rect);
        adView.setHorizontalGravity(Gravity.LEFT);
        adView.setAdListener(new AdListener() {
			
			@Override
			public void onReceiveAd(Ad arg0) {
				// The banner shows only once an ad arrives.
				adView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onPresentScreen(Ad arg0) {
			}
			
			@Override
			public void onLeaveApplication(Ad arg0) {
			}
			
			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
				// The space is kept but nothing is shown.
				adView.setVisibility(View.INVISIBLE);
				
			}
			
			@Override
			public void onDismissScreen(Ad arg0) {
			}
		});	
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
        // Starts the title blink almost at once; runnable then reposts itself every 500 ms.
        handler.postDelayed(runnable, 1);
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	     Log.i("Configuration","Configuration");
	    super.onConfigurationChanged(newConfig);
	    if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) 
	    {  
	    }     
	    if(getResources().getConfiguration().orientation == 
	    	Configuration.ORIENTATION_PORTRAIT) 
	    {  
	    } 
	    } 
	  
	  
	    public void onUserLeaveHint(){ 
	    super.onUserLeaveHint(); 
	    } 
	  

	@Override
	public void onBackPressed(){
		// The dialog is kept in CloseAlertDialog so that a spin finishing while it is open closes
		// it. YES finishes this activity, and NO only dismisses the dialog.
		CloseAlertDialog = new AlertDialog.Builder(this)
			.setMessage("Exit Game?")
			.setPositiveButton("YES",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Runner.this.finish();
				}
			})
			.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.show();
	}
	
	    @Override
		public void onDestroy() {
	    	// A stream id of 0 means nothing has played yet, so there is nothing to stop.
	    	if(soundID!=0){
	    		sndpool.stop(soundID);
	    	}
	    	if(counter!=null){
	    		counter.cancel();
	    	}
	    	// Callbacks are removed before the handlers are nulled, because runnable reposts
	    	// through handler and would hit a null field if it ran afterwards.
	    	handler.removeCallbacks(runnable);
	    	handler2.removeCallbacks(runnable2);
	    	handler = null ;
	    	handler2 = null;
	    	sndpool.release();
	    	System.gc();
			super.onDestroy();
		}
	    
	    public void onClick(View v) { 
			// Acts only once a result is on screen, which is when MainMenuBtn is visible.
			if(MainMenuBtn.getVisibility() == View.VISIBLE){
			switch(v.getId()) { 
			// Replay undoes what onFinish and runnable2 did. It restores full opacity and black
			// text, hides the buttons and takes the flipper out of the layout; the removal matters
			// because onFinish adds the same flipper again, and adding a view that already has a
			// parent throws.
			case (0) : { 
        		revolveBool = false;
						LoseImg.getBackground().setAlpha(255);
						LoseImg.invalidate();
						Wheel.getBackground().setAlpha(255);
						Wheel.invalidate();
						Pointer.getBackground().setAlpha(255);
						Pointer.invalidate();

        		for(int i =0 ; i<State.SelectAllCount;i++){
        			Punish[i].setTextColor(Color.BLACK);
        			Number[i].setTextColor(Color.BLACK);
        		}
        		
        		    ReplayBtn.setVisibility(View.INVISIBLE);
                    MainMenuBtn.setVisibility(View.INVISIBLE);  
                    RunnerLayout.removeView(mFlipper);
                    
                    // Stops the stream that soundID last named, normally the flipper sound.
                    sndpool.stop(soundID);
                    break; 
		} 
			 // Main menu: removes both pending callbacks before opening MainView and closing this
			 // screen.
			 case (1) : {
			  	handler.removeCallbacks(runnable);
			  	handler2.removeCallbacks(runnable2);
          		Intent intent = new Intent();
          		intent.setClass(this, MainView.class);
          		startActivity(intent);
          		Runner.this.finish();
        	  	break;
			 }
			} 
		}
	    }
	    
	    
	    /**
	     * Toggles the red title between hidden and visible on each run.
	     */
	    private Runnable runnable = new Runnable(){
	         // Each run reposts itself, so the title shows for 500 ms and hides for 500 ms until
	         // onDestroy or the main-menu button removes the callback.
	         public void run(){
	        	 if (TitleState){
	        		RedTitle.setVisibility(View.INVISIBLE);
	        	 	TitleState = !TitleState;
	        	 }else if(!TitleState){
	        		 RedTitle.setVisibility(View.VISIBLE);
		        	 TitleState = !TitleState;
	        	 }
	        	 handler.postDelayed(runnable, 500);
	         }
	    };
		
		/**
		 * Runs 2400 ms after onFinish: it stops the flipper, plays the page sound unless the
		 * activity is paused, and shows the two buttons, which unlocks onClick.
		 */
		private Runnable runnable2 = new Runnable(){
	         public void run(){
	        	 mFlipper.stopFlipping();	
					if(!onpause){
						soundID = sndpool.play(flipperSound, 1, 1, 0, 0, 1);
					}
	        	 ReplayBtn.setVisibility(View.VISIBLE);
	        	 MainMenuBtn.setVisibility(View.VISIBLE);
	         }
	    };
		
		@Override
		protected void onResume() {
			Log.i("onResume","onResume");
			// Only after a pause: it disables the keyguard through a fresh lock and resumes the
			// paused stream; onPause re-enables the keyguard through that same lock.
			if(onpause){
				KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
				keylock = km.newKeyguardLock("keyguard");
				keylock.disableKeyguard();
				sndpool.resume(soundID);
			}
			onpause = false;
			super.onResume();
		}
		
		@Override
		protected void onPause() {
			Log.i("onPause","onPause");
			// Pauses the current stream and marks the pause so that onResume and runnable2 can
			// check it.
			onpause = true;
			sndpool.pause(soundID);
			if (keylock != null) keylock.reenableKeyguard();
			super.onPause();
		}
		
	    /**
	     * Drives one spin: onTick runs every interval to step the highlight, and onFinish shows
	     * the result.
	     */
	    public class MyCount extends CountDownTimer {
	    	
			public MyCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {

				if(CloseAlertDialog!=null){
					CloseAlertDialog.cancel();
				}
				// Stops the wheel frames and the looping spin sound before the result appears.
				RunnerAnimation.stop();
				sndpool.stop(soundID);
				
	        	// Added here and removed on replay, so each spin attaches the flipper exactly
	        	// once.
	        	RunnerLayout.addView(mFlipper,mFlipper_Rect);
	        	
				// An alpha of 50 out of 255 dims the wheel, pointer and loser picture behind the
				// result page; replay restores 255.
				LoseImg.getBackground().setAlpha(50);
				LoseImg.invalidate();
				Wheel.getBackground().setAlpha(50);
				Wheel.invalidate();
				Pointer.getBackground().setAlpha(50);
				Pointer.invalidate();
				
	        	// Picks the final item from randomtime. With 6 items and randomtime 35, direction
	        	// 2 gives 34 % 6 = 4 and direction 1 gives (8 - 4) % 6 = 4; with 8 items they give
	        	// 34 % 8 = 2 and (8 - 2) % 8 = 6. The chosen row gets blue text and every other
	        	// row grey.
	        	if (direction == 2){
	            	for(int i =0 ; i < State.SelectAllCount ; i++){
	            		if(i == (randomtime - 1) % State.SelectAllCount){
	            			Punish[i].setTextColor(Color.rgb(0, 190 , 255));
		            		selectID = i;
	            			Number[i].setTextColor(Color.BLACK);
	            		}else {
	                		Punish[i].setTextColor(Color.rgb(190, 190 , 190));
	                		Number[i].setTextColor(Color.rgb(190, 190 , 190));
	            		}
	            	}
	        	} else if(direction == 1){
	            	for(int i =0 ; i < State.SelectAllCount ; i++){
	            		if(i == ( (8 - ((randomtime - 1) % State.SelectAllCount) ) % State.SelectAllCount)){
	            			Punish[i].setTextColor(Color.rgb(0, 190 , 255));
	            			selectID = i;
	            			Number[i].setTextColor(Color.BLACK);
	            		}else {
	                		Punish[i].setTextColor(Color.rgb(190, 190 , 190));
	                		Number[i].setTextColor(Color.rgb(190, 190 , 190));
	            		}
	            	}

	        	}
	        	
	        	// With no items, a fixed message takes the place of a punishment text.
	        	if (State.SelectAllCount == 0){
		        	FlipperText.setText("No any punishment Item");
	        	}else {
	        		FlipperText.setText(Punish[selectID].getText());
	        		// Texts longer than 90 characters use a fixed size of 30 instead of the scaled
	        		// State.TextSize * 40.
	        		if (Punish[selectID].getText().toString().length()> 90){
	        			FlipperText.setTextSize(30);
	        		} else {
	        			FlipperText.setTextSize(State.TextSize * 40);
	        		}
	        	}

	        	// Slides the page in; runnable2 finishes the sequence 2400 ms later.
	        	mFlipper.setAnimation(AnimationUtils.loadAnimation(Runner.this, R.anim.push_in));
        		mFlipper.startFlipping();	
        		handler2.postDelayed(runnable2, 2400 );	
	        	
				// Reset for the next spin; direction 0 makes a flick with no sideways motion fall
				// to the clockwise default.
				counttime = 0;
				direction = 0;

			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick lights one row black and greys the rest. Direction 2 lights (counttime
				// + 1) % N, so with N = 8 ticks 1, 2 and 3 light rows 2, 3 and 4; direction 1
				// lights (8 - (counttime + 1) % N) % N, giving rows 6, 5 and 4.
				counttime++;
				if (direction == 2 ){
	            	for(int i =0 ; i < State.SelectAllCount ; i++){
	            		if(i == ((counttime + 1) % State.SelectAllCount)){
	            			Punish[i].setTextColor(Color.BLACK);
	            			Number[i].setTextColor(Color.BLACK);
	            		}else {
	                		Punish[i].setTextColor(Color.rgb(190, 190 , 190));
	                		Number[i].setTextColor(Color.rgb(190, 190 , 190));
	            		}
	            	}
				}else if (direction == 1){
	            	for(int i =0 ; i < State.SelectAllCount ; i++){
	            		if(i == ( (8 - ((counttime + 1) % State.SelectAllCount) ) % State.SelectAllCount)){
	            			Punish[i].setTextColor(Color.BLACK);
	            			Number[i].setTextColor(Color.BLACK);
	            		}else {
	                		Punish[i].setTextColor(Color.rgb(190, 190 , 190));
	                		Number[i].setTextColor(Color.rgb(190, 190 , 190));
	            		}
	            	}
				}
				
			}
			
		 }

}
