/*
 * Builds a full-screen instruction page on an absolute layout. It places four groups of images
 * (selector, circle button and arrow), a localized explanation text and a ">>" button, with every
 * position scaled from a 480x320 design to the screen size held in State. Tapping ">>" starts
 * Game1HowTo2 and finishes this page, while Back asks for confirmation before finishing. onPause
 * and onResume share the onpause flag and the kl lock: a pause re-enables the keyguard, and the
 * next resume disables it again.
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
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Game1HowTo extends Activity {
	private AbsoluteLayout Game1HowToLayout;
	/**
	 * Entry i of these three arrays is created and added to the layout together in the loop in
	 * onCreate, and all three hold exactly four entries.
	 */
	private ImageView[] Selector = new ImageView[4];
	private ImageView[] Circle = new ImageView[4];
	private ImageView[] Arrow = new ImageView[4];
	private TextView Explain;
	private Button NextPage;
	/**
	 * State.LanguageSet is used directly as the index into this array, so it must lie in 0..12;
	 * any other value throws ArrayIndexOutOfBoundsException when onCreate sets the text.
	 */
	private int[] LanguageText = {R.string.Japen_Desc,
									R.string.Korea_Desc,
									R.string.China_Desc,
									R.string.Spain_Desc,
									R.string.Taiwan_Desc,
									R.string.American_Desc,
									R.string.France_Desc,
									R.string.Germany_Desc,
									R.string.Malaysia_Desc,
									R.string.Russia_Desc,
									R.string.Vientnames_Desc,
									R.string.Dutch_Desc,
									R.string.Italy_Desc
									};
	/**
	 * Set only by onPause and cleared by onResume, so the first resume after creation leaves the
	 * keyguard alone.
	 */
	boolean onpause = false;
	/**
	 * Stays null until a resume that follows a pause, which is why onPause checks for null before
	 * using it.
	 */
	KeyguardManager.KeyguardLock kl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game1howto);
		Explain = new TextView(this);
		NextPage = new Button(this);
		Game1HowToLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
		AbsoluteLayout.LayoutParams[] Selector_Rect = new AbsoluteLayout.LayoutParams[4];
		AbsoluteLayout.LayoutParams[] Circle_Rect = new AbsoluteLayout.LayoutParams[4];
		AbsoluteLayout.LayoutParams[] Arrow_Rect = new AbsoluteLayout.LayoutParams[4];
		// Each LayoutParams takes (width, height, x, y), scaled with integer math by multiplying
		// before dividing. For a screen 800 wide, the width is 85*800/480 = 141 (141.67 truncated)
		// and x is 20*800/480 = 33.
		Selector_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*85/480, State.LScreenheightPixels*125/320, State.LScreenwidthPixels*20/480, State.LScreenheightPixels*48/320);
		Selector_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*91/480, State.LScreenheightPixels*91/320, State.LScreenwidthPixels*237/480, State.LScreenheightPixels*48/320);
		Selector_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*64/480, State.LScreenheightPixels*131/320, State.LScreenwidthPixels*41/480, State.LScreenheightPixels*173/320);
		Selector_Rect[3] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*77/480, State.LScreenheightPixels*175/320, State.LScreenwidthPixels*250/480, State.LScreenheightPixels*145/320);
		Circle_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*75/480, State.LScreenheightPixels*81/320, State.LScreenwidthPixels*150/480, State.LScreenheightPixels*94/320);
		Circle_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*75/480, State.LScreenheightPixels*81/320, State.LScreenwidthPixels*360/480, State.LScreenheightPixels*86/320);
		Circle_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*75/480, State.LScreenheightPixels*81/320, State.LScreenwidthPixels*144/480, State.LScreenheightPixels*209/320);
		Circle_Rect[3] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*75/480, State.LScreenheightPixels*81/320, State.LScreenwidthPixels*360/480, State.LScreenheightPixels*209/320);
		Arrow_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*46/480, State.LScreenheightPixels*47/320, State.LScreenwidthPixels*108/480, State.LScreenheightPixels*83/320);
		Arrow_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*46/480, State.LScreenheightPixels*47/320, State.LScreenwidthPixels*320/480, State.LScreenheightPixels*86/320);
		Arrow_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*46/480, State.LScreenheightPixels*47/320, State.LScreenwidthPixels*100/480, State.LScreenheightPixels*206/320);
		Arrow_Rect[3] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*46/480, State.LScreenheightPixels*47/320, State.LScreenwidthPixels*320/480, State.LScreenheightPixels*209/320);
		AbsoluteLayout.LayoutParams Explain_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*300/480, State.LScreenheightPixels*66/320, State.LScreenwidthPixels*90/480, State.LScreenheightPixels*4/320);
		AbsoluteLayout.LayoutParams NextPage_Rect = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*94/480, State.LScreenheightPixels*54/320, State.LScreenwidthPixels*390/480, State.LScreenheightPixels*264/320);
		// The bound uses Arrow.length, but the loop also indexes Selector, Circle and the three
		// rect arrays, which works because all of them have length 4. Views added later draw on
		// top, so within each group the arrow covers the circle, which covers the selector.
		for(int i=0;i<Arrow.length;i++)
		{
			Selector[i]= new ImageView(this);
			Circle[i]= new ImageView(this);
			Arrow[i] = new ImageView(this);
			Game1HowToLayout.addView(Selector[i],Selector_Rect[i]);
			Game1HowToLayout.addView(Circle[i],Circle_Rect[i]);
			Game1HowToLayout.addView(Arrow[i],Arrow_Rect[i]);
			
		}
		Selector[0].setBackgroundResource(R.drawable.selector_haha01);
		Selector[1].setBackgroundResource(R.drawable.selector_little01);
		Selector[2].setBackgroundResource(R.drawable.selector_bu01);
		Selector[3].setBackgroundResource(R.drawable.ash_stand);
		Arrow[0].setBackgroundResource(R.drawable.arrow_bu);
		Arrow[1].setBackgroundResource(R.drawable.arrow_bu);
		Arrow[2].setBackgroundResource(R.drawable.arrow_bu);
		Arrow[3].setBackgroundResource(R.drawable.arrow_bu);
		Circle[0].setBackgroundResource(R.drawable.haha);
		Circle[1].setBackgroundResource(R.drawable.little);
		Circle[2].setBackgroundResource(R.drawable.bu_button);
		Circle[3].setBackgroundResource(R.drawable.tall_button);
		// setText(int) resolves the chosen string resource in the current locale's resources.
		Explain.setText(LanguageText[State.LanguageSet]);
		Explain.setTextColor(Color.BLACK);
		// setTextSize(float) works in scaled pixels, so State.TextSize acts as a multiplier on a
		// 16sp base.
		Explain.setTextSize(State.TextSize*16);
		// A transparent background leaves only the bold ">>" text visible as the button.
		NextPage.setBackgroundResource(R.drawable.transparent);
		NextPage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		NextPage.setText(">>");
		NextPage.setTextColor(Color.BLACK);
		NextPage.setPadding(0, 0, 0, 0);
		NextPage.setTextSize(State.TextSize*30);
		// Explain and NextPage are added after the image loop, so they draw above every selector,
		// circle and arrow.
		Game1HowToLayout.addView(Explain,Explain_Rect);
		Game1HowToLayout.addView(NextPage,NextPage_Rect);
		NextPage.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Game1HowTo.this,Game1HowTo2.class);
				startActivity(intent);
				// Finishing after startActivity removes this page from the back stack, so Back on
				// the next page does not return here.
				finish();
			}
		
		});
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration","Configuration");
		super.onConfigurationChanged(newConfig);
		/*偵測螢幕轉向*/
		if(this.getResources().getConfiguration().orientation == 
		    Configuration.ORIENTATION_LANDSCAPE){
			
		}
		else
		{
			int orientation = this.getResources().getConfiguration().orientation;
			
		}
	}
	
	@Override
	public void onBackPressed() {
		// Overriding without calling super stops Back from closing the activity directly. Only YES
		// calls finish, and NO just closes the dialog.
		new AlertDialog.Builder(this).setMessage("Exit Game?").setPositiveButton("YES",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialoginterface, int i){
			
				finish();
			}
		}).setNegativeButton("NO",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialoginterface, int i){
				
			}
		}).show();
		
	}
	@Override
	protected void onResume() {
		// Coming back from a pause: keep the keyguard off
		if(onpause){
			// A new KeyguardLock is obtained on each resume after a pause; onPause re-enables it.
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);        
			// The tag string is only a label for the lock. disableKeyguard takes effect while this
			// activity holds the lock.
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
		// On the first pause kl is still null, because it is only assigned in a resume that
		// follows a pause.
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}
	
	

}
