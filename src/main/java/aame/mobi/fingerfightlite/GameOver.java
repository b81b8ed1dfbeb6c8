/*
 * Shows the end-of-round screen. It sorts the shared State score lists, moves every player tied
 * for the top score into State.WhoWin, and picks a background image for that set of winners. It
 * then places the top score and the remaining players' pictures and scores at positions scaled
 * from a 480x320 design. A SoundPool plays a win tune once it has loaded, and plays a click effect
 * when the transparent bomb button is tapped. That tap also starts the bomb animation and, 600 ms
 * later, a Handler runnable opens Runner and finishes this screen, while the onpause flag and
 * soundID tie pause and resume of sound across the lifecycle methods.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

public class GameOver extends Activity  
{
	/**
	 * Holds the exit dialog so onDestroy can cancel it if it is still showing; it stays null until
	 * back is first pressed.
	 */
	private AlertDialog CloseAlertDialog = null;
	private Button Bomb;
	private AnimationDrawable BombAnimation;
	private SoundPool sndpool = null;
	private int hitOkSfx;
	/**
	 * Stream ID from the latest play call; pause, resume and stop in the lifecycle methods act on
	 * this one stream.
	 */
	private int soundID;
	private Handler handler = new Handler();
	/**
	 * Set on the first bomb tap and never reset, so later taps neither restart the animation nor
	 * post the runnable again.
	 */
	boolean Touch=false;
	private int backsound;
	/**
	 * True between onPause and onResume; the load listener and onResume both read it.
	 */
	boolean onpause=false;
	/**
	 * Obtained in onResume only when returning from a pause; onPause re-enables the keyguard
	 * through it if it is set.
	 */
	KeyguardManager.KeyguardLock kl;
	private Runnable runnable = new Runnable()
	{
		public void run()
		{ 
// 回到Runner並結束本頁
			Intent intent = new Intent();		 
		    intent.setClass(GameOver.this,Runner.class);		     
		    GameOver.this.startActivity(intent);
		    // Finishing here keeps this screen from staying on the back stack behind Runner.
		    GameOver.this.finish();
		}
	};
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隱藏標題列
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	// 切换到全屏幕模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	// 設置GameOverUI
        setContentView(R.layout.gameover);
        // Allows up to four streams at once on the music stream.
        sndpool = new SoundPool(4,AudioManager.STREAM_MUSIC,5);
//Background Music
	// Played once its sample has loaded; a play before that gives no stream.
	sndpool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
		public void onLoadComplete(SoundPool pool, int sampleId, int status) {
			// The listener fires once for each load, so the sample ID check keeps the click effect
			// from being played when it finishes loading.
			if (sampleId != backsound) return;
			soundID=sndpool.play(backsound, 1.0f, 1.0f, 0, 0, 1.0f);
			// Loaded while paused: onResume resumes it.
			if (onpause) sndpool.pause(soundID);
		}
	});
	hitOkSfx = sndpool.load(getBaseContext(),R.raw.book2, 0);
	backsound = sndpool.load(getBaseContext(),R.raw.game1win, 0);
	ImageView BombPic=new ImageView(this);
	Bomb=new Button(this);
	Bomb.setBackgroundResource(R.drawable.transparent);
