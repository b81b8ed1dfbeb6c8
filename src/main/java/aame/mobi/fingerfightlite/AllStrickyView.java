/*
 * Shows a full-screen list of the punishment texts chosen for the current language, first reading
 * the rows already marked selected, then topping up with random picks until State.SelectAllCount
 * ids sit in State.Select. Every chosen id is written back as selects=1, then read again by id to
 * build numbered text rows. Positions are scaled from a 480x320 reference grid to State's
 * landscape screen size. Start leads to ActorSelView and Back to PunishmentView, and both finish
 * this screen. An ad becomes visible only once it arrives, and pause/resume toggle a keyguard
 * lock.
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
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

public class AllStrickyView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow()
			.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.allstrickyview);
		// Eight rows match the eight StickyText_Rect positions, so index i below must stay under
		// 8.
		TextView[]	StickyText		= new TextView[8];
		  
		AbsoluteLayout.LayoutParams[] StickyText_Rect		= 
				new AbsoluteLayout.LayoutParams[8];
		Random ran 						 = new Random();
		
		Button StartButton	   			 = new Button(this);
		Button BackButton	   			 = new Button(this);
		TextView StartText	   			 = new TextView(this);
		TextView BackText	   			 = new TextView(this);
		StartText.setText("Start");
		BackText.setText("Back");
		StartText.setTextColor(Color.RED);
		BackText.setTextColor(Color.RED);
		StartText.setTextSize(18*State.TextSize);
		BackText.setTextSize(18*State.TextSize);
		StartText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		BackText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		StartButton.setBackgroundResource(R.drawable.transparent);
		BackButton.setBackgroundResource(R.drawable.transparent);

		AbsoluteLayout AllStrickyViewLayout = 
						(AbsoluteLayout)findViewById(R.id.AbsoluteLayout01);
		final DBAdapter Database = new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
		Database.open();
		//get selected titles of the current language
		Cursor myCursor = Database.getSelect(State.LanguageSet,1);
		//found select count
		State.SelectCount = myCursor.getCount();
		// Copies column 0 (the id) of each already-selected row into State.Select, in cursor
		// order.
		for(int i=0;i<State.SelectCount;i++)
		{
		    myCursor.moveToPosition( i ); 
		  //found select array ID
		    State.Select[i]  = myCursor.getInt(0);
		}
		myCursor.close();
		// fill the remaining slots with random titles, retrying on duplicates or empty blocks
		int k=State.SelectCount;
		// k starts after the stored picks, so with 3 stored and SelectAllCount 8, slots 3..7 are
		// drawn. Each pass takes a block from nextInt(4), which is 0 to 3, then a random row of
		// that block. k-- paired with the loop's k++ retries the same slot.
		for(;k<State.SelectAllCount;k++)
		{
			int block = ran.nextInt(4);
			Log.i("block"+(k),""+block);
			myCursor = Database.getTitle(State.LanguageSet, block);
			int total=myCursor.getCount();
			// An empty block would make nextInt(0) throw, so the else branch closes the cursor and
			// redraws the slot.
			if(total > 0)
			{
				int id = ran.nextInt(total);
				myCursor.moveToPosition( id ); 
				State.Select[k]  = myCursor.getInt(0);
				Log.i("id"+(k),""+myCursor.getInt(0));
				State.SelectCount++;
				// Compares the new id with every earlier slot. A match undoes both the slot and
				// the count, so the next pass redraws it.
				if(k>0)
					for(int j=0;j<k;j++)
						if(State.Select[k]==State.Select[j])
						{
							k--;
							State.SelectCount--;
						}	
				myCursor.close();
			}
			else
			{
				myCursor.close();
				k--;
			}
		}	
		// add allselect to Select
		for(int i=0;i<State.SelectAllCount;i++)
		{
			// Marks each chosen id with selects=1, so a later getSelect(language,1) returns them.
			// Rows already selected are rewritten with the same value.
			Database.updateSelectsTitle(State.Select[i],1);
			Log.i("State.Select"+(i),""+State.Select[i]);
		}
		// Closed here and reopened below for the text lookups.
		Database.close();

		//new button rect
		AbsoluteLayout.LayoutParams 
		StartText_Rect   = new AbsoluteLayout.LayoutParams(
				100*State.LScreenwidthPixels/480,
				25*State.LScreenheightPixels/320, 
				430*State.LScreenwidthPixels/480, 
				191*State.LScreenheightPixels/320);
		// Each rect is (width, height, x, y) on the 480x320 grid, scaled with integer division. On
		// 800x480 the Back label gets 100*800/480=166 wide, 25*480/320=37 high, x 30*800/480=50
		// and y 84*480/320=126.
		AbsoluteLayout.LayoutParams 
		BackText_Rect   = new AbsoluteLayout.LayoutParams(
				100*State.LScreenwidthPixels/480,
				25*State.LScreenheightPixels/320, 
				30*State.LScreenwidthPixels/480, 
				84*State.LScreenheightPixels/320);
		// The buttons are large transparent hit areas. The red labels placed inside them supply
		// the visible text.
		AbsoluteLayout.LayoutParams 
		StartButton_Rect   = new AbsoluteLayout.LayoutParams(
				158*State.LScreenwidthPixels/480,
				155*State.LScreenheightPixels/320, 
				323*State.LScreenwidthPixels/480, 
				157*State.LScreenheightPixels/320);
		AbsoluteLayout.LayoutParams 
		BackButton_Rect   = new AbsoluteLayout.LayoutParams(
				65*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				18*State.LScreenwidthPixels/480, 
				79*State.LScreenheightPixels/320);
		// All rows share the size 238x35, step down the screen from y 42 to 270, and differ
		// slightly in x.
		StickyText_Rect[0]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				88*State.LScreenwidthPixels/480, 
				42*State.LScreenheightPixels/320);
		StickyText_Rect[1]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				98*State.LScreenwidthPixels/480, 
				73*State.LScreenheightPixels/320);
		StickyText_Rect[2]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				98*State.LScreenwidthPixels/480, 
				105*State.LScreenheightPixels/320);
		StickyText_Rect[3]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				98*State.LScreenwidthPixels/480, 
				137*State.LScreenheightPixels/320);
		StickyText_Rect[4]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				105*State.LScreenwidthPixels/480, 
				171*State.LScreenheightPixels/320);
		StickyText_Rect[5]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				87*State.LScreenwidthPixels/480, 
				203*State.LScreenheightPixels/320);
		StickyText_Rect[6]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				99*State.LScreenwidthPixels/480, 
				237*State.LScreenheightPixels/320);
		StickyText_Rect[7]	= new AbsoluteLayout.LayoutParams(
				238*State.LScreenwidthPixels/480,
				35*State.LScreenheightPixels/320, 
				100*State.LScreenwidthPixels/480, 
				270*State.LScreenheightPixels/320);

		// Buttons are added before the labels, so the labels draw over them.
		AllStrickyViewLayout.addView(StartButton,StartButton_Rect);
		AllStrickyViewLayout.addView(BackButton,BackButton_Rect);
		AllStrickyViewLayout.addView(StartText,StartText_Rect);
		AllStrickyViewLayout.addView(BackText,BackText_Rect);
		Database.open();
		for(int i=0;i<State.SelectAllCount;i++)
		{
		    // getID returns a cursor already moved to its first row. Column 1 is the punishment
		    // text, shown as "1. text" and cut with an ellipsis when too long.
		    myCursor = Database.getID(State.Select[i]);
		    StickyText[i]	= new TextView(this);
		    StickyText[i].setText((i+1)+". "+myCursor.getString(1));
		    StickyText[i].setTextColor(Color.BLACK);
		    StickyText[i].setGravity(Gravity.CENTER_VERTICAL);
		    StickyText[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		    StickyText[i].setEllipsize(TextUtils.TruncateAt.END);
		    StickyText[i].setTextSize(12*State.TextSize);
		    AllStrickyViewLayout.addView(StickyText[i],StickyText_Rect[i]);
			myCursor.close();
		}
		Database.close();
		
		// finish() drops this screen, so back from ActorSelView does not return here.
		StartButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(AllStrickyView.this, ActorSelView.class);
				AllStrickyView.this.startActivity(intent);
				AllStrickyView.this.finish();
				System.gc();
			}
		});
		BackButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
		    	Intent intent=new Intent();
		    	intent.setClass(AllStrickyView.this, PunishmentView.class);
		    	AllStrickyView.this.startActivity(intent);
		    	AllStrickyView.this.finish();
			}
		});

		// The AdView comes from the layout. It is hidden on a failed load and shown on a received
		// ad.
		final AdView adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {

			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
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
		AdRequest request=new AdRequest();	
		adView.loadAd(request);
		
		Log.i("AllStricky","AllStricky");
	}
	
	/**偵測螢幕轉向*/
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration","Configuration");
	    super.onConfigurationChanged(newConfig);
	    if (this.getResources().getConfiguration().orientation
	            != Configuration.ORIENTATION_LANDSCAPE) {
	    	int orientation;
	        orientation = this.getResources().getConfiguration().orientation;
	        return;
	    }

	}
	/**
	 * onpause records that a pause happened since the last resume. kl holds the lock created in
	 * onResume.
	 */
	boolean onpause=false;
	KeyguardManager.KeyguardLock kl;
	  @Override    public void onBackPressed(){
			// The back key asks for confirmation: YES finishes the activity and NO only closes the
			// dialog.
			new AlertDialog.Builder(AllStrickyView.this).setMessage("Exit Game?")
			.setPositiveButton("YES", new DialogInterface.OnClickListener() { 
	             public void onClick(DialogInterface dialoginterface, int i) {                    
	            	 AllStrickyView.this.finish();
	             }   
	         })  
	         .setNegativeButton("NO",new DialogInterface.OnClickListener() {  
	             public void onClick(DialogInterface dialoginterface, int i) {  
	             }   
	         }).show();
	    }
	
	@Override
	protected void onResume()
	{
		// The keyguard is disabled only when returning from a pause, not on the first start.
		if(onpause)
		{
		KeyguardManager km = (KeyguardManager)this.
				getSystemService(Activity.KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		}
		 onpause=false;
		Log.i("onResume","onResume");
	    super.onResume();
	}

	@Override
	protected void onPause() {
		Log.i("onPause","onPause");
		onpause=true;
		// kl is null until a resume after a pause has created it, so early pauses skip
		// re-enabling.
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}
	
	@Override
	public void onDestroy(){
		Log.i("AllStricky","Destroy");
		System.gc();
		super.onDestroy();
	}

}
