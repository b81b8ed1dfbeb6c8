/*
 * Builds and runs a full-screen list of text entries stored through DBAdapter for the language in
 * State.LanguageSet, on a layout scaled from a 480x320 grid. Tapping a row marks or unmarks it in
 * the database, shows or hides its arrow and plays its TextBut animation, with at most 8 rows
 * marked at a time. Three side buttons pick up to 8 rows at random, open PunishmentView, or clear
 * every mark. The text box and delete mode add or remove entries. Adding, deleting, randomising
 * and clearing each write through DBAdapter and then restart this activity, and the static
 * State.SelectCount and State.Select stay in step with the marks.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class FamilyView extends Activity implements View.OnClickListener{
	/**
	 * Shared by onCreate and the click handlers; each use gets a fresh cursor and closes it before
	 * the handler ends.
	 */
	private Cursor myCursor;
	/**
	 * Opened and closed around every group of queries rather than held open for the activity's
	 * life.
	 */
	private DBAdapter Database;
	private EditText Input;
	ImageView image;
	/**
	 * Arrow, textbutton and textimage are parallel arrays indexed by list row, so row i is found
	 * at index i in all three.
	 */
	private ImageView[] Arrow;
	/**
	 * The three side buttons; their view ids 0, 1 and 2 are also their indexes here, which onClick
	 * uses as btn[v.getId()].
	 */
	private Button[] btn = new Button[3];
	private Button[] textbutton;
	private TextBut[] textimage;
	/**
	 * Trimmed text from the input box, held between the editor action and the level button that
	 * calls WriteDataBase.
	 */
	String inputStr;
	/**
	 * The custom dialog currently on screen, either the level chooser or the delete prompt; the
	 * button ids 10001 to 10005 dismiss it through this field.
	 */
	AlertDialog alertDialog;
	/**
	 * SelectID holds the view id of the row waiting for delete confirmation, not its row index;
	 * SelectViewId is the row index of the row last set to marquee scrolling.
	 */
	int SelectID,SelectViewId;
	Button Del;
	/**
	 * When true, tapping a row opens the delete prompt instead of marking or unmarking it.
	 */
	boolean DelClick = false;
	 private AlertDialog CloseAlertDialog = null;
	 /**
	  * Set in onPause so onResume disables the keyguard only when coming back from a pause, not on
	  * the first resume after onCreate.
	  */
	 boolean onpause = false;
	 KeyguardManager.KeyguardLock kl;
	
     @Override
     public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  // The title bar must be removed before setContentView, or the platform throws.
		  requestWindowFeature(Window.FEATURE_NO_TITLE); 
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
		 setContentView(R.layout.punishview);
		 Log.i("State.SelectCount",String.valueOf(State.SelectCount));
		 
		 AbsoluteLayout FamilyViewLayout = (AbsoluteLayout)findViewById(R.id.AbsoluteLayout01);
		 
		 ScrollView scr = new ScrollView(this);
		 scr.setScrollbarFadingEnabled(true);
		 // Every position and size is given on a 480x320 grid and scaled to the screen; for an
		 // 800x480 screen this box is 372*800/480 = 620 pixels wide at x = 108*800/480 = 180.
		 // Multiplying before dividing keeps integer truncation to a single step.
		 AbsoluteLayout.LayoutParams scr_Rect 
            = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*372/480, State.LScreenheightPixels*320/320,
    		  State.LScreenwidthPixels*108/480, State.LScreenheightPixels*0/320);
			
		 // Holds the header and every row; it is placed inside the ScrollView so a long list can
		 // scroll.
		 AbsoluteLayout ScrollViewLayout = new AbsoluteLayout(this);
		 AbsoluteLayout.LayoutParams ScrollViewLayout_Rect
         = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*372/480, State.LScreenheightPixels*320/320,
 		  0, 0);
		 
		 ImageView LabelImg = new ImageView(this);
		 // The negative x and y push the header image slightly past the top-left edge of the
		 // scrolling area.
		 AbsoluteLayout.LayoutParams LabelImg_Rect
		 = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*379/480, State.LScreenheightPixels*74/320,
		 State.LScreenwidthPixels*-8/480, State.LScreenheightPixels*-9/320);
		
		 LabelImg.setBackgroundResource(R.drawable.family_item);
		 
		 TextView Title = new TextView(this);
		 AbsoluteLayout.LayoutParams Title_Rect 
	     = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*300/480, State.LScreenheightPixels*42/320,
	  		State.LScreenwidthPixels*12/480, State.LScreenheightPixels*0/320);
	
	     Title.setTextSize(State.TextSize*30);
	     Title.setTextColor(Color.BLACK);
	     // Column 0 of the LanguageText row for the current language is the list title.
	     Title.setText(LanguageText[State.LanguageSet][0]);
	     
	     //Stickers Note
	     Input = new EditText(this);
		 AbsoluteLayout.LayoutParams Input_Rect 
	     = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*320/480, State.LScreenheightPixels*35/320,
	  		State.LScreenwidthPixels*20/480, State.LScreenheightPixels*65/320);

	      Input.setBackgroundResource(R.drawable.transparent);
	      Input.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);//Gravity.CENTER
	      Input.setHint("Add new item.");
	      Input.setText("");
	      Input.setTextSize(State.TextSize*24);
	      Input.setHintTextColor(Color.BLACK);
	      Input.setPadding(0,0,0,0);
	      Input.setCursorVisible(false);//光標
		  
	      // In trial mode the box cannot take focus, so the keyboard never opens; its click, under
	      // id 10007, shows the purchase message in onClick.
	      if(State.trialMode){
	    	  Input.setOnClickListener(this);
	    	  Input.setId(10000+7);
	    	  Input.setFocusable(false);
	      }
	   
	      ImageView InputLab = new ImageView(this);
		 AbsoluteLayout.LayoutParams InputLab_Rect
		 = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*379/480, State.LScreenheightPixels*42/320,
		 State.LScreenwidthPixels*-8/480, State.LScreenheightPixels*65/320);
		
		 InputLab.setBackgroundResource(R.drawable.stickers_back);
		 
		 Database = new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
		 Database.open();
		
		 // The row count sizes all per-row arrays below; if there are no rows, each array is empty
		 // and the loop draws nothing.
		 myCursor = Database.getTitle(State.LanguageSet,0);	
		 int Total = myCursor.getCount();
		 
		 Button[] Show = new Button[Total];
		 Arrow = new ImageView[Total];
		 ImageView[] UnderImg = new ImageView[Total];
		 textbutton = new Button[Total];
		 textimage = new TextBut[Total];
		 
		 AbsoluteLayout.LayoutParams[] Show_Rect = new AbsoluteLayout.LayoutParams[Total];
		 AbsoluteLayout.LayoutParams[] Arrow_Rect = new AbsoluteLayout.LayoutParams[Total];
		 AbsoluteLayout.LayoutParams[] UnderImg_Rect = new AbsoluteLayout.LayoutParams[Total];
		 AbsoluteLayout.LayoutParams[] TextImage_Rect = new AbsoluteLayout.LayoutParams[Total];
		 AbsoluteLayout.LayoutParams[] TextButton_Rect = new AbsoluteLayout.LayoutParams[Total];
		 
			 // Each pass reads one database row: column 0 is its id, column 1 its text, column 4
			 // its mark, and column 5 picks blue for 1, red for 2 and green for anything else.
			 for(int i=0;i<Total;i++){
				
				 boolean state = false;
				 int NoSelectPic=R.drawable.green_01,OpenAni=R.anim.greenopen,CloseAni=R.anim.greenclose,ArrowImg=R.drawable.arrow_green;
				 Log.i("myCursor.getInt(5)",String.valueOf(myCursor.getInt(5)));
				 
				 // The cursor must be moved before any column read in this pass, because the reads
				 // below depend on row i.
				 myCursor.moveToPosition(i);
		    	 if(myCursor.getInt(4)==1)
		    		 state = true;
		    		
		    	 if(myCursor.getInt(5)==1){
		    		 NoSelectPic = R.drawable.blue_01;
		    		 OpenAni = R.anim.blueopen;
		    		 CloseAni = R.anim.blueclose;
		    		 ArrowImg = R.drawable.arrow_blue;
		    	 }
		    	 else if(myCursor.getInt(5)==2){
		    		 NoSelectPic = R.drawable.red_01;
		    		 OpenAni = R.anim.redopen;
		    		 CloseAni = R.anim.redclose;
		    		 ArrowImg = R.drawable.arrow_red;
		    	 }
		    	 
		    	 Arrow[i] = new ImageView(this);
		 		 Arrow[i].setBackgroundResource(ArrowImg);
		 		 // Unmarked rows keep their arrow in the layout but invisible, so a later mark
		 		 // only has to switch its visibility.
		 		 if(!state){
		 			Arrow[i].setVisibility(View.INVISIBLE);
		 		 }
		 		 
		 		 // Rows are 41 grid units apart; row 2 on a 480-pixel-high screen has its arrow at
		 		 // y = (103+82)*480/320 = 277.
		 		 Arrow_Rect[i] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*44/480, State.LScreenheightPixels*41/320,
		 				 State.LScreenwidthPixels*-8/480, State.LScreenheightPixels*(103+41*i)/320);
		 
		 		 UnderImg[i] = new ImageView(this);
		 		 UnderImg[i].setBackgroundResource(R.drawable.stickers_back);
 		 
		 		 UnderImg_Rect[i] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*379/480, State.LScreenheightPixels*42/320,
		 				 State.LScreenwidthPixels*-8/480, State.LScreenheightPixels*(106+41*i)/320);
		
		 		 // Built already in the stored mark state and holding the row id from column 0,
		 		 // which later updateSelectsTitle and deleteTitle calls use.
		 		 textimage[i] = new TextBut(getBaseContext(),NoSelectPic,R.drawable.transparent,OpenAni,CloseAni,state,myCursor.getInt(0));
		 
		 		 TextImage_Rect[i] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*480/480, State.LScreenheightPixels*116/320,
		 				 State.LScreenwidthPixels*-5/480, State.LScreenheightPixels*(36+41*i)/320);
		   
		 		 textbutton[i] = new Button(this);
		 		 textbutton[i].setBackgroundResource(R.drawable.transparent);
		 		 textbutton[i].setTextSize(State.TextSize*14);
		 		 // Row buttons take ids 3, 4, 5 and so on, after the three side buttons, so
		 		 // onClick finds the row with v.getId() - btn.length.
		 		 textbutton[i].setId(btn.length+i);
		 		 
		 		 textbutton[i].setText(String.valueOf(i+1)+". "+ myCursor.getString(1));
		 		 // Texts of 75 characters or more get an extra round button with id 20000+i that
		 		 // makes the ellipsized row scroll as a marquee.
		 		 if(myCursor.getString(1).length()>=75)
		 		 {
		 				Show[i] = new Button(this);
		 		 		Show[i].setBackgroundResource(R.drawable.circle);
		 		 		Show_Rect[i] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*30/480, State.LScreenheightPixels*30/320,
		 		 				State.LScreenwidthPixels*334/480, State.LScreenheightPixels*(110+41*i)/320);
		 		 		Show[i].setId(20000+i);
		 		 		Show[i].setOnClickListener(this);
		 		 }
		 		 
		 		 textbutton[i].setTextColor(Color.BLACK);
		 		 textbutton[i].setGravity(Gravity.CENTER_VERTICAL);
		 		 textbutton[i].setPadding(State.LScreenwidthPixels*13/480, 0, 0, 0);
		 		 textbutton[i].setEllipsize(TextUtils.TruncateAt.END);
		 		 textbutton[i].setOnClickListener(this);
		   
		 		 TextButton_Rect[i] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*320/480, State.LScreenheightPixels*38/320,
		 				 State.LScreenwidthPixels*20/480, State.LScreenheightPixels*(105+41*i)/320);
		 		 
		 		 ScrollViewLayout.addView(UnderImg[i],UnderImg_Rect[i]);
		 		 ScrollViewLayout.addView(textimage[i],TextImage_Rect[i]);
		 		 ScrollViewLayout.addView(textbutton[i],TextButton_Rect[i]);
		 		 ScrollViewLayout.addView(Arrow[i],Arrow_Rect[i]);
		 		 // Show[i] exists only for long texts, so the same length check decides whether it
		 		 // is added.
		 		 if(myCursor.getString(1).length()>=75)
		 			 ScrollViewLayout.addView(Show[i],Show_Rect[i]);
		 	}
			 // All row data has been copied into views, so the cursor and database are closed; the
			 // handlers reopen them as needed.
			 myCursor.close();
		     Database.close();
		 
		 //RIGHT VIEW
		 ImageView[] img = new ImageView[3];
		 TextView[] text = new TextView[3];
		 
		 AbsoluteLayout.LayoutParams[] Button_Rect = new AbsoluteLayout.LayoutParams[3];
		 AbsoluteLayout.LayoutParams[] Image_Rect = new AbsoluteLayout.LayoutParams[3];
		 AbsoluteLayout.LayoutParams[] Text_Rect = new AbsoluteLayout.LayoutParams[3];
		 
		 // Rows follow the language order of State.LanguageSet, the same order as LanguageText,
		 // CleanText and the animation arrays in onClick; each row holds two images for random,
		 // then continue, then clean.
		 int[][] LanguagePic = new int[][]{
				 {R.drawable.random0101,R.drawable.random0102,R.drawable.coutinue0101,R.drawable.coutinue0102,R.drawable.clean0101,R.drawable.clean0102},//JPapen
				 {R.drawable.random1101,R.drawable.random1102,R.drawable.coutinue1101,R.drawable.coutinue1102,R.drawable.clean1101,R.drawable.clean1102},//Korea
				 {R.drawable.random0301,R.drawable.random0302,R.drawable.coutinue0301,R.drawable.coutinue0302,R.drawable.clean0301,R.drawable.clean0302},//China
				 {R.drawable.random1201,R.drawable.random1202,R.drawable.coutinue1201,R.drawable.coutinue1202,R.drawable.clean1201,R.drawable.clean1202},//Spain
				 {R.drawable.random0201,R.drawable.random0202,R.drawable.coutinue0201,R.drawable.coutinue0202,R.drawable.clean0201,R.drawable.clean0202},//Taiwan
				 {R.drawable.random0401,R.drawable.random0402,R.drawable.coutinue0401,R.drawable.coutinue0402,R.drawable.clean0401,R.drawable.clean0402},//English
				 {R.drawable.random0801,R.drawable.random0802,R.drawable.coutinue0801,R.drawable.coutinue0802,R.drawable.clean0801,R.drawable.clean0802},//French
				 {R.drawable.random0701,R.drawable.random0702,R.drawable.coutinue0701,R.drawable.coutinue0702,R.drawable.clean0701,R.drawable.clean0702},//German
				 {R.drawable.random0601,R.drawable.random0602,R.drawable.coutinue0601,R.drawable.coutinue0602,R.drawable.clean0601,R.drawable.clean0602},//Malaysia
				 {R.drawable.random1001,R.drawable.random1002,R.drawable.coutinue1001,R.drawable.coutinue1002,R.drawable.clean1001,R.drawable.clean1002},//Russia
				 {R.drawable.random0901,R.drawable.random0902,R.drawable.coutinue0901,R.drawable.coutinue0902,R.drawable.clean0901,R.drawable.clean0902},//Vientnames
				 {R.drawable.random0501,R.drawable.random0502,R.drawable.coutinue0501,R.drawable.coutinue0502,R.drawable.clean0501,R.drawable.clean0502},//Dutch
				 {R.drawable.random1301,R.drawable.random1302,R.drawable.coutinue1301,R.drawable.coutinue1302,R.drawable.clean1301,R.drawable.clean1302}};//Italy
		 
		 for(int i=0;i<btn.length;i++)
		 {
			 btn[i] = new Button(this);
			 // i+i picks the even entries 0, 2 and 4, the first image of each pair.
			 btn[i].setBackgroundResource(LanguagePic[State.LanguageSet][i+i]);
			 img[i] = new ImageView(this);
			 text[i] = new TextView(this);
			 text[i].setTextColor(Color.BLACK);
			 text[i].setTextSize(State.TextSize*14);
			 // Columns 1 to 3 of LanguageText label the green, blue and red legend entries.
			 text[i].setText(LanguageText[State.LanguageSet][i+1]);
		 }
		 img[0].setBackgroundResource(R.drawable.green);
		 img[1].setBackgroundResource(R.drawable.blue);
		 img[2].setBackgroundResource(R.drawable.red);		 
		 		 
	     Button_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*100/480, State.LScreenheightPixels*50/320,
	    		 State.LScreenwidthPixels*5/480, State.LScreenheightPixels*170/320);
	       
	     Button_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*100/480, State.LScreenheightPixels*50/320,
	    		 State.LScreenwidthPixels*5/480, State.LScreenheightPixels*218/320);
	       
	     Button_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*100/480, State.LScreenheightPixels*50/320,
   	           State.LScreenwidthPixels*10/480, State.LScreenheightPixels*270/320);
	     
	     Image_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*42/480, State.LScreenheightPixels*35/320,
	    		 State.LScreenwidthPixels*10/480, State.LScreenheightPixels*10/320);
	       
	     Image_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*42/480, State.LScreenheightPixels*35/320,
	    		 State.LScreenwidthPixels*10/480, State.LScreenheightPixels*45/320);
	       
	     Image_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*42/480, State.LScreenheightPixels*35/320,
  	           State.LScreenwidthPixels*10/480, State.LScreenheightPixels*80/320);
	     
	     Text_Rect[0] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*60/480, State.LScreenheightPixels*40/320,
	    		 State.LScreenwidthPixels*50/480, State.LScreenheightPixels*19/320);
	       
	     Text_Rect[1] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*60/480, State.LScreenheightPixels*40/320,
	    		 State.LScreenwidthPixels*50/480, State.LScreenheightPixels*54/320);
	       
	     Text_Rect[2] = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*60/480, State.LScreenheightPixels*40/320,
  	           State.LScreenwidthPixels*50/480, State.LScreenheightPixels*89/320);
	     
	     for(int i=0;i<Button_Rect.length;i++)
	     {
		   FamilyViewLayout.addView(btn[i],Button_Rect[i]);
		   FamilyViewLayout.addView(img[i],Image_Rect[i]);
		   FamilyViewLayout.addView(text[i],Text_Rect[i]);
		   // Ids are set after the buttons are added; onClick switches on them and indexes btn
		   // with them.
		   btn[i].setId(i);
		   btn[i].setOnClickListener(this);
	     }		 
	    
	     Del = new Button(FamilyView.this);
		 AbsoluteLayout.LayoutParams Del_Rect 
          = new AbsoluteLayout.LayoutParams(State.LScreenwidthPixels*45/480, State.LScreenheightPixels*45/320,
       		  State.LScreenwidthPixels*200/480, State.LScreenheightPixels*10/320);
		 
		 // Id 10000 routes to the delete-mode toggle; del_nouse is the image for delete mode off.
		 Del.setBackgroundResource(R.drawable.del_nouse);
		 Del.setId(10000+0);
		 Del.setOnClickListener(FamilyView.this);
		 
		 // The header views are added after the rows, so where they overlap the header is drawn on
		 // top.
		 ScrollViewLayout.addView(LabelImg,LabelImg_Rect);
		 ScrollViewLayout.addView(Title,Title_Rect);
		 ScrollViewLayout.addView(InputLab,InputLab_Rect);
		 ScrollViewLayout.addView(Del,Del_Rect);
		 ScrollViewLayout.addView(Input,Input_Rect);
		 
		 
		 scr.addView(ScrollViewLayout,ScrollViewLayout_Rect);
		 FamilyViewLayout.addView(scr,scr_Rect);
	     
         // Turns a finished line of input into the level-choice dialog; whitespace-only input just
         // clears the box.
         Input.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				Log.i("actionId",String.valueOf(actionId));
				// Actions other than these two return false so the platform handles them as usual.
				switch(actionId){
				 // The unspecified action is sent when Enter is pressed on a
				 // hardware keyboard. It is handled like Done, so both submit.
				 case EditorInfo.IME_ACTION_UNSPECIFIED:
				 case EditorInfo.IME_ACTION_DONE:
					 InputMethodManager imm = (InputMethodManager)getSystemService(
					    Context.INPUT_METHOD_SERVICE);
			          // The keyboard is hidden before the dialog opens so it does not cover it.
			          imm.hideSoftInputFromWindow(Input.getApplicationWindowToken(), 0);
			          String str = Input.getText().toString();
			          str = str.trim();//清除前後空白 for java
			          
			          // After trim an all-space entry becomes "", so it is dropped here.
			          if(str.equals("") || str.equals(" ")){
			        	  Input.setText("");
			          }
			          else{
			        	  // Kept in the field because WriteDataBase runs later, from a dialog
			        	  // button click, after the box has been cleared.
			        	  inputStr = Input.getText().toString().trim();
			        	  Input.setText("");
			        	  LayoutInflater inflater
				          = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
				          View layout = inflater.inflate(R.layout.dialog,
				          (ViewGroup)findViewById(R.id.root));

				          TextView DialogText =(TextView)layout.findViewById(R.id.TextView01);
					      LinearLayout.LayoutParams DialogText_rect 
				          = new LinearLayout.LayoutParams(State.LScreenwidthPixels*300/480, LinearLayout.LayoutParams.WRAP_CONTENT);
						  DialogText.setLayoutParams(DialogText_rect);
						  DialogText.setText(inputStr);
			
						  DialogText.setTextSize(State.TextSize*16f);
						  DialogText.setTextColor(Color.WHITE);
						  
						  DialogText.setPadding(10, 0, 5, (State.LScreenheightPixels)*10/320);
						  
						  Button[] DialogBtn = new Button[3];
						  
						  DialogBtn[0] = (Button)layout.findViewById(R.id.Button01);
						  DialogBtn[1] = (Button)layout.findViewById(R.id.Button02);
						  DialogBtn[2] = (Button)layout.findViewById(R.id.Button03);
						  
						 // The three buttons get ids 10001, 10002 and 10003, which onClick maps to
						 // WriteDataBase levels 0, 1 and 2, and carry the same level labels as the
						 // side legend.
						 for(int i=0;i< DialogBtn.length;i++){
						  if(i<3){
							  DialogBtn[i].setText(LanguageText[State.LanguageSet][i+1]);
							  DialogBtn[i].setTextSize(State.TextSize*10);
						  }
				          DialogBtn[i].setId(i+1+10000);
				          DialogBtn[i].setOnClickListener(FamilyView.this);
						 }
				         AlertDialog.Builder builder = new AlertDialog.Builder(FamilyView.this);
				         builder.setView(layout);
				         alertDialog = builder.create();
				         alertDialog.show();
			          }
			          break;
				 default:
					 return false;
				 }
				return true;
			}
         });
         
         // The ad strip is added last to the root layout, so it sits above the other root
         // children.
         LinearLayout adlayout = new LinearLayout(this);
		 adlayout.setOrientation(LinearLayout.VERTICAL);
		 //LOAD AD
		 LinearLayout.LayoutParams adlayout_Rect 
         = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
         
         LinearLayout.LayoutParams ad_Rect 
         = new LinearLayout.LayoutParams(State.LScreenwidthPixels*480/480, LinearLayout.LayoutParams.WRAP_CONTENT);
         
         adlayout.setLayoutParams(adlayout_Rect);
         
         final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
         adlayout.addView(adView);
         FamilyViewLayout.addView(adlayout);
         
         adView.setLayoutParams(ad_Rect);
         adView.setHorizontalGravity(Gravity.RIGHT);
   	     // The banner is shown only once an ad arrives and hidden when a request fails, so an
   	     // empty banner never covers the list.
   	     adView.setAdListener(new AdListener() {
   	          @Override
   	          public void onReceiveAd(Ad ad) {
   	        	  adView.setVisibility(View.VISIBLE);
   	          }

   	          @Override
   	          public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
   	        	 adView.setVisibility(View.INVISIBLE);
   	          }

   	          @Override
   	          public void onPresentScreen(Ad ad) {
   	          }

   	          @Override
   	          public void onDismissScreen(Ad ad) {
   	          }

   	          @Override
   	          public void onLeaveApplication(Ad ad) {
   	          }
   	       });
   	      AdRequest request = new AdRequest();
   	      adView.loadAd(request);
         
         Log.i("FamilyView","FamilyView");
	}
	
	
     @Override
     public void onConfigurationChanged(Configuration newConfig) {
          Log.i("Configuration","Configuration");
         super.onConfigurationChanged(newConfig);
   
         int orientation = getResources().getConfiguration().orientation;
   
         if(orientation != Configuration.ORIENTATION_LANDSCAPE){
        
         }
         else if( orientation == Configuration.ORIENTATION_LANDSCAPE){
        	 
         }
    }
    
    
	@Override
	public void onClick(View v) {
		// Rebuilt on each click; only case 1 reads it, taking the second image of the continue
		// pair at index 1*2+1 = 3.
		int LanguagePic[][] = new int[][]{
				 {R.drawable.random0101,R.drawable.random0102,R.drawable.coutinue0101,R.drawable.coutinue0102,R.drawable.clean0101,R.drawable.clean0102},//JPapen
				 {R.drawable.random1101,R.drawable.random1102,R.drawable.coutinue1101,R.drawable.coutinue1102,R.drawable.clean1101,R.drawable.clean1102},//Korea
				 {R.drawable.random0301,R.drawable.random0302,R.drawable.coutinue0301,R.drawable.coutinue0302,R.drawable.clean0301,R.drawable.clean0302},//China
				 {R.drawable.random1201,R.drawable.random1202,R.drawable.coutinue1201,R.drawable.coutinue1202,R.drawable.clean1201,R.drawable.clean1202},//Spain
				 {R.drawable.random0201,R.drawable.random0202,R.drawable.coutinue0201,R.drawable.coutinue0202,R.drawable.clean0201,R.drawable.clean0202},//Taiwan
				 {R.drawable.random0401,R.drawable.random0402,R.drawable.coutinue0401,R.drawable.coutinue0402,R.drawable.clean0401,R.drawable.clean0402},//English
				 {R.drawable.random0801,R.drawable.random0802,R.drawable.coutinue0801,R.drawable.coutinue0802,R.drawable.clean0801,R.drawable.clean0802},//French
				 {R.drawable.random0701,R.drawable.random0702,R.drawable.coutinue0701,R.drawable.coutinue0702,R.drawable.clean0701,R.drawable.clean0702},//German
				 {R.drawable.random0601,R.drawable.random0602,R.drawable.coutinue0601,R.drawable.coutinue0602,R.drawable.clean0601,R.drawable.clean0602},//Malaysia
				 {R.drawable.random1001,R.drawable.random1002,R.drawable.coutinue1001,R.drawable.coutinue1002,R.drawable.clean1001,R.drawable.clean1002},//Russia
				 {R.drawable.random0901,R.drawable.random0902,R.drawable.coutinue0901,R.drawable.coutinue0902,R.drawable.clean0901,R.drawable.clean0902},//Vientnames
				 {R.drawable.random0501,R.drawable.random0502,R.drawable.coutinue0501,R.drawable.coutinue0502,R.drawable.clean0501,R.drawable.clean0502},//Dutch
				 {R.drawable.random1301,R.drawable.random1302,R.drawable.coutinue1301,R.drawable.coutinue1302,R.drawable.clean1301,R.drawable.clean1302}};//Italy
	
		// One clean prompt per language, in the same order as the LanguageText rows.
		int[] CleanText={R.string.Japen_Clean,R.string.Korea_Clean,R.string.China_Clean,R.string.Spain_Clean,R.string.Taiwan_Clean,R.string.American_Clean,R.string.France_Clean,R.string.Germany_Clean,R.string.Malaysia_Clean,R.string.Russia_Clean,R.string.Vientnames_Clean,R.string.Dutch_Clean,R.string.Italy_Clean};
		
		Intent intent = new Intent();
		switch(v.getId()){
			
			// Clears every current mark, then marks up to 8 rows chosen at random, and restarts
			// the activity.
			case 0://random
				 int[] RandomAni = new int[]{R.anim.random01,R.anim.random11,R.anim.random03,R.anim.random12,R.anim.random02,R.anim.random04,R.anim.random08,R.anim.random07,R.anim.random06,R.anim.random10,R.anim.random09,R.anim.random05,R.anim.random13};
				
				//Random
				btn[v.getId()].setBackgroundResource(RandomAni[State.LanguageSet]);
				AnimationDrawable RandomAnimation = (AnimationDrawable)btn[v.getId()].getBackground();
				// stop before start makes the animation replay from its first frame even if it was
				// already running.
				RandomAnimation.stop();
				RandomAnimation.start();
				
				Database.open();
				// Every row returned here is unmarked and decrements State.SelectCount once, so
				// the count drops by the number of rows that were marked.
				myCursor = Database.getSelect(State.LanguageSet,1);

			    if (myCursor.moveToFirst()) {
			    	do {
			 	       Database.updateSelectsTitle(myCursor.getInt(0), 0);
			 	       Log.i("myCursor.getInt(0)",String.valueOf(myCursor.getInt(0)));
			 	       Log.i("myCursor.getCount()",String.valueOf(myCursor.getCount()));
			 	       State.SelectCount--;
			 	    } while (myCursor.moveToNext());
			   
			    	
			    }
			    myCursor.close();
			    // State.Select is emptied before the new picks are written into it.
			    for(int i=0;i<State.Select.length;i++)
			    	State.Select[i]=0;
			    
				myCursor = Database.getTitle(State.LanguageSet,0,0);
				int x;
				int x2 = myCursor.getCount();
				
				// The draw count is the number of candidate rows capped at 8, the same limit as
				// manual marking; 5 candidates give 5 picks, 20 give 8.
				if(x2>8)
					x2 = 8;
				Random random = new Random();
				for(int i=0;i<x2;i++){
					x = random.nextInt(myCursor.getCount());
					myCursor.moveToPosition(x);
					
					State.Select[i]=myCursor.getInt(0);
					// The count is raised for every draw and lowered again when the draw repeats
					// an earlier one.
					State.SelectCount++;
					Log.i("id"+String.valueOf(i),String.valueOf(myCursor.getInt(0)));
					
					// a duplicate pick is drawn again
					if(i>0)
					{
						// A repeat steps i back, so the same slot is drawn again on the next pass.
						for(int j=0;j<i;j++){
							if(State.Select[i] == State.Select[j]){
								i--;
								State.SelectCount--;
							}
						}
					}
				}
				
				myCursor.close();
			    // Every entry of State.Select is passed to updateSelectsTitle with 1, including
			    // entries still 0 when fewer picks were made than its length.
			    for(int i=0;i<State.Select.length;i++){
			    	 Database.updateSelectsTitle(State.Select[i], 1);
			    	 Log.i("State.Select"+String.valueOf(i),String.valueOf(State.Select[i]));
			    }
			 		Log.i("State.SelectCount",String.valueOf(State.SelectCount));
			    
				Database.close();
				 
				// Restarting this activity and finishing the current one rebuilds the list, so the
				// arrows and animations match the database again. WriteDataBase, DeleteDataBase and
				// Clean do the same.
				intent.setClass(this, FamilyView.class);
	            startActivity(intent);
	            finish();
				break;
			case 1://New
				intent.setClass(this, PunishmentView.class);
				// Swaps to the odd-index image of the same pair before leaving for PunishmentView;
				// this activity is finished and not restarted.
				btn[v.getId()].setBackgroundResource(LanguagePic[State.LanguageSet][v.getId()*2+1]);
				startActivity(intent);
				finish();
				break;
			case 2://Clean
				int CleanAni[] = new int[]{R.anim.clean01,R.anim.clean11,R.anim.clean03,R.anim.clean12,R.anim.clean02,R.anim.clean04,R.anim.clean08,R.anim.clean07,R.anim.clean06,R.anim.clean10,R.anim.clean09,R.anim.clean05,R.anim.clean13};
				
		 		// Same replay pattern as the random button, using the clean animation for the
		 		// current language.
		 		btn[v.getId()].setBackgroundResource(CleanAni[State.LanguageSet]);
		 		AnimationDrawable CleanAnimation = (AnimationDrawable)btn[v.getId()].getBackground();
		 		CleanAnimation.stop();
		        CleanAnimation.start();
		        
				// Nothing changes unless YES is chosen; NO only closes the prompt.
				new AlertDialog.Builder(this)
				.setMessage(CleanText[State.LanguageSet])
				.setPositiveButton("YES", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
					
						Database.open();
					    myCursor = Database.getTitle(State.LanguageSet,0,1);
					    // Each returned row is unmarked and lowers State.SelectCount by one, then
					    // the activity restarts so rows and arrows are rebuilt from the database.
					    if (myCursor.moveToFirst()) {
					    	do {
					 	       Database.updateSelectsTitle(myCursor.getInt(0), 0);
					 	       Log.i("myCursor.getInt(0)",String.valueOf(myCursor.getInt(0)));
					 	       Log.i("myCursor.getCount()",String.valueOf(myCursor.getCount()));
					 	       State.SelectCount--;
					 	    } while (myCursor.moveToNext());
					   
					    	
					    }
					    myCursor.close();
					    Database.close();
					    Log.i("State.SelectCount",String.valueOf(State.SelectCount));
					    Intent intent = new Intent();
						intent.setClass(FamilyView.this, FamilyView.class);
		                startActivity(intent);
		                FamilyView.this.finish();
		            	System.gc();
					}
				}).setNegativeButton("NO", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) { 
					}
				}).show();
				
				break;
			case 10000://DEL
				// In the full version each click flips delete mode and its button image; trial
				// mode only shows the purchase message.
				if(!State.trialMode){
					  if(!DelClick)
					  {  DelClick = true;
					  	 Del.setBackgroundResource(R.drawable.del_use);
					  }
					  else
					  {  DelClick = false;
					  	 Del.setBackgroundResource(R.drawable.del_nouse);
					  }
				}else{
					  new AlertDialog.Builder(this)
					 .setMessage("Buy the full version to use.")
					 .setPositiveButton("Done", new DialogInterface.OnClickListener(){
		                    public void onClick(DialogInterface dialog, int which) {
		   	       	               
							}
					 }).show();
				}
				 break;
			// Level buttons from the input dialog: each closes it and stores inputStr with level
			// 0, 1 or 2.
			case 10001:
				alertDialog.dismiss();
				WriteDataBase(0);
				break;
			case 10002:
				alertDialog.dismiss();
				WriteDataBase(1);
				break;
			case 10003:
				alertDialog.dismiss();
				WriteDataBase(2);
				break;
			// Confirm button of the delete prompt, id 10004; SelectID was saved when the prompt
			// opened.
			case 10004:
				alertDialog.dismiss();
				 DeleteDataBase(SelectID);
				break;
			// Cancel button of the delete prompt, id 10005, which only closes it.
			case 10005:
				alertDialog.dismiss();
				break;
			// The trial-mode click on the input box.
			case 10000+7:
				  new AlertDialog.Builder(this)
				 .setMessage("Buy the full version to use.")
				 .setPositiveButton("Done", new DialogInterface.OnClickListener(){
	                    public void onClick(DialogInterface dialog, int which) {
							}
				 }).show();
				break;
				
			// Any id not matched above is a list row (3 up to 2+Total) or a "show" button
			// (20000+i). The last marquee row is reset first, so only one row scrolls at a time;
			// SelectViewId starts at 0, so row 0 is reset on the first such click.
			default:
				textbutton[SelectViewId].setSelected(false);
				textbutton[SelectViewId].setHorizontallyScrolling(false);
				textbutton[SelectViewId].setEllipsize(TextUtils.TruncateAt.END);
				
				if(v.getId()<20000){
					if(DelClick==false){
						 // For row ids, subtracting btn.length gives the row index; with three
						 // side buttons, id 5 is row 2.
						 if(textimage[v.getId()-btn.length].Selected)//DELECT
						 {
							    Database.open();
							    // The database is updated first, then the animation, arrow, stored
							    // state and count follow, keeping the view in step without a
							    // restart.
							    Database.updateSelectsTitle(textimage[v.getId()-btn.length].ID, 0);
								Database.close();			
								textimage[v.getId()-btn.length].Close();
								Arrow[v.getId()-btn.length].setVisibility(View.INVISIBLE);
								textimage[v.getId()-btn.length].StateChange();			    
								State.SelectCount--;
						 }
						 else{//SELECT
							 // A new mark is allowed only while fewer than 8 rows are marked; at
							 // 8, column 4 of LanguageText is shown instead.
							 if(State.SelectCount<8){
								    Database.open();
								    Database.updateSelectsTitle(textimage[v.getId()-btn.length].ID, 1);
									Database.close();
									
									textimage[v.getId()-btn.length].Open();//.OPEN ANIMATION
								
									Arrow[v.getId()-btn.length].setVisibility(View.VISIBLE);
									textimage[v.getId()-btn.length].StateChange();
								    
									State.SelectCount++;
						  }
						  else{
							  new AlertDialog.Builder(this)
								 .setTitle("")
								 .setMessage(LanguageText[State.LanguageSet][4])
								 .setPositiveButton("OK", new DialogInterface.OnClickListener(){
					                    public void onClick(DialogInterface dialog, int which) {
					   	       	               
										}
								 }).show();
						  }
						}
						 Log.i("State.SelectCount",String.valueOf(State.SelectCount));
					}
					else{
						// The view id is stored rather than the row index; DeleteDataBase
						// subtracts btn.length itself.
						SelectID = v.getId();
						Context mContext = getApplicationContext();
				    	LayoutInflater linflater
				        = (LayoutInflater)mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
				 		AbsoluteLayout layout = (AbsoluteLayout)linflater.inflate(R.layout.deletdialog,
				 		   (ViewGroup)findViewById(R.id.root));
				 		   
				 		 TextView Title =(TextView)layout.findViewById(R.id.TextView01);	   
					     LinearLayout.LayoutParams DialogText_rect 
				         = new LinearLayout.LayoutParams(State.LScreenwidthPixels*190/480, LinearLayout.LayoutParams.WRAP_CONTENT);
						 Title.setLayoutParams(DialogText_rect);
							 
						 Title.setTextSize(State.TextSize*16f);
						 Title.setPadding(0,0,0,(State.LScreenheightPixels)*10/320);
						 Title.setGravity(Gravity.CENTER_HORIZONTAL);
						
						 Button[] DialogBtn = new Button[2];
						 DialogBtn[0] = (Button)layout.findViewById(R.id.Button01);
						 DialogBtn[1] = (Button)layout.findViewById(R.id.Button02);	 
						 for(int i=0;i< DialogBtn.length;i++){
						  // The two prompt buttons get ids 10004 and 10005, handled by the delete
						  // and cancel cases above.
						  DialogBtn[i].setId(i+1+10000+3);
						  DialogBtn[i].setOnClickListener(FamilyView.this);
						 }
						 AlertDialog.Builder builder = new AlertDialog.Builder(FamilyView.this);
				         builder.setView(layout);
				         alertDialog = builder.create();
				         alertDialog.show();
				         
					}
				}
				else
				{	
					// Makes the tapped row's text scroll; a view must be selected for a marquee to
					// run.
					textbutton[v.getId()-20000].setEllipsize(TextUtils.TruncateAt.MARQUEE);
					textbutton[v.getId()-20000].setHorizontallyScrolling(true);
					textbutton[v.getId()-20000].setSelected(true);
					SelectViewId = v.getId()-20000;
				}
			 		 
				break;
		}
	}
	/**
	 * Stores inputStr as a new entry with the given level, clears the box and restarts the
	 * activity so the new row appears.
	 */
	public void WriteDataBase(int level)
	{
		Log.i("level",String.valueOf(level));
		 Database.open();
	     Database.insertTitle(inputStr,State.LanguageSet,0,0,level);
    	 Database.close();
         Input.setText("");
         Intent intent = new Intent();
		 intent.setClass(this, FamilyView.class);
         startActivity(intent);
         finish();
	}
	/**
	 * Takes a row's view id, lowers State.SelectCount if that row is marked, deletes it by its
	 * database id and restarts the activity.
	 */
	public void DeleteDataBase(int SelectID)
	{
			// The count is adjusted before the delete because the marked state is read from the
			// row's TextBut, not from the database.
			if(textimage[SelectID-btn.length].Selected)
				State.SelectCount--;
			Log.i("State.SelectCount",String.valueOf(State.SelectCount));
			Database.open();
			Database.deleteTitle(textimage[SelectID-btn.length].ID);
			Database.close();
			
			Intent intent = new Intent();
			intent.setClass(this, FamilyView.class);
	        startActivity(intent);
	        finish(); 
	}

	
     @Override
     public void onBackPressed() {
    	 
         // Back asks for confirmation; only YES finishes the activity.
         CloseAlertDialog = new AlertDialog.Builder(this)
        .setMessage("Exit Game?")
        .setPositiveButton("YES", new DialogInterface.OnClickListener(){
               public void onClick(DialogInterface dialog, int which) {
            	   FamilyView.this.finish();
              }
           }).setNegativeButton("NO", new DialogInterface.OnClickListener(){
              public void onClick(DialogInterface dialog, int which) {
             }
           }).show();
         
    }
    
	@Override
	protected void onResume() 
	{
		// Each resume after a pause makes a new KeyguardLock and replaces kl, so onPause
		// re-enables only the latest one; the platform requires the DISABLE_KEYGUARD permission
		// for this call.
		if(onpause == true){
			KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
			kl = km.newKeyguardLock("keyguard");
			kl.disableKeyguard();
		}
		onpause = false;
		Log.i("onResume","onResume");

		super.onResume();
	}
    
    @Override
    protected void onPause() {
		Log.i("onPause","onPause");
		onpause = true;
		// kl is null until the first resume after a pause, so the check skips re-enabling before
		// any lock exists.
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}
    @Override
   public void onDestroy() {
	   Log.i("FamilyView","Destroy");

   	   System.gc();
   	   super.onDestroy();
   	
	}

    /**
     * Indexed by State.LanguageSet in the same order as the other language tables; column 0 is the
     * title, columns 1 to 3 the level labels, and column 4 the message shown when 8 rows are
     * already marked.
     */
    int[][] LanguageText = new int[][]{
			{R.string.Japen_PClassTitle1,R.string.Japen_ItemGrade1,R.string.Japen_ItemGrade2,R.string.Japen_ItemGrade3,R.string.Japen_PNote},//JPapen
			{R.string.Korea_PClassTitle1,R.string.Korea_ItemGrade1,R.string.Korea_ItemGrade2,R.string.Korea_ItemGrade3,R.string.Korea_PNote},//Korea
			{R.string.China_PClassTitle1,R.string.China_ItemGrade1,R.string.China_ItemGrade2,R.string.China_ItemGrade3,R.string.China_PNote},//China
			{R.string.Spain_PClassTitle1,R.string.Spain_ItemGrade1,R.string.Spain_ItemGrade2,R.string.Spain_ItemGrade3,R.string.Spain_PNote},//Spain
			{R.string.Taiwan_PClassTitle1,R.string.Taiwan_ItemGrade1,R.string.Taiwan_ItemGrade2,R.string.Taiwan_ItemGrade3,R.string.Taiwan_PNote},//Taiwan
			{R.string.American_PClassTitle1,R.string.American_ItemGrade1,R.string.American_ItemGrade2,R.string.American_ItemGrade3,R.string.American_PNote},//English
			{R.string.France_PClassTitle1,R.string.France_ItemGrade1,R.string.France_ItemGrade2,R.string.France_ItemGrade3,R.string.France_PNote},//French
			{R.string.Germany_PClassTitle1,R.string.Germany_ItemGrade1,R.string.Germany_ItemGrade2,R.string.Germany_ItemGrade3,R.string.Germany_PNote},//German
			{R.string.Malaysia_PClassTitle1,R.string.Malaysia_ItemGrade1,R.string.Malaysia_ItemGrade2,R.string.Malaysia_ItemGrade3,R.string.Malaysia_PNote},//Malaysia
			{R.string.Russia_PClassTitle1,R.string.Russia_ItemGrade1,R.string.Russia_ItemGrade2,R.string.Russia_ItemGrade3,R.string.Russia_PNote},//Russia
			{R.string.Vientnames_PClassTitle1,R.string.Vientnames_ItemGrade1,R.string.Vientnames_ItemGrade2,R.string.Vientnames_ItemGrade3,R.string.Vientnames_PNote},//Vientnames
			{R.string.Dutch_PClassTitle1,R.string.Dutch_ItemGrade1,R.string.Dutch_ItemGrade2,R.string.Dutch_ItemGrade3,R.string.Dutch_PNote},//Dutch
			{R.string.Italy_PClassTitle1,R.string.Italy_ItemGrade1,R.string.Italy_ItemGrade2,R.string.Italy_ItemGrade3,R.string.Italy_PNote}};//Italy

 }