//取得各版面代表值	
	AbsoluteLayout GameOverLayout = 
		(AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
	BombPic.setBackgroundResource(R.drawable.gamebomb);
	// The cast holds only if gamebomb is an animation-list drawable; any other drawable type
	// throws ClassCastException here.
	BombAnimation = (AnimationDrawable) BombPic.getBackground();
	AbsoluteLayout.LayoutParams[] ActorPic_Rect = new AbsoluteLayout.
		LayoutParams[4];
	AbsoluteLayout.LayoutParams[] Score_Rect = new AbsoluteLayout.
		LayoutParams[4];
	// Arguments are width, height, x and y, each multiplied before dividing to keep precision. On
	// an 800x480 screen this slot is 83x75 at x=713, y=382.
	ActorPic_Rect[0] = new AbsoluteLayout.LayoutParams(
        	State.LScreenwidthPixels*50/480,State.LScreenheightPixels*50/320,
        	State.LScreenwidthPixels*428/480,State.LScreenheightPixels
        	*255/320);			
	ActorPic_Rect[1] = new AbsoluteLayout.LayoutParams(
        	State.LScreenwidthPixels*50/480,State.LScreenheightPixels*50/320,
        	State.LScreenwidthPixels*428/480,State.LScreenheightPixels
        	*190/320);			
	ActorPic_Rect[2] = new AbsoluteLayout.LayoutParams(
        	State.LScreenwidthPixels*50/480,State.LScreenheightPixels*50/320,
        	State.LScreenwidthPixels*428/480,State.LScreenheightPixels
        	*125/320);	
	// Each score slot sits 45 design units below its picture, and rows step 65 units up the screen
	// from slot 0.
	Score_Rect[0] = new AbsoluteLayout.LayoutParams(
        	State.LScreenwidthPixels*50/480,State.LScreenheightPixels*50/320,
        	State.LScreenwidthPixels*430/480,State.LScreenheightPixels
        	*300/320);	
	Score_Rect[1] = new AbsoluteLayout.LayoutParams(
        	State.LScreenwidthPixels*50/480,State.LScreenheightPixels*50/320,
        	State.LScreenwidthPixels*430/480,State.LScreenheightPixels
        	*235/320);	
	Score_Rect[2] = new AbsoluteLayout.LayoutParams(
		State.LScreenwidthPixels*50/480,State.LScreenheightPixels*50/320,
		State.LScreenwidthPixels*430/480,State.LScreenheightPixels
		*170/320);	
	AbsoluteLayout.LayoutParams TopPoint_Rect = new AbsoluteLayout.
		LayoutParams(State.LScreenwidthPixels*100/480,
		State.LScreenheightPixels*100/320,
		State.LScreenwidthPixels*315/480,State.LScreenheightPixels*70/320);
	AbsoluteLayout.LayoutParams Bomb_Rect = new AbsoluteLayout.
		LayoutParams(State.LScreenwidthPixels*100/480,
		State.LScreenheightPixels*100/320,
		State.LScreenwidthPixels*0/480,State.LScreenheightPixels*220/320);
	// The explosion image covers the left 385x320 design area and is added after the bomb button,
	// so it draws over it.
	AbsoluteLayout.LayoutParams BombPic_Rect = new AbsoluteLayout.
		LayoutParams(State.LScreenwidthPixels*385/480,
		State.LScreenheightPixels*320/320,
		State.LScreenwidthPixels*0/480,State.LScreenheightPixels*0/320);	
	ImageView[]Actor = new ImageView[3];
	TextView[]Score = new TextView[3];
	TextView TopPoint = new TextView(this);
//產生各版面元素
	for(int i=0;i<Actor.length;i++)
	Actor[i] = new ImageView(this);	
	for(int i=0;i<Score.length;i++)
        Score[i] = new TextView(this);	
//巡覽排序最高分數
        for(int i=0;i<State.WhichList.size();i++)
	{
		// Bubble sort in ascending score order. Each swap moves ActorScore, ActorList and
		// WhichList together, so index j in all three lists keeps referring to the same player.
		// The three lists must therefore be at least WhichList.size() long.
		for(int j=0;j<State.WhichList.size()-1;j++)
		if(State.ActorScore.get(j+1)<State.ActorScore.get(j))
		{
			Integer tmp=State.ActorScore.get(j);
			State.ActorScore.set(j,State.ActorScore.get(j+1));
			State.ActorScore.set(j+1,tmp);	
			tmp=State.ActorList.get(j);
			State.ActorList.set(j,State.ActorList.get(j+1));
			State.ActorList.set(j+1,tmp);
			tmp=State.WhichList.get(j);
			State.WhichList.set(j,State.WhichList.get(j+1));
			State.WhichList.set(j+1,tmp);
		}
	}
//將分數最高者做最末比較之標準
	int TopScore=State.ActorScore.get(State.ActorScore.size()-1);
//將優勝者WhichList使用者ID移入贏List
	for(int i=State.WhichList.size()-1;i>=0;i--)
	{
		// TopScore is an int, so the Integer is unboxed and the values are compared.
		if(State.ActorScore.get(i)==TopScore)
		{
			State.WhoWin.add(State.WhichList.get(i));
			State.WhichList.remove(i);
		}
	}
//依據WhoWin List內之優勝者組合設定背景圖
	switch(State.WhoWin.size())
	{
		// Each winner ID from 0 to 3 has its own image; any other ID leaves the layout's
		// background as it is.
		case 1:
			switch(State.WhoWin.get(0))
			{
				case 0:
					GameOverLayout.setBackgroundResource
							(R.drawable.win_bu);
					break;
				case 1:
					GameOverLayout.setBackgroundResource
							(R.drawable.win_little);
					break;
				case 2:
					GameOverLayout.setBackgroundResource
							(R.drawable.win_haha);
					break;
				case 3:
					GameOverLayout.setBackgroundResource
							(R.drawable.win_tall);
					break;	
			}
		break;
		// Pairs are matched with the higher ID first; any pair not listed uses the last else
		// image.
		case 2:
 
			if(State.WhoWin.get(0)==1&&State.WhoWin.get(1)==0)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_little_bu);
			else if(State.WhoWin.get(0)==2&&State.WhoWin.get(1)==0)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_bu);
			else if(State.WhoWin.get(0)==3&&State.WhoWin.get(1)==0)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_bu_tall);
			else if(State.WhoWin.get(0)==2&&State.WhoWin.get(1)==1)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_little);
			else if(State.WhoWin.get(0)==3&&State.WhoWin.get(1)==1)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_little_tall);
			else GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_tall);
		break;
		// Three orderings are matched explicitly; every other triple falls to the final else
		// image.
		case 3:
			 
			if(State.WhoWin.get(0)==2&&State.WhoWin.get(1)==1&&
				State.WhoWin.get(2)==0)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_little_bu);
			else if(State.WhoWin.get(0)==3&&State.WhoWin.get(1)==1&&
				State.WhoWin.get(2)==0)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_little_bu_tall);
			else  if(State.WhoWin.get(0)==3&&State.WhoWin.get(1)==2&&
				State.WhoWin.get(2)==0)
				GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_bu_tall);
			else 
				GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_little_tall);
		break;
		// Four winners means every player tied for the top score.
		case 4:
 
			GameOverLayout.setBackgroundResource
					(R.drawable.win_haha_little_bu_tall);
		break;
	}
