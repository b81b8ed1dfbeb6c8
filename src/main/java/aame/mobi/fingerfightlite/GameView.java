/*
 * Runs one timed round of a touch game. onCreate builds a full-screen layout scaled from a 480×320
 * reference and creates a small and a big Ball for each enabled actor; touches on shown balls add
 * to that actor's score. Two Handler loops drive play, and onResume starts both while onPause
 * removes them. runnable ticks once a second to count down and change stages. runnable2 ticks
 * every 10 ms to advance nowtime and move each Ball between disshow, show and click. Scores and
 * actor slots live in State lists, which LoadActorsBall resets, and background music loops from a
 * SoundPool.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class GameView extends Activity implements OnTouchListener{
	
	/**
	 * The first tick comes from onResume and shows 30. The loop then runs down to -2, which is the
	 * game-over stage plus a one-second pause before GameOver starts.
	 */
	int countdown=31 ,counter=0;
	private Handler handler = new Handler();
	private Handler handler2 = new Handler();
	private SoundPool sndpool = null;
	int soundID = 0;
    AbsoluteLayout GameViewLayout;
    TextView Text;
    AbsoluteLayout.LayoutParams Text_Rect;
    View touchView;
    Button btn1;
    ArrayList<Ball> ballList = new ArrayList<Ball>() ;
    Random random = new Random();
    /**
     * Game clock in milliseconds, advanced 10 per runnable2 tick while countdown is above 0. Each
     * Ball's times are compared against it.
     */
    int nowtime = 0;
    DisplayMetrics ScreenSize;
    TextView gameText,nowText;
    AbsoluteLayout.LayoutParams [] ActorPic_Rect = new AbsoluteLayout.LayoutParams [4];
    AbsoluteLayout.LayoutParams [] Score_Rect = new AbsoluteLayout.LayoutParams [4];
    TextView [] Score = new TextView[4];
    ImageView [] Actor = new ImageView [4];
    TextView strText;  
    AnimationDrawable BackAnimation;
    private int backmusicSfx;
    // 給按下Back時彈出的Alert 使用的變量
    private AlertDialog CloseAlertDialog = null;
    // 被暫停後返回時的變量
    boolean onpause = false;
    /**
     * Set only by onResume after a pause, so onPause re-enables the keyguard only when this
     * activity disabled it.
     */
    KeyguardManager.KeyguardLock kl;


    //-------------------------------------UI-------------------------------------	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SET FULL SCREEN
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN ;
        getWindow().setFlags(flags ,flags);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // SET CONTENT
        setContentView(R.layout.gameview);
        // At most 4 streams at once; this pool holds only the background music.
        sndpool = new SoundPool(4,AudioManager.STREAM_MUSIC,5);
        // The background music starts once its sample has loaded; a play before that gives no
        // stream. It is the pool's only sample, and the listener runs on this thread.
        sndpool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
        	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        		soundID=sndpool.play(sampleId, 0.8f, 0.8f, 1, -1, 1.0f);
        		// Loaded while paused: onResume resumes it.
        		if (onpause) sndpool.pause(soundID);
        	}
        });
        new Thread(){
        	public void run() {	
        		try{
        	// The load runs on its own thread.
        	backmusicSfx = sndpool.load(getBaseContext(), R.raw.game1bg, 1);
        		}
        		catch(Exception e){}
        	}
        }.start();
        
        //LAYOUT
        Text = new TextView(this);
        strText = new TextView(this);
        touchView=new View(this);
        for(int i=0;i<Actor.length;i++){
        	Actor[i] = new ImageView(this);	
        }
        for(int i=0;i<Score.length;i++){
        	Score[i] = new TextView(this);	
        }
        GameViewLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);      
        //RECT
        Text_Rect =new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*320/480,
        		State.LScreenheightPixels*200/320,
        		State.LScreenwidthPixels*100/480,
        		State.LScreenheightPixels*60/320);
        AbsoluteLayout.LayoutParams touchView_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*480/480,
        		State.LScreenheightPixels*320/320,
        		State.LScreenwidthPixels*0/480,
        		State.LScreenheightPixels*0/320);
        AbsoluteLayout.LayoutParams Ball_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
            	State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*0/480, 
            	State.LScreenheightPixels*0/320);

        
        // Four actor rows with icons at y 30, 100, 170 and 240 of 320. Each Score_Rect sits 50
        // below its icon.
        ActorPic_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*30/320);
        ActorPic_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*100/320);
        ActorPic_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*170/320);
        ActorPic_Rect[3] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*240/320);
        
        Score_Rect[0]= new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*80/320);
        Score_Rect[1]= new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*150/320);
        Score_Rect[2]= new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*220/320);
        Score_Rect[3]= new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*50/480,
        		State.LScreenheightPixels*50/320,
            	State.LScreenwidthPixels*20/480, 
            	State.LScreenheightPixels*290/320);



        Text.setTextSize(State.TextSize*160);
        Text.setTextColor(Color.WHITE);
        Text.setGravity(Gravity.CENTER_HORIZONTAL);
        
        strText.setTextSize(State.TextSize*20);
        strText.setTextColor(Color.WHITE);
        
        
        //ADD LAYOUT
        GameViewLayout.addView(touchView,touchView_Rect);
        GameViewLayout.addView(Text,Text_Rect);
        GameViewLayout.setBackgroundResource(R.anim.back);  
        // The getBackground cast holds because R.anim.back is set just above as the background.
        // The animation is started at countdown 15.
        BackAnimation = (AnimationDrawable)GameViewLayout.getBackground();
       
        LoadActorsBall();
        int i = 0;
        //ADD BALL
        for (Ball ball:ballList)
        {
        	GameViewLayout.addView(ball, Ball_Rect);
        	// The ID equals the ball's index in ballList, and onTouch relies on that. Balls come
        	// in pairs per actor, so ID/2 is the actor's packed slot.
        	ball.setId(i);
        	ball.ID = i;
        	i++;
        }
        
      //触屏事件监听  
        touchView.setOnTouchListener(this);   

        Log.i("GameView", "GameView");
        
    }
	
    @Override
    public void onConfigurationChanged(Configuration newConfig){
    	Log.i("Configuration", "Configuration");
    	super.onConfigurationChanged(newConfig);  
    	// Both branches are empty, so a rotation only logs and calls super.
    	if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
    	}  
    	else if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
    		}
    	}  
  
	// 計時
    private Runnable runnable = new Runnable() {
	    public void run() {
	    	update();
        }
    };
    // 計算
    private Runnable runnable2 = new Runnable() {
	    public void run() {
	    	ballupdate();
	    	
	    	// Stops re-posting once countdown reaches 0, which freezes nowtime and all ball state
	    	// changes.
	    	if(countdown>0) handler2.postDelayed(this, 10);
        }
    };
	//-------------------------------------GAME-------------------------------------	
    void update(){
    	countdown--;
    	// Reached on the last tick. The exit dialog is dismissed first so it is not left over the
    	// finishing activity. The rest of the method still runs once, but with countdown at -2
    	// nothing re-posts.
    	if (countdown==-2){     		
    		// Active另一個Activity
    		if (CloseAlertDialog != null) {
    			CloseAlertDialog.dismiss();
    		}
			Intent intent = new Intent();	
	        intent.setClass(GameView.this, GameOver.class);
			startActivity(intent);		
			finish(); 
		  }
    	
        Text.setText(countdown+" ");
        if(countdown==15)
        {
        	BackAnimation.start();
        }
        if(countdown==10)
        {
        	Text.setTextColor(Color.rgb(218, 0, 14));
        }
        // From 0 on, every ball is hidden and made unclickable, and its timestamp is reset to the
        // frozen clock.
        if(countdown<=0)
        {
        	for (Ball ball:ballList)
            {
            	ball.setVisibility(ImageView.INVISIBLE);
            	ball.Clickbool = true;
            	ball.nowtime = nowtime;
            }
        	
        }
        // The game-over stage at -1 stops the music and the background animation and shows every
        // actor icon at full alpha. The text is also moved from y 60 down to y 100 of 320.
        if(countdown<=-1)
        {    	
        	sndpool.stop(soundID);
        	Text.setTextSize(State.TextSize*60);
        	Text.setText("Game Over");
        	BackAnimation.stop(); 
        	for(int i=0;i<State.WhichList.size();i++){
        		Actor[i].setAlpha(255);
        	}
        	GameViewLayout.setBackgroundResource(R.drawable.test_background);
        	Text_Rect =new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*320/480,
             		State.LScreenheightPixels*200/320,
             		State.LScreenwidthPixels*100/480,
             		State.LScreenheightPixels*100/320);
        	Text.setLayoutParams(Text_Rect);
        	Text.setGravity(Gravity.CENTER_HORIZONTAL);

        	
        }
    	// Posts the next tick one second later. Ticks continue through 0 and -1 and stop after -2.
    	if(countdown > -2)handler.postDelayed(runnable, 1000);
    }
    
    
    void ballupdate(){
    	// Each tick adds 10, so 100 ticks make one second of game time.
    	if(countdown>0)nowtime+=10;    	
    	for (Ball ball:ballList)
    	{
    		// While countdown is 15 or more, only type-2 balls appear. Type-1 balls join from 14
    		// down.
    		if(countdown>=15 && ball.type!=2) continue;
    		// ball.nowtime marks the ball's last state change. For example, a ball hidden at 2000
    		// with StartTime 500 is tried again from tick 2500.
    		if(ball.state==BallState.disshow && ball.StartTime+ball.nowtime<=nowtime)
    		{
    			//show
    			ball.SetXY();
    			// The ball is shown only when Collide returns true. Otherwise it stays disshow and
    			// gets a new position on the next tick.
    			if(ball.Collide(ballList))
    			{
        			ball.Clickbool = false;
        			ball.nowtime = nowtime;
        			ball.setVisibility(ImageView.VISIBLE);
        			ball.state=BallState.show;
    			}

    		}
    		// A shown ball that was not touched hides after DelayTime ms since it appeared.
    		// ball.getTime() is called before it waits again.
    		if(ball.state==BallState.show && ball.DelayTime+ball.nowtime<=nowtime)
    		{
    			//disshow
            	ball.Clickbool = true;
        		ball.nowtime = nowtime;
        		ball.setVisibility(ImageView.INVISIBLE);
        		ball.getTime();
        		ball.state=BallState.disshow;
    		}
    		// In click state DelayTime is an absolute clock value set by onTouch, not an offset.
    		// The hit ball therefore stays in click for 400 ms, then hides via setPic and getTime.
    		if(ball.state==BallState.click && ball.DelayTime<=nowtime)
    		{
    			//disshow
            	ball.Clickbool = true;
        		ball.nowtime = nowtime;
        		ball.setVisibility(ImageView.INVISIBLE);
        		ball.setPic();
        		ball.getTime();
        		ball.state=BallState.disshow;
    		}
    	}
    	
    }
	//-------------------------------------ACTER BALL-------------------------------------
    private void LoadActorsBall()
    {
    	// Index i of both arrays belongs to actor i. The small ball uses type 1 and the big ball
    	// type 2, with the same image, animation and sound.
    	Ball [] smallball = new Ball[4];
    	Ball [] bigball = new Ball[4];
    	
        smallball[0] = new Ball(getBaseContext(),
        		R.drawable.bu_button , 
        		R.anim.bubomb ,
        		R.raw.bomb1 ,
        		1);
        smallball[1]= new Ball(getBaseContext(), 
        		R.drawable.little, 
        		R.anim.littlebomb,
        		R.raw.bomb2 ,
        		1);
        smallball[2]= new Ball(getBaseContext(), 
        		R.drawable.haha , 
        		R.anim.hahabomb ,
        		R.raw.bomb3 ,
        		1);
        smallball[3]= new Ball(getBaseContext(), 
        		R.drawable.tall_button,
        		R.anim.tallbomb,
        		R.raw.bomb4 ,
        		1);
        
        bigball[0] = new Ball(getBaseContext(),
        		R.drawable.bu_button , 
        		R.anim.bubomb ,
        		R.raw.bomb1 ,
        		2);
        bigball[1]= new Ball(getBaseContext(), 
        		R.drawable.little, 
        		R.anim.littlebomb,
        		R.raw.bomb2 ,
        		2);
        bigball[2]= new Ball(getBaseContext(), 
        		R.drawable.haha , 
        		R.anim.hahabomb ,
        		R.raw.bomb3 ,
        		2);
        bigball[3]= new Ball(getBaseContext(), 
        		R.drawable.tall_button,
        		R.anim.tallbomb,
        		R.raw.bomb4 ,
        		2);


        
        //將Actor清空,設定數值為0
        ballList.clear();
        State.ActorScore.clear();
        State.ActorList.clear();
        State.WhichList.clear();
        State.WhoWin.clear();
        State.WhoLose.clear();

        Integer[] ActPic={R.drawable.bu_icon,R.drawable.little_icon,R.drawable.haha_icon,R.drawable.tall_icon};

    	// Only enabled actors are added, so slots in ActorList, ActorScore, WhichList and the
    	// Actor/Score views are packed in order. They are not indexed by the actor's original
    	// position.
    	for(int i=0;i<State.ActorBool.length;i++){
    		if (State.ActorBool[i] == true){  		
    			// For example, with actors 0 and 2 enabled: WhichList is [0, 2], ballList is
    			// small0, big0, small2, big2 with IDs 0–3, and ball 3 scores into slot 1.
    			State.ActorList.add(ActPic[i]);
    			State.ActorScore.add(0);   
    			State.WhichList.add(i);
    			ballList.add(smallball[i]); 
    			ballList.add(bigball[i]);
    		}
    	}

    	for(int i=0;i<State.WhichList.size();i++){
    		// One icon and score label per enabled actor, placed in the first rows. Icons start at
    		// alpha 100 and are raised to 255 at game over.
    		GameViewLayout.addView(Actor[i],ActorPic_Rect[i]);  
    		Actor[i].setImageResource(State.ActorList.get(i)); 
    		Actor[i].setAlpha(100);	
    		GameViewLayout.addView(Score[i],Score_Rect[i]);
    		Score[i].setText(String.valueOf(State.ActorScore.get(i))+" ");
    		Score[i].setTextSize(State.TextSize*12);
    		Score[i].setTextColor(Color.BLACK);
    		Score[i].setGravity(Gravity.CENTER_HORIZONTAL);

    	}
    }
    @Override  
    public boolean onTouch(View v, MotionEvent event) {  
        // Every pointer in the event is tested, so several fingers can hit different balls in one
        // event.
        int MulIndex=event.getPointerCount();

    	for(int j=0;j<MulIndex;j++){
            for (Ball ball:ballList)
            {
            	// Only clickable balls count. Setting Clickbool to true below stops a second
            	// pointer in the same event from scoring the same ball again.
            	if(ball.rect.contains((int)event.getX(j), (int)event.getY(j)) && ball.Clickbool==false)
            	{
            		// A type-1 ball adds 100 and a type-2 ball adds 50 to the actor in slot ID/2.
            		if(ball.type==1){
                		Integer scoreSmall = State.ActorScore.get(ball.ID/2);
                		scoreSmall +=100;
                		State.ActorScore.set((ball.ID/2), scoreSmall);
                		}
            		if(ball.type==2){
                		Integer scoreBig = State.ActorScore.get(ball.ID/2);
                		scoreBig +=50;
                		State.ActorScore.set((ball.ID/2), scoreBig);
            		}

                	Score[ball.ID/2].setText(String.valueOf(State.ActorScore.get(ball.ID/2)));
                	ball.state=BallState.click;
            		ball.Clickbool = true;
            		// Starts the 400 ms click state that ballupdate resolves.
            		ball.DelayTime = nowtime+400;
                	ball.PlaySound();
            		ball.PlayAni();
            	}
            }
    	}
        return true;  
    }  
    
    
    
	//-------------------------------------SYSTEM-------------------------------------    
    public void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	// 改成按下Back時，彈出是否要結束
	public void onBackPressed() {
		// The timers keep running while the dialog is open. NO only closes the dialog, and YES
		// finishes without going to GameOver.
		CloseAlertDialog = new AlertDialog.Builder(GameView.this)
				.setMessage("Exit Game?")
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
						finish();
					}
				})
				.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
					}
				}).show();

	}

	public void onDestroy() {
		Log.i("GameView", "Destroy");
		
		//結束前對Alert作出動作
		if (CloseAlertDialog != null) {
			CloseAlertDialog.cancel();
		}		
		// Nulls the loops after onPause has already removed their callbacks. Each ball's own sound
		// is released along with the music pool.
		runnable=null;
		handler=null;	
		runnable2=null;
		handler2=null;
		
		sndpool.stop(soundID);
		sndpool.release();
		for (Ball ball:ballList) ball.sound.release();
		System.gc();
		super.onDestroy();
	}

	// 針對被暫停啟動後要重開消除鎖定
	protected void onResume() {
		Log.i("onResume", "onResume");
		
		// True only when returning from a pause, so the first resume leaves the keyguard alone.
		if (onpause) {
			KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			kl = km.newKeyguardLock("keyguard");
			kl.disableKeyguard();
		}
		
		// Both loops restart 300 ms after each resume. countdown and nowtime continue from where
		// they stopped.
		handler.postDelayed(runnable, 300);
		handler2.postDelayed(runnable2, 300);
		// Before the music has loaded, soundID is still 0. The load listener handles a load that
		// finishes while paused.
		sndpool.resume(soundID);
		onpause = false;
		super.onResume();
	}
	
	// 解決程式被暫停時的狀態
	protected void onPause() {
		Log.i("onPause", "onPause");
		onpause = true;
		
		// Removing the pending callbacks freezes the countdown and the game clock until onResume
		// re-posts them.
		handler.removeCallbacks(runnable);
		handler2.removeCallbacks(runnable2);
		sndpool.pause(soundID);
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}


}
