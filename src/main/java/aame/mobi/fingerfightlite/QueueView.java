/*
 * Builds a full-screen, scrollable list of the items that DBAdapter returns for the current
 * language and the value 3, and lets the user pick up to 8 of them. onCreate reads every row once,
 * draws one colored row per item plus three side buttons, an input field and a delete toggle, then
 * closes the database. onClick routes on view id: 0 to 2 are the side buttons, btn.length plus the
 * row index is a row, 10000 to 10007 are controls and dialog buttons, and 20000 plus the row index
 * is a long-text expand button. Each database change reopens the database, writes, and restarts
 * this activity so onCreate redraws from the stored state. The number of selected rows is shared
 * with other screens through State.SelectCount and State.Select.
 */
package aame.mobi.fingerfightlite;

import static aame.mobi.fingerfightlite.State.LScreenheightPixels;
import static aame.mobi.fingerfightlite.State.LScreenwidthPixels;
import static aame.mobi.fingerfightlite.State.LanguageSet;
import static aame.mobi.fingerfightlite.State.TextSize;
import static aame.mobi.fingerfightlite.State.trialMode;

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
import android.text.TextUtils.TruncateAt;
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
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class QueueView extends Activity implements  View.OnClickListener{
	
	/**
	 * Opened and closed around each read or write rather than held open for the activity's life.
	 */
	private DBAdapter Database;
	/**
	 * Reused by onCreate and by several branches of onClick, and closed after each pass over its
	 * rows.
	 */
	private Cursor myCursor;
	/**
	 * One TextBut per list row, at the same index as textbutton, so a row's view id minus
	 * btn.length gives its index here; its Selected and ID fields drive the toggle and delete
	 * logic.
	 */
	private TextBut[] textimage;
	/**
	 * Row text buttons with ids btn.length + i, so the first row gets id 3.
	 */
	private Button[] textbutton;
	private EditText Input;
	/**
	 * Three side buttons with ids 0, 1 and 2; its length of 3 is also the offset used to turn a
	 * row's view id back into an array index.
	 */
	private Button[] btn = new Button[3];
	/**
	 * Per-row arrow, visible only while that row is selected.
	 */
	private ImageView[] Arrow;
	/**
	 * Trimmed text from the input field, kept here because it is written to the database only
	 * later, when a grade button in the dialog is clicked.
	 */
	String inputStr;
	
	
	 /**
	  * Most recently shown custom dialog (grade choice or delete confirm); the dialog button cases
	  * 10001 to 10005 dismiss it through this field.
	  */
	 AlertDialog alertDialog;
	 
	 /**
	  * Delete mode flag toggled by the Del button (id 10000); while true, tapping a row asks to
	  * delete it instead of toggling its selection.
	  */
	 boolean DelClick = false;
	 /**
	  * View id of the row chosen for deletion, read by case 10004.
	  */
	 int SelectID;
	 /**
	  * Index of the row whose text is currently marquee scrolling; the default branch of onClick
	  * stops that row first on every click, and it starts at row 0.
	  */
	 int SelectViewId;
	 Button Del;
	 
	
	ImageView image;
	
	
		/**
		 * Exit confirmation built in onBackPressed.
		 */
		private AlertDialog CloseAlertDialog=null;
	

	 
	 /**
	  * True between onPause and the next onResume, so the keyguard is only disabled when resuming
	  * from a pause and not on the first resume after onCreate.
	  */
	 boolean onpause = false;
	 /**
	  * Keyguard lock created in onResume and re-enabled in onPause.
	  */
	 KeyguardManager.KeyguardLock kl;
	

	 
	  /**
	   * Rows are indexed by State.LanguageSet in the order of the trailing notes (13 languages).
	   * Column 0 is the title, columns 1 to 3 are the grade labels shown beside the green, blue
	   * and red legend images and on the grade dialog buttons, and column 4 is the message shown
	   * when 8 rows are already selected.
	   */
	  int[][] LanguageText = {
				 {R.string.Japen_PClassTitle4,R.string.Japen_ItemGrade1,R.string.Japen_ItemGrade2,R.string.Japen_ItemGrade3,R.string.Japen_PNote},//日本語(Japen)
				 {R.string.Korea_PClassTitle4,R.string.Korea_ItemGrade1,R.string.Korea_ItemGrade2,R.string.Korea_ItemGrade3,R.string.Korea_PNote},//韓國語(Korea)
				 {R.string.China_PClassTitle4,R.string.China_ItemGrade1,R.string.China_ItemGrade2,R.string.China_ItemGrade3,R.string.China_PNote}, //簡體中文(China)
				 {R.string.Spain_PClassTitle4,R.string.Spain_ItemGrade1,R.string.Spain_ItemGrade2,R.string.Spain_ItemGrade3,R.string.Spain_PNote}, //西班牙(Spain)
				 {R.string.Taiwan_PClassTitle4,R.string.Taiwan_ItemGrade1,R.string.Taiwan_ItemGrade2,R.string.Taiwan_ItemGrade3,R.string.Taiwan_PNote},//繁體中文(Taiwan)
				 {R.string.American_PClassTitle4,R.string.American_ItemGrade1,R.string.American_ItemGrade2,R.string.American_ItemGrade3,R.string.American_PNote}, //美國(American)
				 {R.string.France_PClassTitle4,R.string.France_ItemGrade1,R.string.France_ItemGrade2,R.string.France_ItemGrade3,R.string.France_PNote}, //法國(France)
				 {R.string.Germany_PClassTitle4,R.string.Germany_ItemGrade1,R.string.Germany_ItemGrade2,R.string.Germany_ItemGrade3,R.string.Germany_PNote},//德國(Germany)
				 {R.string.Malaysia_PClassTitle4,R.string.Malaysia_ItemGrade1,R.string.Malaysia_ItemGrade2,R.string.Malaysia_ItemGrade3,R.string.Malaysia_PNote}, //馬來西亞(Malaysia)
				 {R.string.Russia_PClassTitle4,R.string.Russia_ItemGrade1,R.string.Russia_ItemGrade2,R.string.Russia_ItemGrade3,R.string.Russia_PNote}, //俄羅斯(Russia)
				 {R.string.Vientnames_PClassTitle4,R.string.Vientnames_ItemGrade1,R.string.Vientnames_ItemGrade2,R.string.Vientnames_ItemGrade3,R.string.Vientnames_PNote}, //越南(Vientnames	)
				 {R.string.Dutch_PClassTitle4,R.string.Dutch_ItemGrade1,R.string.Dutch_ItemGrade2,R.string.Dutch_ItemGrade3,R.string.Dutch_PNote}, //荷蘭(Dutch)
				 {R.string.Italy_PClassTitle4,R.string.Italy_ItemGrade1,R.string.Italy_ItemGrade2,R.string.Italy_ItemGrade3,R.string.Italy_PNote},//伊太利(Italy) 
		 };

	
	/**
	 * Builds the whole screen from the database on each start; every edit in this screen restarts
	 * the activity, so this is also the refresh path.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Both window requests come before setContentView, because Android rejects
		 // requestWindowFeature once content has been set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);//隱藏標題
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//把手機設為全螢幕
		setContentView(R.layout.punishview);
		
		AbsoluteLayout QueueViewLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
		
		ScrollView scr = new ScrollView(this);

		scr.setScrollbarFadingEnabled(true);

		// All sizes and positions are given on a 480 by 320 reference grid and scaled by the real
		// screen size, multiplying before dividing to keep integer precision. For example, on an
		// 800 px wide screen the width is 800*372/480 = 620 px and the x offset is 800*108/480 =
		// 180 px, which leaves a left strip for the side buttons.
		AbsoluteLayout.LayoutParams scr_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*372/480, LScreenheightPixels*320/320,
				LScreenwidthPixels*108/480, LScreenheightPixels*0/320);
		
		 AbsoluteLayout ScrollViewLayout = new AbsoluteLayout(this);
		AbsoluteLayout.LayoutParams ScrollViewLayout_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*372/480, LScreenheightPixels*320/320,
				0,0);

		
		ImageView LabelImg = new ImageView(this);
		// Negative offsets push the header background slightly past the left and top edges of the
		// scroll content.
		AbsoluteLayout.LayoutParams LabelImg_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*379/480, LScreenheightPixels*74/320,
				LScreenwidthPixels*-8/480,
				LScreenheightPixels*-9/320);
		LabelImg.setBackgroundResource(R.drawable.lineup_item);
		
		
		TextView Title = new TextView(this);
		AbsoluteLayout.LayoutParams Title_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*300/480,
				LScreenheightPixels*42/320,
				LScreenwidthPixels*12/480,
				LScreenheightPixels*0/320);
		
		Title.setTextSize(30 * TextSize);
		Title.setTextColor(Color.BLACK);
		Title.setText(LanguageText[LanguageSet][0]);//標題

		Input = new EditText(this);
		AbsoluteLayout.LayoutParams Input_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*320/480,
				LScreenheightPixels*35/320,
				LScreenwidthPixels*20/480,
				LScreenheightPixels*65/320);
		Input.setBackgroundResource(R.drawable.transparent);
		Input.setGravity(Gravity.CENTER);
		Input.setHint("Add new item.");
		Input.setText("");
		Input.setTextSize(24 * TextSize);
		Input.setHintTextColor(Color.BLACK);
		Input.setPadding(0, 0, 0, 0);
		Input.setCursorVisible(false);
		// In trial mode the field is made unfocusable and given id 10007, so a tap opens the
		// purchase notice in onClick instead of editing.
		if(trialMode==true){
			Input.setOnClickListener(this);
			Input.setId(10007);
			Input.setFocusable(false);
			
		}
		
		ImageView InputLab = new ImageView(this);
		AbsoluteLayout.LayoutParams InputLab_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*379/480, LScreenheightPixels*42/320,
				LScreenwidthPixels*-8/480,
				LScreenheightPixels*65/320);
		InputLab.setBackgroundResource(R.drawable.stickers_back);

		// Columns read below: 0 is the row id passed to TextBut, 1 is the text, 4 is the selected
		// flag (1 means selected) and 5 picks the color.
		Database = new DBAdapter(QueueView.this, "FingerFight", Constants.DB_VERSION);
		Database.open();
		myCursor = Database.getTitle(LanguageSet,3);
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
		// Row i is stacked 41 reference units below row i-1. For example, for i = 2 the text
		// button's top is at 105 + 82 = 187 units, which is 187 px on a 320 px tall screen.
		for (int i = 0; i < Total; i++) {// 產生元件
			boolean Check;
			int NoSelectPic = R.drawable.green_01;
			int OpenAni = R.anim.greenopen;
			int CloseAni = R.anim.greenclose;
			int ArrowImg =R.drawable.arrow_green;
			Log.i("myCursor.getInt(5)", String.valueOf(myCursor.getInt(5)));
			// The cursor must be positioned on row i before any column of that row is read.
			myCursor.moveToPosition(i);
			if(myCursor.getInt(4)==1)//是否選取
				Check = true;
			else Check = false;
			// A column 5 value of 1 gives blue and 2 gives red; any other value keeps the green
			// defaults set at the top of the loop.
			if(myCursor.getInt(5)==1){//判斷是否為藍色或紅色
				NoSelectPic = R.drawable.blue_01;
				OpenAni = R.anim.blueopen;
				CloseAni = R.anim.blueclose;
				ArrowImg= R.drawable.arrow_blue;
			}
			else  if(myCursor.getInt(5)==2){
				NoSelectPic = R.drawable.red_01;
				OpenAni = R.anim.redopen;
				CloseAni = R.anim.redclose;
				ArrowImg= R.drawable.arrow_red;
			}
			
			Arrow[i] = new ImageView(this);
			Arrow[i].setBackgroundResource(ArrowImg);
			// The arrow marks the selected state, so it starts hidden for unselected rows; onClick
			// shows or hides it as the row is toggled.
			if(!Check)
			Arrow[i].setVisibility(View.INVISIBLE);
			Arrow_Rect[i] = new AbsoluteLayout.LayoutParams(
					LScreenwidthPixels*44/480,
					LScreenheightPixels*41/320,
					LScreenwidthPixels*-8/480,
					LScreenheightPixels*(103+(i*41))/320);

			UnderImg[i] = new ImageView(this);
			UnderImg[i].setBackgroundResource(R.drawable.stickers_back);
			UnderImg_Rect[i] = new  AbsoluteLayout.LayoutParams(
					LScreenwidthPixels*379/480,
					LScreenheightPixels*42/320,
					LScreenwidthPixels*-8/480,
					LScreenheightPixels*(106+(i*41))/320);

			// TextBut receives the unselected picture, the open and close animations, the current
			// selected flag and the database row id that onClick later writes back.
			textimage[i] = new TextBut(getBaseContext(),
					NoSelectPic,
					R.drawable.transparent, OpenAni, CloseAni,Check,myCursor.getInt(0));
			TextImage_Rect[i] = new AbsoluteLayout.LayoutParams(
			LScreenwidthPixels*480/480,
			LScreenheightPixels*116/320,
			LScreenwidthPixels*-5/480,
			LScreenheightPixels*(36+(i*41))/320);
			
			
			textbutton[i] = new Button(this);
			textbutton[i]
					.setBackgroundResource(R.drawable.transparent);
			textbutton[i].setTextSize(14 * TextSize);
			// Offsetting by btn.length keeps row ids clear of the side-button ids 0 to 2.
			textbutton[i].setId(btn.length + i);
			// Shows a 1-based number before the text, e.g. "3. " for i = 2.
			textbutton[i].setText((i+1)+". "+myCursor.getString(1));
			

			// Texts of 75 or more characters get a small circle button with id 20000 + i that
			// turns on marquee scrolling for that row. Show[i] only exists in this case, so the
			// addView below repeats the same length test.
			if(myCursor.getString(1).length()>=75){
			
				Show[i]= new Button(this);
				Show[i].setBackgroundResource(R.drawable.circle);
				Show_Rect[i] = new AbsoluteLayout.LayoutParams(
						LScreenwidthPixels*30/480,
						LScreenheightPixels*30/320,
						LScreenwidthPixels*334/480,
						LScreenheightPixels*(110+(i*41))/320);
				Show[i].setId(i+20000);
				Show[i].setOnClickListener(this);
				
			}
			textbutton[i].setTextColor(Color.BLACK);
			textbutton[i].setGravity(Gravity.CENTER_VERTICAL);
			textbutton[i].setPadding(13*LScreenwidthPixels/480, 0, 0, 0);
			textbutton[i].setEllipsize(TruncateAt.END);
			textbutton[i].setOnClickListener(this);
			TextButton_Rect[i] = new AbsoluteLayout.LayoutParams(
					LScreenwidthPixels*320/480,
					LScreenheightPixels*38/320,
					LScreenwidthPixels*20/480,
					LScreenheightPixels*(105+(i*41))/320);

			// Views are added in this order, so the background is drawn first and the animation,
			// text and arrow are drawn over it.
			ScrollViewLayout.addView(UnderImg[i], UnderImg_Rect[i]);
			ScrollViewLayout.addView(textimage[i], TextImage_Rect[i]);
			ScrollViewLayout.addView(textbutton[i], TextButton_Rect[i]);
			ScrollViewLayout.addView( Arrow[i],Arrow_Rect[i]);
			if(myCursor.getString(1).length()>=75)
			ScrollViewLayout.addView(Show[i], Show_Rect[i]);
		}
		// All row data is now copied into views; the database is closed here and reopened by each
		// handler that writes.
		myCursor.close();
		Database.close();

		// 新增按鈕
		ImageView[] img = new ImageView[3];
		TextView[] text = new TextView[3];
		
		AbsoluteLayout.LayoutParams[] Button_Rect = new AbsoluteLayout.LayoutParams[3];
		AbsoluteLayout.LayoutParams[] Image_Rect = new AbsoluteLayout.LayoutParams[3];
		AbsoluteLayout.LayoutParams[] Text_Rect = new AbsoluteLayout.LayoutParams[3];
		
		// For each language there are six drawables in pairs, one pair per side button: index 2*i
		// is the normal image for button i, and 2*i+1 is the image that case 1 of onClick sets
		// when button 1 is pressed.
		int[][] LanguagePic = {
				 {R.drawable.random0101,R.drawable.random0102,R.drawable.coutinue0101,R.drawable.coutinue0102,R.drawable.clean0101,R.drawable.clean0102},//日本語(Japen)
				 {R.drawable.random1101,R.drawable.random1102,R.drawable.coutinue1101,R.drawable.coutinue1102,R.drawable.clean1101,R.drawable.clean1102},//韓國語(Korea)
				 {R.drawable.random0301,R.drawable.random0302,R.drawable.coutinue0301,R.drawable.coutinue0302,R.drawable.clean0301,R.drawable.clean0302}, //簡體中文(China)
				 {R.drawable.random1201,R.drawable.random1202,R.drawable.coutinue1201,R.drawable.coutinue1202,R.drawable.clean1201,R.drawable.clean1202}, //西班牙(Spain)
				 {R.drawable.random0201,R.drawable.random0202,R.drawable.coutinue0201,R.drawable.coutinue0202,R.drawable.clean0201,R.drawable.clean0202},//繁體中文(Taiwan)
				 {R.drawable.random0401,R.drawable.random0402,R.drawable.coutinue0401,R.drawable.coutinue0402,R.drawable.clean0401,R.drawable.clean0402},//美國(American)
				 {R.drawable.random0801,R.drawable.random0802,R.drawable.coutinue0801,R.drawable.coutinue0802,R.drawable.clean0801,R.drawable.clean0802},//法國(France)
				 {R.drawable.random0701,R.drawable.random0702,R.drawable.coutinue0701,R.drawable.coutinue0702,R.drawable.clean0701,R.drawable.clean0702},//德國(Germany)
				 {R.drawable.random0601,R.drawable.random0602,R.drawable.coutinue0601,R.drawable.coutinue0602,R.drawable.clean0601,R.drawable.clean0602}, //馬來西亞(Malaysia)
				 {R.drawable.random1001,R.drawable.random1002,R.drawable.coutinue1001,R.drawable.coutinue1002,R.drawable.clean1001,R.drawable.clean1002}, //俄羅斯(Russia)
				 {R.drawable.random0901,R.drawable.random0902,R.drawable.coutinue0901,R.drawable.coutinue0902,R.drawable.clean0901,R.drawable.clean0902}, //越南(Vientnames	)
				 {R.drawable.random0501,R.drawable.random0502,R.drawable.coutinue0501,R.drawable.coutinue0502,R.drawable.clean0501,R.drawable.clean0502}, //荷蘭(Dutch)
				 {R.drawable.random1301,R.drawable.random1302,R.drawable.coutinue1301,R.drawable.coutinue1302,R.drawable.clean1301,R.drawable.clean1302},//伊太利(Italy) 
		 };
		
		for (int i = 0; i <btn.length;i++) {// 產生元件

			btn[i] = new Button(this);
			
				// i+i selects the first image of button i's pair, e.g. index 4 for the third
				// button.
				btn[i].setBackgroundResource(LanguagePic[LanguageSet][i+i]);
			
			img[i] = new ImageView(this);
			text[i] = new TextView(this);
			text[i].setTextColor(Color.BLACK);
			text[i].setTextSize(14 * TextSize);
			text[i].setText(LanguageText[LanguageSet][i+1]);
		}
		// Green, blue and red legend images, each with the matching grade label from LanguageText
		// columns 1 to 3 next to it.
		img[0].setBackgroundResource(R.drawable.green);
		img[1].setBackgroundResource(R.drawable.blue);
		img[2].setBackgroundResource(R.drawable.red);

		// 按鈕設定位置
		Button_Rect[0] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*100/480,
				LScreenheightPixels*50/320,
				LScreenwidthPixels*5/480,
				LScreenheightPixels*170/320);
		Button_Rect[1] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*100/480,
				LScreenheightPixels*50/320,
				LScreenwidthPixels*5/480,
				LScreenheightPixels*218/320);
		Button_Rect[2] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*100/480,
				LScreenheightPixels*50/320,
				LScreenwidthPixels*10/480,
				LScreenheightPixels*270/320);
		
		// 按鈕存放圖片設定位置
		Image_Rect[0] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*42/480,
				LScreenheightPixels*35/320,
				LScreenwidthPixels*10/480,
				LScreenheightPixels*10/320);
		Image_Rect[1] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*42/480,
				LScreenheightPixels*35/320,
				LScreenwidthPixels*10/480,
				LScreenheightPixels*45/320);
		Image_Rect[2] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*42/480, 
				LScreenheightPixels*35/320,
				LScreenwidthPixels*10/480,
				LScreenheightPixels*80/320);
		
		
		// 按鈕存放文字設定位置
		Text_Rect[0] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*60/480,
				LScreenheightPixels*40/320,
				LScreenwidthPixels*50/480,
				LScreenheightPixels*19/320);
		Text_Rect[1] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*60/480, 
				LScreenheightPixels*40/320,
				LScreenwidthPixels*50/480,
				LScreenheightPixels*54/320);
		Text_Rect[2] = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*60/480, 
				LScreenheightPixels*40/320,
				LScreenwidthPixels*50/480,
				LScreenheightPixels*89/320);

		
		// The ids 0, 1 and 2 set here are used by onClick both as switch cases and as indexes into
		// btn.
		for (int i = 0; i < Button_Rect.length; i++) {
			QueueViewLayout.addView(btn[i], Button_Rect[i]);
			QueueViewLayout.addView(img[i], Image_Rect[i]);
			QueueViewLayout.addView(text[i], Text_Rect[i]);
			btn[i].setId(i);
			btn[i].setOnClickListener(this);
		}
		
		// The delete-mode toggle has id 10000 and starts with the inactive image.
		Del = new Button(this);
		AbsoluteLayout.LayoutParams Del_Rect = new AbsoluteLayout.LayoutParams(
				LScreenwidthPixels*45/480,
				LScreenheightPixels*45/320,
				LScreenwidthPixels*190/480,
				LScreenheightPixels*10/320);
		Del.setBackgroundResource(R.drawable.del_nouse);
		Del.setId(10000);
		Del.setOnClickListener(this);
		// Header, title, input background, delete toggle and input all sit above the first row,
		// which starts at reference y 103.
		ScrollViewLayout.addView(LabelImg, LabelImg_Rect);
		
		ScrollViewLayout.addView(Title, Title_Rect);
		
		ScrollViewLayout.addView(InputLab, InputLab_Rect);
		ScrollViewLayout.addView(Del, Del_Rect);
		ScrollViewLayout.addView(Input, Input_Rect);
		
		// The whole list scrolls together inside a view placed at reference x 108, to the right of
		// the side buttons.
		scr.addView(ScrollViewLayout, ScrollViewLayout_Rect);
		QueueViewLayout.addView(scr, scr_Rect);
		
		Input.setOnEditorActionListener( new EditText.OnEditorActionListener() {  
             @Override  
             public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 

             {
                 // Stays false for any other IME action, so the system handles that action as
                 // usual.
                 boolean handled = false;
                 Log.i("actionId", String.valueOf(actionId));
                 // Unspecified is accepted as well as done, so that keyboards
                 // without a done action still submit the text.
                 if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                		 || actionId == EditorInfo.IME_ACTION_DONE) 
                 {
                	 // Hides the soft keyboard before either clearing the field or showing the
                	 // grade dialog.
                	 InputMethodManager imm = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE ); 
                	 imm.hideSoftInputFromWindow(Input.getApplicationWindowToken() , 0 ); 
                	 
                	
                     
                	 String str = Input .getText().toString();
                	 str = str .trim();
                
                	 
                	 // An empty trimmed text just clears the field; no dialog is shown and nothing
                	 // is stored.
                	 if(str.equals("") ||  str.equals(" ") )  //"不能輸入空格"或"空白"
                	 	
					{
					
					Input.setText("");
					}
					else
					{
						
						
						// The text is kept in inputStr because the field is cleared now and the
						// row is only inserted when a grade button is pressed.
						inputStr =  Input .getText().toString() .trim();
                     Input.setText("");

               		LayoutInflater inflater = (LayoutInflater) getApplicationContext() .getSystemService(LAYOUT_INFLATER_SERVICE); 
            		 View   layout = inflater.inflate(R.layout.dialog,(ViewGroup) findViewById(R.id.root));
            	 	   
                	 	TextView DialogText = (TextView) layout.findViewById(R.id.TextView01);
                	 	LinearLayout.LayoutParams  DialogText_rect = new LinearLayout.LayoutParams (
                	 	LScreenwidthPixels*300/480, ViewGroup.LayoutParams.WRAP_CONTENT);
                		DialogText.setLayoutParams(DialogText_rect);
                		DialogText.setText( inputStr );
                	 	DialogText.setTextSize(16* TextSize);
                		DialogText.setTextColor(Color.WHITE);
                		DialogText.setPadding(10, 0, 5, LScreenheightPixels*10/320);
                		
                		
            	 	   
            		 // The three grade buttons get ids 10001 to 10003 and this activity as
            		 // listener, so onClick maps them to levels 0, 1 and 2 for WriteDataBase.
            		 Button[] DialogBtn = new Button[3];
                    	 
                    	 DialogBtn[0] = (Button) layout.findViewById(R.id.Button01);
                    	 DialogBtn[1] = (Button) layout.findViewById(R.id.Button02);
                    	 DialogBtn[2] = (Button) layout.findViewById(R.id.Button03);
                    	 
                    	 for(int i = 0; i<DialogBtn.length ;i++){
                    		 if(i<3){
                    			 DialogBtn[i].setText(LanguageText[LanguageSet][i+1]);
                    			 DialogBtn[i].setTextSize(10* TextSize);
                    		 }
                    		 DialogBtn[i].setId(i+1+10000);
                    		 DialogBtn[i].setOnClickListener(QueueView.this);
                    	 }
                    	 AlertDialog.Builder builder = new AlertDialog.Builder(QueueView.this);
                	 	   
                	 	   builder.setView(layout);
                	 	   
                	 	  alertDialog = builder.create();
                	 	  alertDialog.show();
                          
                           
					}
					// Both the empty and the non-empty case consume the action.
					handled=true;
                 }
                 
                 return handled;
             }
         });
		
		// Banner ad placed in its own vertical LinearLayout added on top of the main layout.
		LinearLayout adlayout=new LinearLayout(QueueView.this);
		adlayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams adlayout_Rect=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		LinearLayout.LayoutParams ad_Rect = new LinearLayout.LayoutParams(LScreenwidthPixels*480/480, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		adlayout.setLayoutParams(adlayout_Rect);
		
		// Create the adView
		 final AdView adView = new AdView(this,AdSize.BANNER,  "YOUR_AD_UNIT_ID");
		adlayout.addView(adView);
		QueueViewLayout.addView(adlayout); 
		adView.setLayoutParams(ad_Rect);

		adView.setHorizontalGravity(Gravity.RIGHT);
		
		
		// Register an AdListener
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onReceiveAd(Ad ad) 
	        {
	        	
	        // The banner is shown only after an ad has loaded and hidden when loading fails, so no
	        // empty box is left on screen.
	        adView.setVisibility(View.VISIBLE);
	        	
	        }
			
			@Override
			public void onLeaveApplication(Ad ad){}
			
			@Override
			public void onDismissScreen(Ad ad){}


			@Override
			public void onFailedToReceiveAd(Ad ad,ErrorCode errorCode) 
			{
				adView.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onPresentScreen(Ad ad){}
			
			
			
		});
		
		// Initiate a generic request
		AdRequest request = new AdRequest();

		// Load the adView with the ad request.
		adView.loadAd(request); 
		
	}
	
		/**
		 * Only logs and calls the superclass; the layout is not rebuilt, so positions stay as
		 * computed in onCreate from the screen sizes in State.
		 */
		@Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        Log.i("Configuration", "Configuration");
	        super.onConfigurationChanged(newConfig);
	        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
	            
	        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
	         
	        } 
	    }

	/**
	 * Dispatches on the clicked view's id: the side buttons, the delete toggle, the trial notice,
	 * the grade and delete dialog buttons, and row or expand buttons in the default branch.
	 */
	@Override
	public void onClick(View v) {
		// Same per-language table as in onCreate; here only case 1 uses it, to show the pressed
		// image of that button.
		int[][] LanguagePic = {
				 {R.drawable.random0101,R.drawable.random0102,R.drawable.coutinue0101,R.drawable.coutinue0102,R.drawable.clean0101,R.drawable.clean0102},//日本語(Japen)
				 {R.drawable.random1101,R.drawable.random1102,R.drawable.coutinue1101,R.drawable.coutinue1102,R.drawable.clean1101,R.drawable.clean1102},//韓國語(Korea)
				 {R.drawable.random0301,R.drawable.random0302,R.drawable.coutinue0301,R.drawable.coutinue0302,R.drawable.clean0301,R.drawable.clean0302}, //簡體中文(China)
				 {R.drawable.random1201,R.drawable.random1202,R.drawable.coutinue1201,R.drawable.coutinue1202,R.drawable.clean1201,R.drawable.clean1202}, //西班牙(Spain)
				 {R.drawable.random0201,R.drawable.random0202,R.drawable.coutinue0201,R.drawable.coutinue0202,R.drawable.clean0201,R.drawable.clean0202},//繁體中文(Taiwan)
				 {R.drawable.random0401,R.drawable.random0402,R.drawable.coutinue0401,R.drawable.coutinue0402,R.drawable.clean0401,R.drawable.clean0402},//美國(American)
				 {R.drawable.random0801,R.drawable.random0802,R.drawable.coutinue0801,R.drawable.coutinue0802,R.drawable.clean0801,R.drawable.clean0802},//法國(France)
				 {R.drawable.random0701,R.drawable.random0702,R.drawable.coutinue0701,R.drawable.coutinue0702,R.drawable.clean0701,R.drawable.clean0702},//德國(Germany)
				 {R.drawable.random0601,R.drawable.random0602,R.drawable.coutinue0601,R.drawable.coutinue0602,R.drawable.clean0601,R.drawable.clean0602}, //馬來西亞(Malaysia)
				 {R.drawable.random1001,R.drawable.random1002,R.drawable.coutinue1001,R.drawable.coutinue1002,R.drawable.clean1001,R.drawable.clean1002}, //俄羅斯(Russia)
				 {R.drawable.random0901,R.drawable.random0902,R.drawable.coutinue0901,R.drawable.coutinue0902,R.drawable.clean0901,R.drawable.clean0902}, //越南(Vientnames	)
				 {R.drawable.random0501,R.drawable.random0502,R.drawable.coutinue0501,R.drawable.coutinue0502,R.drawable.clean0501,R.drawable.clean0502}, //荷蘭(Dutch)
				 {R.drawable.random1301,R.drawable.random1302,R.drawable.coutinue1301,R.drawable.coutinue1302,R.drawable.clean1301,R.drawable.clean1302},//伊太利(Italy) 
		 };
		
		// Confirmation message for the clear button, indexed by State.LanguageSet.
		int[] CleanText= new int[13];
		
		 CleanText[0]=R.string.Japen_Clean;//日本語(Japen)
		 CleanText[1] =R.string.Korea_Clean;//韓國語(Korea)
		 CleanText[2]=R.string.China_Clean; //簡體中文(China)
		 CleanText[3]=R.string.Spain_Clean; //西班牙(Spain)
		 CleanText[4]=R.string.Taiwan_Clean;//繁體中文(Taiwan)
		 CleanText[5] =R.string.American_Clean; //美國(American)
		 CleanText[6] =R.string.France_Clean; //法國(France)
		 CleanText[7] =R.string.Germany_Clean;//德國(Germany)
		 CleanText[8]=R.string.Malaysia_Clean; //馬來西亞(Malaysia)
		 CleanText[9] =R.string.Russia_Clean; //俄羅斯(Russia)
		 CleanText[10]=R.string.Vientnames_Clean; //越南(Vientnames	)
		 CleanText[11]=R.string.Dutch_Clean; //荷蘭(Dutch)
		 CleanText[12] =R.string.Italy_Clean;//伊太利(Italy)
		Intent intent = new Intent();
				switch(v.getId()){
				// Random pick: clears every current selection, then marks up to 8 randomly drawn
				// unselected rows as selected and restarts the screen.
				case 0:
					int[] RandomAni= new  int[13];
					RandomAni[0]=R.anim.random01;//日本語(Japen)
					RandomAni[1] =R.anim.random11;//韓國語(Korea)
					RandomAni[2]=R.anim.random03; //簡體中文(China)
					RandomAni[3]=R.anim.random12; //西班牙(Spain)
					RandomAni[4]=R.anim.random02;//繁體中文(Taiwan)
					RandomAni[5] =R.anim.random04; //美國(American)
					RandomAni[6] =R.anim.random08; //法國(France)
					RandomAni[7] =R.anim.random07;//德國(Germany)
					RandomAni[8]=R.anim.random06; //馬來西亞(Malaysia)
					RandomAni[9] =R.anim.random10; //俄羅斯(Russia)
					RandomAni[10]=R.anim.random09; //越南(Vientnames	)
					RandomAni[11]=R.anim.random05; //荷蘭(Dutch)
					RandomAni[12] =R.anim.random13;//伊太利(Italy)
					
					// Swaps in the per-language animation; stopping before starting makes it
					// replay from the first frame on each press.
					btn[v.getId()].setBackgroundResource(RandomAni[LanguageSet]);
					AnimationDrawable RandomAnimation = (AnimationDrawable) btn[v.getId()].getBackground();
					RandomAnimation.stop();
					RandomAnimation.start();
					Database.open();
					// Every currently selected row is set back to 0, and SelectCount is lowered
					// once per row so the shared count follows the database.
					myCursor = Database.getSelect(LanguageSet,1);
		 			if (myCursor.moveToFirst()){
		 				 do {
		 					 	Database.updateSelectsTitle(myCursor.getInt(0), 0);
		 					 	Log.i("myCursor.getInt(0)", String.valueOf(myCursor.getInt(0)));
		 					 	Log.i("myCursor.getCount()", String.valueOf(myCursor.getCount()));
		 					 	State.SelectCount--;
		 	           	 } while (myCursor.moveToNext());	
		 			}
		 			myCursor.close();
		 			for(int i=0; i<State.Select.length;i++){
		 				State.Select[i] =0;
		 				
		 			}
		 			// After the reset above, this cursor holds the candidate rows (those with
		 			// selected flag 0) that the random draw picks from.
		 			myCursor =Database.getTitle(LanguageSet,3,0);
		 			
		 			int size =myCursor.getCount();
		 			// Draws no more rows than exist and never more than 8, the same cap that
		 			// manual selection enforces.
		 			if(size>8) size= 8;
					Random ran = new Random();
		 			for (int i = 0; i < size; i++) {
		 				
		 				// A random position is drawn for slot i and counted; if it repeats an
		 				// earlier slot, i and the count are both decremented so the same slot is
		 				// drawn again. For example, if Select[2] equals Select[0], i drops to 1,
		 				// the loop step brings it back to 2, and a new row is drawn.
		 				int pick = ran.nextInt(myCursor.getCount()); 
		 				myCursor.moveToPosition(pick);
		 				State.Select[i] =myCursor.getInt(0);
		 				Log.i("id"+i, String.valueOf(myCursor.getInt(0)));
		 				State.SelectCount++;
                    	if(i>0){
                    		// 重複選到時重新抽選
                    		for(int j=0;j<i;j++){
                    			if(State.Select[i]==State.Select[j])
                    			{
                    				i--;
                    				State.SelectCount--;
                    				
                    			}
                    		}
                    	}
                    	
                    }
		 			myCursor.close();
		 			// Writes selected = 1 for each id stored in State.Select.
		 			for(int i=0;i<State.Select.length; i++){
                     Database.updateSelectsTitle(State.Select[i], 1);
		 			Log.i("State.Select"+i, String.valueOf(State.Select[i]));
		 			}
                    Database.close();
		 			// Restarting this activity makes onCreate redraw the rows with their new
		 			// selection state.
		 			intent.setClass(QueueView.this,QueueView.class);
					startActivity(intent);
					QueueView.this.finish();
					System.gc();
					break;
				// Shows the pressed image at index 1*2+1 = 3 of the language's pair table, then
				// switches to PunishmentView and closes this screen.
				case 1:
					
					intent.setClass(QueueView.this,PunishmentView.class);
					btn[v.getId()].setBackgroundResource(LanguagePic[LanguageSet][v.getId()*2+1]);
					startActivity(intent);
					QueueView.this.finish();
					System.gc();
					break;
				// Clear: plays the per-language animation, then asks for confirmation; only YES
				// changes data.
				case 2:
					
					int[] CleanAni= new  int[13];
					CleanAni[0]=R.anim.clean01;//日本語(Japen)
					CleanAni[1] =R.anim.clean11;//韓國語(Korea)
					CleanAni[2]=R.anim.clean03; //簡體中文(China)
					CleanAni[3]=R.anim.clean12; //西班牙(Spain)
					CleanAni[4]=R.anim.clean02;//繁體中文(Taiwan)
					CleanAni[5] =R.anim.clean04; //美國(American)
					CleanAni[6] =R.anim.clean08; //法國(France)
					CleanAni[7] =R.anim.clean07;//德國(Germany)
					CleanAni[8]=R.anim.clean06; //馬來西亞(Malaysia)
					CleanAni[9] =R.anim.clean10; //俄羅斯(Russia)
					CleanAni[10]=R.anim.clean09; //越南(Vientnames	)
					CleanAni[11]=R.anim.clean05; //荷蘭(Dutch)
					CleanAni[12] =R.anim.clean13;//伊太利(Italy)
					
					btn[v.getId()].setBackgroundResource(CleanAni[LanguageSet]);
					AnimationDrawable CleanAnimation = (AnimationDrawable) btn[v.getId()].getBackground();
					CleanAnimation.stop();
					CleanAnimation.start();
					
					new AlertDialog.Builder(QueueView.this)
		            .setMessage(CleanText[LanguageSet])
		            .setPositiveButton("YES", new DialogInterface.OnClickListener()  
		            {	  
		                @Override  
		                public void onClick(DialogInterface dialog, int which)  
		                {  
		                	Database.open();
		        			// YES sets every selected row returned for this language and 3 back to
		        			// 0, lowers SelectCount once per row, and restarts the screen.
		        			myCursor = Database.getTitle(LanguageSet,3,1);
		             		 	if (myCursor.moveToFirst()){
		             		 		do {
		             		 			Database.updateSelectsTitle(myCursor.getInt(0), 0);
			             		 		Log.i("myCursor.getInt(0)", String.valueOf(myCursor.getInt(0)));
		    		 					Log.i("myCursor.getCount()", String.valueOf(myCursor.getCount()));
		    		 					State.SelectCount--;
		 	           	 		}while (myCursor.moveToNext());
		             		 	
		             		 	 
		             		}
		             		myCursor.close();
		             		Database.close();
		             		
		             		
		     				Intent intent = new Intent();
		         			intent.setClass(QueueView.this,QueueView.class);
		         			startActivity(intent);
		         			QueueView.this.finish();
		         			System.gc();	
		                	
		                }
		            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {  
		                  
		                @Override  
		                public void onClick(DialogInterface dialog, int which)  
		                {  
		                  
		                }   
		              }).show();  
					
					break;
				// Delete toggle: in trial mode it only shows the purchase notice; otherwise it
				// flips delete mode and swaps the button image to match.
				case 10000:
					if(trialMode==true){
						
						new AlertDialog.Builder(QueueView.this)
	                    .setMessage("Buy the full version to use.")
	                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
	                             
	                            @Override  
	                            public void onClick(DialogInterface dialog, int which) {
	                                      
	                            }  
	                    }).show();
	                
					}
					else{
						
						if(!DelClick){
							DelClick = true;
							Del.setBackgroundResource(R.drawable.del_use);
		
						}
						else{
							DelClick = false;
							Del.setBackgroundResource(R.drawable.del_nouse);
							}
						}
					break;
				// Only reachable in trial mode, where the input field has this id and a click
				// listener.
				case 10007:
					

                	new AlertDialog.Builder(QueueView.this)
                    .setMessage("Buy the full version to use.")
                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                             
                            @Override  
                            public void onClick(DialogInterface dialog, int which) {
                                      
                            }  
                    }).show();
                    
					break;
				// Grade buttons from the add dialog: ids 10001, 10002 and 10003 store the pending
				// text with level 0, 1 or 2.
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
				// Confirm button of the delete dialog (id 10000 + 0 + 1 + 3); SelectID holds the
				// row's view id set when the dialog was opened.
				case 10004:
					alertDialog.dismiss();
					DeleteDataBase(SelectID);
					break;
				// Cancel button of the delete dialog (id 10000 + 1 + 1 + 3); only closes the
				// dialog.
				case 10005: 
					alertDialog.dismiss();
					
					break;
				// Every remaining id is either a row text button (btn.length and up) or an expand
				// button (20000 and up).
				default: 
					// Any click first stops marquee scrolling on the row that was last expanded
					// and restores its end ellipsis.
					textbutton[SelectViewId].setSelected(false);
					textbutton[SelectViewId].setHorizontallyScrolling(false);
					textbutton[SelectViewId].setEllipsize(TruncateAt.END);
					// Ids below 20000 are row text buttons, so the row index is the id minus
					// btn.length, e.g. id 5 is row 2.
					if(v.getId()<20000){
						
					if(!DelClick){
						// A selected row is set back to 0 in the database, plays its close
						// animation and hides its arrow, then StateChange is called on the TextBut
						// and the shared count is lowered.
						if (textimage[v.getId() - btn.length].Selected) {
							Database.open();
							Database.updateSelectsTitle(textimage[v.getId() - btn.length].ID, 0);
		 					Database.close();
							textimage[v.getId() - btn.length].Close();
							Arrow[v.getId() - btn.length].setVisibility(View.INVISIBLE);
							textimage[v.getId() - btn.length].StateChange();
							State.SelectCount--;
						} else if (State.SelectCount < 8) {
							Database.open();
							Database.updateSelectsTitle(textimage[v.getId() - btn.length].ID, 1);
		 					Database.close();
							textimage[v.getId() - btn.length].Open();
							Arrow[v.getId() - btn.length].setVisibility(View.VISIBLE);
							textimage[v.getId() - btn.length].StateChange();
							State.SelectCount++;
						} else {
							
							 new AlertDialog.Builder(QueueView.this).setTitle("")  
				                .setMessage(LanguageText[LanguageSet][4])
				                .setPositiveButton("OK" , new DialogInterface.OnClickListener() {
				                	@Override
				                	public void onClick(DialogInterface dialog, int which) {
				                		
				                	}
				                		
						               }).show();
							
							
						}
					}
					else{
						
						
						// In delete mode, the clicked view id is kept so DeleteDataBase can find
						// the row as SelectID - btn.length once the confirm button (10004) is
						// pressed.
						SelectID = v.getId();
						// Builds the delete confirmation from the deletdialog layout; its two
						// buttons get ids 10004 (confirm) and 10005 (cancel).
						Context mContext = getApplicationContext();
						LayoutInflater linflater = (LayoutInflater)mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
						AbsoluteLayout layout = (AbsoluteLayout)linflater.inflate(R.layout.deletdialog,(ViewGroup)findViewById(R.id.root));
						
						TextView Title = (TextView) layout.findViewById(R.id.TextView01);
	                	LinearLayout.LayoutParams  DialogText_rect = new LinearLayout.LayoutParams (
	                			LScreenwidthPixels*190/480, ViewGroup.LayoutParams.WRAP_CONTENT);
	                	Title.setLayoutParams(DialogText_rect);
	                	Title.setTextSize(16* TextSize);
	                	Title.setPadding(0, 0, 0, LScreenheightPixels*10/320);
	                	Title.setGravity(Gravity.CENTER_HORIZONTAL );
						
	                	Button[] DialogBtn = new Button[2];
                    	 
                    	 DialogBtn[0] = (Button) layout.findViewById(R.id.Button01);
                    	 DialogBtn[1] = (Button) layout.findViewById(R.id.Button02);
                    	 
                    	 for(int i = 0; i<DialogBtn.length ;i++){
                
                    		 DialogBtn[i].setId(i+1+10000+3);
                    		 DialogBtn[i].setOnClickListener(QueueView.this);
                    	 }
	                	 
						 AlertDialog.Builder builder = new AlertDialog.Builder(QueueView.this);
	                	   builder.setView(layout);
	                	   
	                	  alertDialog = builder.create();
	                	  alertDialog.show();
					}
					}
					else{
					
						// Ids of 20000 and up come from the expand buttons. Marquee scrolling only
						// runs while the view is selected, so all three calls are needed;
						// SelectViewId records the row so the next click can stop it.
						textbutton[v.getId()-20000].setEllipsize(TruncateAt.MARQUEE); 
						textbutton[v.getId()-20000].setHorizontallyScrolling(true); 
						textbutton[v.getId()-20000].setSelected(true);
						SelectViewId = v.getId()-20000;
					}
					break;
			}
		
	}
	
	/**
	 * Inserts the pending text with the chosen level, using the same language and the value 3 that
	 * onCreate passes to getTitle, then restarts the screen so the new row is drawn.
	 */
	public void WriteDataBase(int level){
		Log.i("level", String.valueOf(level));
		Database.open();
    	Database.insertTitle(inputStr, LanguageSet, 3, 0,level);
		Database.close();
      
        Input.setText("");
        
             		Intent intent = new Intent();
         			intent.setClass(QueueView.this,QueueView.class);
         			startActivity(intent);
         			QueueView.this.finish();
         			System.gc();
		
	}
	/**
	 * SelectID is a row view id, so the row index is SelectID - btn.length. If the row was
	 * selected, SelectCount is lowered before the row is deleted, so the shared count still
	 * matches the rows that are left.
	 */
	public void DeleteDataBase(int SelectID){
		 if (textimage[SelectID - btn.length].Selected) {
			 State.SelectCount--;
		 }
		 Log.i("State.SelectCount",String.valueOf(State.SelectCount));
		 Database.open();
		 Database.deleteTitle(textimage[SelectID - btn.length].ID);
		 Database.close();
		 Intent intent = new Intent();
			intent.setClass(QueueView.this,QueueView.class);
			startActivity(intent);
			QueueView.this.finish();
			System.gc();
        
	}
	

	
	/**
	 * Back asks for confirmation; YES finishes this activity and NO leaves it open.
	 */
	@Override
	public void onBackPressed() 
    { 
            CloseAlertDialog = new AlertDialog.Builder(QueueView.this)
            .setMessage("Exit Game?")
            .setPositiveButton("YES", new DialogInterface.OnClickListener()  
            {  
                @Override  
                public void onClick(DialogInterface dialog, int which)  
                {  
                	QueueView.this.finish();
                }
            }).setNegativeButton("NO", new DialogInterface.OnClickListener() {  
                  
                @Override  
                public void onClick(DialogInterface dialog, int which)  
                {  
                
               }   
              }).show();  
        }

	
	/**
	 * Only after a pause is a new keyguard lock taken and the keyguard disabled; onPause
	 * re-enables it, so the two calls stay paired.
	 */
	@Override
    protected void onResume() {
        if(onpause)
        {   	        	
	    	KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
	        kl = km.newKeyguardLock("keyguard");
	        kl.disableKeyguard(); // 解鍵
	        
	        }

        onpause = false;
        Log.i("onResume", "onResume");
        super.onResume();
    }
    
	@Override
    protected void onPause() {
		Log.i("onPause", "onPause");
        onpause=true;
        
        // kl stays null until the first resume after a pause, so it is checked before being
        // re-enabled.
        if (kl != null) kl.reenableKeyguard();
        super.onPause();
    }
	
	/**
	 * Logs and asks for garbage collection before the normal teardown.
	 */
	@Override
	public void onDestroy(){ 
		Log.i("QueueView","Destroy");
		 System.gc();
		super.onDestroy();
		
	}
}