//加入最高分、引爆鈕、爆炸圖與其餘角色之圖片及分數
        GameOverLayout.addView(TopPoint,TopPoint_Rect);
	GameOverLayout.addView(Bomb,Bomb_Rect);
	GameOverLayout.addView(BombPic,BombPic_Rect);
	TopPoint.setText(String.valueOf(TopScore));        
	// State.TextSize scales the fixed sizes, 35 here and 12 for the other scores.
	TopPoint.setTextSize(State.TextSize*35);
        TopPoint.setTextColor(Color.BLACK);
	// Only non-winners are still in WhichList, so at most three entries remain. That limit matches
	// the sizes of Actor, Score and the three filled Rect slots; index 3 of the 4-slot arrays is
	// never used.
	for(int i=0;i<State.WhichList.size();i++)
	{
		// The winners remain at the tail of ActorList and ActorScore. This means the first
		// WhichList.size() entries are exactly the non-winners, with the lowest score in slot 0,
		// nearest the bottom of the screen.
		GameOverLayout.addView(Actor[i],ActorPic_Rect[i]);
		Actor[i].setBackgroundResource(State.ActorList.get(i));
        	GameOverLayout.addView(Score[i],Score_Rect[i]);
		Score[i].setText(String.valueOf(State.ActorScore.get(i)));
		Score[i].setTextSize(State.TextSize*12);
        	Score[i].setTextColor(Color.BLACK);
		Score[i].setGravity(Gravity.CENTER_HORIZONTAL);
	}
//設定引爆鈕功能
	Bomb.setOnClickListener(
		new View.OnClickListener()
	{
                public void onClick(View v){
                        if(!Touch){
					Touch=true;
					BombAnimation.start();
					soundID=sndpool.play(hitOkSfx, 
						1.0f, 1.0f, 0, 0, 1.0f); 
                                	// The 600 ms delay lets the animation and the effect start
                                	// before the runnable leaves this screen.
                                	handler.postDelayed(runnable,600);
				 	
                             }
	}
	});
	 

