package aame.mobi.fingerfightlite;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * A tappable ball on an absolute layout. Its position is random on the 480x320 reference grid, and
 * it has a collision box in real pixels.
 */
public class Ball extends ImageView {
    public  int  	  	 ID;
    Rect   	 		rect;// 創造衝突方塊
    public int 	  	 type ;
    public int pointX;
    public int pointY;
    public int StartTime;
    public int DelayTime;
    public int nowtime=0;
    boolean Clickbool = true;
    BallState state;
    Random 	random	 = new Random();
    private int  	Image ;
    private int  	AniImage;
    SoundPool sound;
    int  	hitOkSfx;
    int 	soundID;
    int LScreenwidthPixels 	;
    int LScreenheightPixels;
    int rand;
    AnimationDrawable BigBombAni ;
    /**
     * 迷你球,球底圖 , 破掉圖
     * @param context
     * @param Image
     * @param AniImage
     * @param soundsrc
     * @param type
     */
	public Ball(Context context,	 int Image, int AniImage,int soundsrc,int type) {
		super(context);
		this.Image= Image;
		this.type=type;
		this.AniImage = AniImage;
		this.setBackgroundResource(Image);
		// Each ball owns its own pool of up to 3 streams, and the hit sound is loaded once here.
		sound = new SoundPool(3,AudioManager.STREAM_MUSIC,5);
		hitOkSfx = sound.load(context,soundsrc,0);
		state=BallState.disshow;
		LScreenwidthPixels 	 = State.LScreenwidthPixels ;
		LScreenheightPixels = State.LScreenheightPixels ;
		// The first appearance waits 0 to 900 in steps of 100. The shown time is 800 to 1700.
		StartTime=random.nextInt(10)*100;
		DelayTime=(random.nextInt(10)*100)+800;
		// A placeholder box until SetXY places the ball; Clickbool keeps it from being hit until it shows.
		this.rect		=new Rect(-50, -50,50,50); //創造一個碰撞方塊
		this.setVisibility(INVISIBLE);
	}
	
	public void PlaySound() {
		soundID = sound.play(hitOkSfx, 1,1, 0, 0, 1);
		
	}
	public void SetXY()
	{
		int ix;
		int iy;
		if (type == 1)
		{
			// The X range stops at 429 and the Y range at 266, so a type 1 ball 50x54 ends by
			// 480x320 on the reference grid.
			pointX 			= random.nextInt(430);  //X座標
			pointY 			= random.nextInt(267); //Y座標
			// Size on the 480x320 grid: 50x54 for type 1, 75x81 for the rest.
			ix=50;iy=54;
		}
		else
			{
			pointX 			= random.nextInt(406);  //X座標
			pointY 			= random.nextInt(240); //Y座標
			ix=75;iy=81;}
		AbsoluteLayout.LayoutParams Ball_Rect = 
				new AbsoluteLayout.LayoutParams(
						LScreenwidthPixels *ix /480,
						LScreenheightPixels * iy /320, 
						LScreenwidthPixels *pointX /480, 
						LScreenheightPixels *pointY /320);
		this.setLayoutParams(Ball_Rect);
	  	// Same scaled position and size as the layout params. Collide compares these boxes.
	  	rect=new Rect(LScreenwidthPixels *pointX /480, 
	  				LScreenheightPixels *pointY /320,
	  				LScreenwidthPixels *pointX /480 + LScreenwidthPixels *ix /480,
	  				LScreenheightPixels *pointY /320 + LScreenheightPixels *iy /320); //創造一個碰撞方塊
	}
	  public void getTime()
	  {
		  // Later rounds wait 500 to 1400, so a ball never reappears at once.
		  StartTime=(random.nextInt(10)*100)+500;
		  DelayTime=(random.nextInt(10)*100)+800;
	  }
	  public void PlayAni()
	  {
		  this.setBackgroundResource(AniImage);
		  // The background is expected to be an animation-list drawable, or the cast fails.
		  BigBombAni = (AnimationDrawable)this.getBackground();
		  BigBombAni.start();
	  }
	  public void setPic()
	  {
		  this.setBackgroundResource(Image);
	  }
	  /**檢查是否與其他球重疊，沒有重疊時回傳 true*/
	  public boolean Collide(ArrayList<Ball> BallList)
	  {
		  boolean bool=true;
	      // The ball skips itself by ID, so IDs must be unique within the list.
	      for(int i=0;i<BallList.size();i++)
	            if(BallList.get(i).ID!=this.ID)
	                if(rect.intersect(BallList.get(i).rect))
	                  {
	                    bool=false;
	                    break;
	                    }
	        return bool;
	  }

}
