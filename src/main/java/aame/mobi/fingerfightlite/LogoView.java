/*
 * Runs the startup splash: onCreate records the screen size and text scale in the shared State,
 * shows a centred logo and a loading dialog, and starts a worker thread that calls updateData.
 * updateData opens the database through DBAdapter and either restores the saved language or, when
 * the langset table has no rows, picks one from the device country, stores it and fills the
 * punishment texts with addData. Both branches post runnable on handler, which after 1600 ms opens
 * MainView and finishes this activity. onPause cancels that pending post and re-enables the
 * keyguard, and a resume after a pause disables it again and posts the jump anew.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//-----------------------------------------------------------
// 
// 0. LogoView
//		ロゴ出力してDataを入力する
//
//------------------------------------------------------------


public class LogoView extends Activity {
	/**
	 * Created and opened in updateData on the worker thread, used by addData while still open, and
	 * closed at the end of updateData.
	 */
	private DBAdapter Database;
	KeyguardManager keyguardManager;
	/**
	 * The single lock created in onCreate; onPause and onResume toggle it.
	 */
	KeyguardManager.KeyguardLock Keylock;
	/**
	 * Dismissed from the worker thread once updateData returns or throws.
	 */
	ProgressDialog progressDialog;
	
	
	/**
	 * Built together with the activity, so runnable posted on it runs on that thread's looper and
	 * not on the worker thread.
	 */
	Handler handler = new Handler();
	/**
	 * True between onPause and the next onResume; it tells onResume to disable the keyguard and
	 * post runnable again.
	 */
	boolean onpause = false;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        					  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.logo);
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        Keylock = keyguardManager.newKeyguardLock("keyguard");
        
        
        DisplayMetrics ScreenSize = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ScreenSize);
		// The size is recorded only while State.LScreenwidthPixels is still zero, with the display
		// height stored as the width and the display width as the height; a 480 by 800 display
		// stores 800 and 480.
		if(State.LScreenwidthPixels==0) {
			State.LScreenwidthPixels = ScreenSize.heightPixels;
			State.LScreenheightPixels = ScreenSize.widthPixels;
		}
		
		
		// Indeterminate, and it stays up until the worker thread below dismisses it.
		progressDialog = ProgressDialog.show(LogoView.this, "", "Now Loading. Please wait....", true);
		
        ////////////////////////////////////////////////////////////////////////////////////////////////
		 Build build = new Build();
		 Log.i("info", build.MODEL);
		 // This override runs after the zero check above, so it replaces the stored size even when
		 // State already held values.
		 if(build.MODEL.equals("MZ604")==true) {State.LScreenwidthPixels=1230;State.LScreenheightPixels=800;}
		 ////////////////////////////////////////////////////////////////////////////////////////////////
		Log.i("State.LScreenwidthPixels", State.LScreenwidthPixels + "");
		Log.i("State.LScreenheightPixels", State.LScreenheightPixels + "");
        
        
		
        // Uses the live display width, not the stored values: 600 pixels or more doubles every
        // text size scaled by State.TextSize, and below that State.TextSize keeps whatever value
        // it had.
        if(ScreenSize.widthPixels>=600) {State.TextSize = 2;}
        
        
		RelativeLayout LogoViewLayout = (RelativeLayout)findViewById(R.id.LogoLayout);
		// The logo spans the display width and 127/480 of its height, so an 800 pixel high display
		// gives 800*127/480 = 211 pixels, centred in the layout.
		RelativeLayout.LayoutParams Logo_Rect = new RelativeLayout.LayoutParams(
				ScreenSize.widthPixels*320/320, ScreenSize.heightPixels*127/480);
		Logo_Rect.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView LogoImage = new ImageView(this);
		LogoViewLayout.addView(LogoImage,Logo_Rect);

		LogoImage.setBackgroundResource(R.drawable.logo_aame);
		
		
		new Thread(){
			public void run(){
				
		        // Any exception from updateData is caught here so the dialog is still dismissed;
		        // runnable is posted only from inside updateData.
		        try {
		        	updateData();
		        } catch (Exception e) {
		        	
				}
				if(progressDialog!=null) progressDialog.dismiss();
			}
		}.start();
		
        
        
    }
    
    // Update & Refresh the Database message 
    public void updateData(){
    	Database = new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
		Database.createTable();
		Database.open();
		Cursor myCursor = Database.getAllTitles("langset",new String[]{"id","language"});
		// An empty langset table takes the first-run branch: a language chosen from the device
		// country is saved and addData fills the texts.
		if ( myCursor.getCount() < 1 ) {
			localeCountry();
			Database.insertLanguage(State.LanguageSet);
			
	        // DBインサート
			addData();
		
		}else{
			myCursor.moveToFirst();
			// Column 1 is language in the requested column order, so the saved value replaces
			// State.LanguageSet.
			State.LanguageSet=myCursor.getInt(1);
			// Both branches post runnable, this one here and the other at the end of addData.
			handler.postDelayed(runnable, 1600);
		}		
		// Closing happens only after addData has finished, since its inserts need the database
		// open.
		myCursor.close();
		Database.close();
    }
    public void addData(){
    	// Each table has 13 rows in the order marked on the right, and each row holds four string
    	// resource ids.
    	int[][] LanguageText_Family={
        		
        		{R.string.Japen_Pun01,R.string.Japen_Pun02,R.string.Japen_Pun03,R.string.Japen_Pun04},//JP
        		{R.string.Korea_Pun01,R.string.Korea_Pun02,R.string.Korea_Pun03,R.string.Korea_Pun04},//KR
        		{R.string.China_Pun01,R.string.China_Pun02,R.string.China_Pun03,R.string.China_Pun04},//CN
        		{R.string.Spain_Pun01,R.string.Spain_Pun02,R.string.Spain_Pun03,R.string.Spain_Pun04},//SP
        		{R.string.Taiwan_Pun01,R.string.Taiwan_Pun02,R.string.Taiwan_Pun03,R.string.Taiwan_Pun04},//TW
        		{R.string.American_Pun01,R.string.American_Pun02,R.string.American_Pun03,R.string.American_Pun04},//US
        		{R.string.France_Pun01,R.string.France_Pun02,R.string.France_Pun03,R.string.France_Pun04},//FR
        		{R.string.Germany_Pun01,R.string.Germany_Pun02,R.string.Germany_Pun03,R.string.Germany_Pun04},//GR
        		{R.string.Malaysia_Pun01,R.string.Malaysia_Pun02,R.string.Malaysia_Pun03,R.string.Malaysia_Pun04},//ML
        		{R.string.Russia_Pun01,R.string.Russia_Pun02,R.string.Russia_Pun03,R.string.Russia_Pun04},//RS
        		{R.string.Vientnames_Pun01,R.string.Vientnames_Pun02,R.string.Vientnames_Pun03,R.string.Vientnames_Pun04},//VT
        		{R.string.Dutch_Pun01,R.string.Dutch_Pun02,R.string.Dutch_Pun03,R.string.Dutch_Pun04},//DH
        		{R.string.Italy_Pun01,R.string.Italy_Pun02,R.string.Italy_Pun03,R.string.Italy_Pun04}//IT
        };
    	
    	int[][] LanguageText_NightClub={
        		
        		{R.string.Japen_Pun05,R.string.Japen_Pun06,R.string.Japen_Pun07,R.string.Japen_Pun08},//JP
        		{R.string.Korea_Pun05,R.string.Korea_Pun06,R.string.Korea_Pun07,R.string.Korea_Pun08},//KR
        		{R.string.China_Pun05,R.string.China_Pun06,R.string.China_Pun07,R.string.China_Pun08},//CN
        		{R.string.Spain_Pun05,R.string.Spain_Pun06,R.string.Spain_Pun07,R.string.Spain_Pun08},//SP
        		{R.string.Taiwan_Pun05,R.string.Taiwan_Pun06,R.string.Taiwan_Pun07,R.string.Taiwan_Pun08},//TW
        		{R.string.American_Pun05,R.string.American_Pun06,R.string.American_Pun07,R.string.American_Pun08},//US
        		{R.string.France_Pun05,R.string.France_Pun06,R.string.France_Pun07,R.string.France_Pun08},//FR
        		{R.string.Germany_Pun05,R.string.Germany_Pun06,R.string.Germany_Pun07,R.string.Germany_Pun08},//GR
        		{R.string.Malaysia_Pun05,R.string.Malaysia_Pun06,R.string.Malaysia_Pun07,R.string.Malaysia_Pun08},//ML
        		{R.string.Russia_Pun05,R.string.Russia_Pun06,R.string.Russia_Pun07,R.string.Russia_Pun08},//RS
        		{R.string.Vientnames_Pun05,R.string.Vientnames_Pun06,R.string.Vientnames_Pun07,R.string.Vientnames_Pun08},//VT
        		{R.string.Dutch_Pun05,R.string.Dutch_Pun06,R.string.Dutch_Pun07,R.string.Dutch_Pun08},//DH
        		{R.string.Italy_Pun05,R.string.Italy_Pun06,R.string.Italy_Pun07,R.string.Italy_Pun08}//IT
        };
    	
    	int[][] LanguageText_Party={
        		
        		{R.string.Japen_Pun09,R.string.Japen_Pun10,R.string.Japen_Pun11,R.string.Japen_Pun12},//JP
        		{R.string.Korea_Pun09,R.string.Korea_Pun10,R.string.Korea_Pun11,R.string.Korea_Pun12},//KR
        		{R.string.China_Pun09,R.string.China_Pun10,R.string.China_Pun11,R.string.China_Pun12},//CN
        		{R.string.Spain_Pun09,R.string.Spain_Pun10,R.string.Spain_Pun11,R.string.Spain_Pun12},//SP
        		{R.string.Taiwan_Pun09,R.string.Taiwan_Pun10,R.string.Taiwan_Pun11,R.string.Taiwan_Pun12},//TW
        		{R.string.American_Pun09,R.string.American_Pun10,R.string.American_Pun11,R.string.American_Pun12},//US
        		{R.string.France_Pun09,R.string.France_Pun10,R.string.France_Pun11,R.string.France_Pun12},//FR
        		{R.string.Germany_Pun09,R.string.Germany_Pun10,R.string.Germany_Pun11,R.string.Germany_Pun12},//GR
        		{R.string.Malaysia_Pun09,R.string.Malaysia_Pun10,R.string.Malaysia_Pun11,R.string.Malaysia_Pun12},//ML
        		{R.string.Russia_Pun09,R.string.Russia_Pun10,R.string.Russia_Pun11,R.string.Russia_Pun12},//RS
        		{R.string.Vientnames_Pun09,R.string.Vientnames_Pun10,R.string.Vientnames_Pun11,R.string.Vientnames_Pun12},//VT
        		{R.string.Dutch_Pun09,R.string.Dutch_Pun10,R.string.Dutch_Pun11,R.string.Dutch_Pun12},//DH
        		{R.string.Italy_Pun09,R.string.Italy_Pun10,R.string.Italy_Pun11,R.string.Italy_Pun12}//IT
        };
    	
    	int[][] LanguageText_Queue={


        		{R.string.Japen_Pun13,R.string.Japen_Pun14,R.string.Japen_Pun15,R.string.Japen_Pun16},//JP
        		{R.string.Korea_Pun13,R.string.Korea_Pun14,R.string.Korea_Pun15,R.string.Korea_Pun16},//KR
        		{R.string.China_Pun13,R.string.China_Pun14,R.string.China_Pun15,R.string.China_Pun16},//CN
        		{R.string.Spain_Pun13,R.string.Spain_Pun14,R.string.Spain_Pun15,R.string.Spain_Pun16},//SP
        		{R.string.Taiwan_Pun13,R.string.Taiwan_Pun14,R.string.Taiwan_Pun15,R.string.Taiwan_Pun16},//TW
        		{R.string.American_Pun13,R.string.American_Pun14,R.string.American_Pun15,R.string.American_Pun16},//US
        		{R.string.France_Pun13,R.string.France_Pun14,R.string.France_Pun15,R.string.France_Pun16},//FR
        		{R.string.Germany_Pun13,R.string.Germany_Pun14,R.string.Germany_Pun15,R.string.Germany_Pun16},//GR
        		{R.string.Malaysia_Pun13,R.string.Malaysia_Pun14,R.string.Malaysia_Pun15,R.string.Malaysia_Pun16},//ML
        		{R.string.Russia_Pun13,R.string.Russia_Pun14,R.string.Russia_Pun15,R.string.Russia_Pun16},//RS
        		{R.string.Vientnames_Pun13,R.string.Vientnames_Pun14,R.string.Vientnames_Pun15,R.string.Vientnames_Pun16},//VT
        		{R.string.Dutch_Pun13,R.string.Dutch_Pun14,R.string.Dutch_Pun15,R.string.Dutch_Pun16},//DH
        		{R.string.Italy_Pun13,R.string.Italy_Pun14,R.string.Italy_Pun15,R.string.Italy_Pun16}//IT
        };
    	
    	
    	
    	
    	 // The TextView only turns a resource id into its text through setText and getText; it is
    	 // never added to a layout.
    	 TextView Punish = new TextView(this);
    	 // Each of the four loops writes 13 × 4 rows, 208 in all; insertTitle gets the text, the
    	 // row index l, the table number 0 to 3, a flag that is 1 for the first two tables and 0
    	 // for the last two, and idx.
    	 for(int l=0;l<13;l++) {
    		 for(int i=0; i < 4; i++) {
    			 int idx;
    			 // idx maps i = 0, 1, 2, 3 to 0, 0, 1, 2, so the first two texts of each row share
    			 // index 0.
    			 if(i<1) idx=i; else idx=i-1;
    			 Punish.setText(LanguageText_Family[l][i]);
    			 Database.insertTitle((String)Punish.getText(), l, 0, 1, idx);
    		 }
    	 }
    	 for(int l=0;l<13;l++) {
    		 for(int i=0; i < 4; i++) {
    			 int idx;
    			 if(i<1) idx=i; else idx=i-1;
    			 Punish.setText(LanguageText_NightClub[l][i]);
    			 Database.insertTitle((String)Punish.getText(), l, 1, 1, idx);
    		 }
    	 }
    	 for(int l=0;l<13;l++) {
    		 for(int i=0; i < 4; i++) {
    			 int idx;
    			 if(i<1) idx=i; else idx=i-1;
    			 Punish.setText(LanguageText_Party[l][i]);
    			 Database.insertTitle((String)Punish.getText(), l, 2, 0, idx);
    		 }
    	 }
    	 for(int l=0;l<13;l++) {
    		 for(int i=0; i < 4; i++) {
    			 int idx;
    			 if(i<1) idx=i; else idx=i-1;
    			 Punish.setText(LanguageText_Queue[l][i]);
    			 Database.insertTitle((String)Punish.getText(), l, 3, 0, idx);
    		 }
    	 }
    	 
				
    	 
    	 // Posted after every insert, so MainView opens only once the texts are stored.
    	 handler.postDelayed(runnable, 1600);
    }
   // Go to MainView
 	private Runnable runnable = new Runnable() {
		public void run() {
			// Left with Back or Home, or already jumped: MainView does not open again.
			if (isFinishing()) return;
			Intent intent = new Intent();
			intent.setClass(LogoView.this, MainView.class);
			startActivity(intent);// 次画面へ起動
			// Finishing keeps the splash off the back stack, so Back from MainView does not return
			// here.
			finish();
		}
   };
   
   /**
    * Maps the country of the current locale, not its language, to a State.Lang value; NL and BE
    * both give dutch, while US and any unmatched code give american.
    */
   public void localeCountry(){
	    	    	
   		Resources res = getResources();
   		Configuration conf = res.getConfiguration();
   		
   		Log.i("Country", conf.locale.getCountry());
   	
		String Country=conf.locale.getCountry();
		
		if(Country.equals("JP")) {
			State.LanguageSet=State.Lang.japan;
		}
		
		else if(Country.equals("KR")) {
			State.LanguageSet=State.Lang.korea;
		}
		
		else if(Country.equals("CN")) {
			State.LanguageSet=State.Lang.china;
		}
		
		else if(Country.equals("US")) {
			State.LanguageSet=State.Lang.american;
		}
		
		else if(Country.equals("IT")) {
			State.LanguageSet=State.Lang.italy;
		}
		
		else if(Country.equals("NL")) {
			State.LanguageSet=State.Lang.dutch;
		}
		else if(Country.equals("BE")) {
			State.LanguageSet=State.Lang.dutch;
		}

		
		
		else if(Country.equals("RU")) {
			State.LanguageSet=State.Lang.russia;
		}
		
		else if(Country.equals("DE")) {
			State.LanguageSet=State.Lang.germany;
		}
		
		else if(Country.equals("TW")) {
			State.LanguageSet=State.Lang.taiwan;
		}
		
		else if(Country.equals("FR")) {
			State.LanguageSet=State.Lang.france;
		}
		
		else {
			State.LanguageSet=State.Lang.american;
		}
	}
   
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 	public void onUserLeaveHint() {
 		Log.i("home", "home");
 		// Home finishes the splash; onPause also removes runnable, so MainView is not opened
 		// afterwards.
 		if(!isFinishing()) finish();
 		super.onUserLeaveHint();
 	}
 	/**
 	 * Back finishes the splash without calling the superclass method, and the pending jump is
 	 * dropped the same way as for Home.
 	 */
 	public void onBackPressed() {
 		if(!isFinishing()) finish();
 	}
 	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 	
 	protected void onResume() {
 		Log.i("onResume", "onResume");
 		if (onpause == true) {
 			// This uses the single lock created in onCreate; onPause re-enables it.
 			Keylock.disableKeyguard();
 			// The pause cancelled the pending jump to MainView, so it is posted again.
 			handler.postDelayed(runnable, 1600);
 		}
 		onpause = false;
 		super.onResume();
 	}
 	
 	protected void onPause() {
 		Log.i("onPause", "onPause");
 		onpause = true;
 		// Cancelling here keeps a splash left in the background from opening MainView; onResume
 		// posts it again with a fresh 1600 ms delay.
 		handler.removeCallbacks(runnable);
 		// No null check is needed because onCreate always creates Keylock before any pause.
 		Keylock.reenableKeyguard();
 		super.onPause();
 	}
 	
 	public void onDestroy() {
 		// Only logs; updateData has already closed the database.
 		Log.i("onDestroy", "onDestroy");
  
 		super.onDestroy();
 	}
}