//廣告顯示設定
	AdView adView = (AdView)this.findViewById(R.id.adView);
	 // The ad is shown when one arrives and hidden when loading fails, and the other callbacks do
	 // nothing. The layout must contain a view with id adView, or this call throws
	 // NullPointerException.
	 adView.setAdListener(new AdListener() {
                public void onReceiveAd(Ad arg0) {
                      
                        adView.setVisibility(AdView.VISIBLE); 
                }

                public void onPresentScreen(Ad arg0) {
                }

                public void onLeaveApplication(Ad arg0) {
                }

                public void onFailedToReceiveAd(Ad arg0,
                                AdRequest.ErrorCode arg1) {
                        adView.setVisibility(AdView.INVISIBLE);
                }

                public void onDismissScreen(Ad arg0) {
                }
                });
         
        	AdRequest request = new AdRequest();
         	adView.loadAd(request);
        Log.i("View", "GameOver");
     }
//設定螢幕橫豎轉化時
   @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
	 Log.i("Configuration","Configuration");
  	super.onConfigurationChanged(newConfig);
   	
	if(this.getResources().getConfiguration().orientation !=Configuration.ORIENTATION_LANDSCAPE)
  	{
		Configuration config = this.getResources().getConfiguration(); 
    		if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) 
		{ int h = config.orientation;
		}

	}
    }

  @Override 
  public void onUserLeaveHint(){ 
    super.onUserLeaveHint();
  }
  /** 只處理BACK鍵的放開事件 */
  @Override 
  public boolean onKeyUp(int keyCode, KeyEvent event) {  
    // Only BACK is passed to the superclass, which leads to onBackPressed. Every other key release
    // returns false, so it is left unhandled here.
    if(keyCode == KeyEvent.KEYCODE_BACK){         
      return super.onKeyUp(keyCode, event);
    }
    else{
    	return false; 
	}
  }
 
@Override
public void onBackPressed()
 {
 	// YES finishes this activity; NO does nothing beyond the dialog closing. The dialog is kept in
 	// CloseAlertDialog for onDestroy.
 	CloseAlertDialog = new AlertDialog.Builder(this).setMessage("Exit Game?")
	.setPositiveButton("YES",new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialoginterface, int i)
		{
			 
			finish();
		}		    		 
	})
	.setNegativeButton("NO",new DialogInterface.OnClickListener()
	{//放棄按鈕的動作
		public void onClick(DialogInterface dialoginterface, int i)
		{
		}		    		 
	}).show();
  }
    @Override
    public void onDestroy()
    {
	Log.i("GameOver", "Destroy");
	// Cancelling the dialog stops it from outliving the destroyed activity's window.
	if(CloseAlertDialog!=null)CloseAlertDialog.cancel();
	// Removing the runnable stops a pending move to Runner from firing after destruction, for
	// example when back and YES follow a bomb tap within 600 ms.
	handler.removeCallbacks(runnable);
	handler = null;
        // Stops the tracked stream before release frees all of the pool's samples.
        sndpool.stop(soundID);sndpool.release();System.gc();super.onDestroy();
    }
   @Override
   protected void onResume() { //從背景回到前景時恢復音效
	  Log.i("onResume","onResume");	
	   // The keyguard is disabled only when coming back from a pause. A first resume after
	   // onCreate only clears the flag.
	   if(onpause){
		   KeyguardManager km =((KeyguardManager)getSystemService(KEYGUARD_SERVICE));
		   kl = km.newKeyguardLock("keyguard");
		   kl.disableKeyguard();
		   sndpool.resume(soundID);}
		   onpause=false;
        super.onResume();
    }
    @Override
   protected void onPause() { //當系統轉為backgroud時暫停音效
	    Log.i("onPause","onPause");
	    // Setting the flag first means a background tune that finishes loading later is paused
	    // right after it starts.
	    onpause=true;
	
	sndpool.pause(soundID);
        if (kl != null) kl.reenableKeyguard();
        super.onPause();
    }
}
