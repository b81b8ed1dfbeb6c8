/*
 * Builds a scrollable list of party items for the current language from the database and lets the
 * user add, select, delete, randomly pick or clear them. onCreate reads every row from
 * DBAdapter.getTitle(LanguageSet,2), builds one row of views per entry, closes the cursor, and
 * wires every button to onClick, which dispatches on view ID. Each change to the data opens the
 * database, writes, closes it, then starts a fresh PartyView and finishes this one, so the list is
 * always rebuilt from the stored rows. The selection count and the picked IDs live in the shared
 * State fields SelectCount and Select.
 */
package aame.mobi.fingerfightlite;

import static aame.mobi.fingerfightlite.State.LScreenheightPixels;
import static aame.mobi.fingerfightlite.State.LScreenwidthPixels;
import static aame.mobi.fingerfightlite.State.LanguageSet;
import static aame.mobi.fingerfightlite.State.Select;
import static aame.mobi.fingerfightlite.State.SelectCount;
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

/**
 * View IDs drive onClick: 0 to 2 are the random, continue and clear buttons, btn.length+i is row
 * i's text button, 20000+i is row i's expand button, 10000 is the delete-mode toggle, 10001 to
 * 10003 are the add dialog's level buttons, 10004 and 10005 are the delete dialog's buttons, and
 * 10007 is the input box in trial mode.
 */
public class PartyView extends Activity implements View.OnClickListener{
	// 矢印画像の配列
	private ImageView[] Arrow;
	// テキストボタンの配列
	private Button[] textbutton;
	// 選択状態を表示する画像の配列
	private TextBut[] textimage;
	// カーソルの宣言
	private Cursor myCursor;
	// SQLアダプターの宣言
	private DBAdapter Database;
	// テキスト入力欄
	private EditText Input;
	// ランダム　続ける　クリアのボタンの配列
	private Button[] btn = new Button[3];
	// 画像の宣言
	ImageView image;
	/**
	 * Holds the trimmed text typed into Input between the editor action that opens the level
	 * dialog and the WriteDataBase call made by the chosen level button.
	 */
	String inputStr;
	// 削除ボタンを押したかの判定
	boolean DelClick = false;
	// 削除ボタンの宣言
	Button Del;
	/**
	 * Holds whichever dialog is open now, either the add-level dialog or the delete-confirm
	 * dialog, so that the buttons inside it can dismiss it from onClick.
	 */
	AlertDialog alertDialog;
	/**
	 * Raw view ID of the row chosen for deletion. DeleteDataBase receives it when the 10004 button
	 * is clicked.
	 */
	int SelectID;
	/**
	 * Index of the row whose text was last switched to marquee scrolling. The default branch of
	 * onClick resets that row before it handles any other row click.
	 */
	int SelectViewId;
	private AlertDialog CloseAlertDialog = null;
	/**
	 * Set by onPause and cleared by onResume, so the keyguard is only disabled when resuming after
	 * a pause, not on the first resume after onCreate.
	 */
	boolean onpause = false;
	/**
	 * Lock created in onResume. onPause re-enables the keyguard through it only when it is
	 * non-null.
	 */
	KeyguardManager.KeyguardLock keylock;
	
	/**
	 * One row per LanguageSet value. Column 0 is the screen title, columns 1 to 3 are the three
	 * level labels used both beside the colour bars and on the add dialog's buttons, and column 4
	 * is the message shown when eight rows are already selected.
	 */
	int [] [] LanguageText = {{R.string.Japen_PClassTitle3,R.string.Japen_ItemGrade1,R.string.Japen_ItemGrade2,R.string.Japen_ItemGrade3,R.string.Japen_PNote } ,
			{R.string.Korea_PClassTitle3,R.string.Korea_ItemGrade1,R.string.Korea_ItemGrade2,R.string.Korea_ItemGrade3,R.string.Korea_PNote },
			{R.string.China_PClassTitle3,R.string.China_ItemGrade1,R.string.China_ItemGrade2,R.string.China_ItemGrade3,R.string.China_PNote },
			{R.string.Spain_PClassTitle3,R.string.Spain_ItemGrade1,R.string.Spain_ItemGrade2,R.string.Spain_ItemGrade3,R.string.Spain_PNote },
			{R.string.Taiwan_PClassTitle3,R.string.Taiwan_ItemGrade1,R.string.Taiwan_ItemGrade2,R.string.Taiwan_ItemGrade3,R.string.Taiwan_PNote },
			{R.string.American_PClassTitle3,R.string.American_ItemGrade1,R.string.American_ItemGrade2,R.string.American_ItemGrade3,R.string.American_PNote },
			{R.string.France_PClassTitle3,R.string.France_ItemGrade1,R.string.France_ItemGrade2,R.string.France_ItemGrade3,R.string.France_PNote },
			{R.string.Germany_PClassTitle3,R.string.Germany_ItemGrade1,R.string.Germany_ItemGrade2,R.string.Germany_ItemGrade3,R.string.Germany_PNote },
			{R.string.Malaysia_PClassTitle3,R.string.Malaysia_ItemGrade1,R.string.Malaysia_ItemGrade2,R.string.Malaysia_ItemGrade3,R.string.Malaysia_PNote },
			{R.string.Russia_PClassTitle3,R.string.Russia_ItemGrade1,R.string.Russia_ItemGrade2,R.string.Russia_ItemGrade3,R.string.Russia_PNote },
			{R.string.Vientnames_PClassTitle3,R.string.Vientnames_ItemGrade1,R.string.Vientnames_ItemGrade2,R.string.Vientnames_ItemGrade3,R.string.Vientnames_PNote } ,
			{R.string.Dutch_PClassTitle3,R.string.Dutch_ItemGrade1,R.string.Dutch_ItemGrade2,R.string.Dutch_ItemGrade3,R.string.Dutch_PNote } ,
			{R.string.Italy_PClassTitle3,R.string.Italy_ItemGrade1,R.string.Italy_ItemGrade2,R.string.Italy_ItemGrade3,R.string.Italy_PNote }};

	// ////////////////////////////メイン開始
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, which is why the title and
		// full-screen flags are set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Activity画面設定
		
		setContentView(R.layout.punishview);
		// XMLファイルを使う

		// Layoutの設定 ////////////////////////////////////////

		AbsoluteLayout PartyViewLayout = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout01);
		
		// IDが「AbsoluteLayout01」のレイアウトを取得

		ScrollView scr = new ScrollView(this);
		scr.setScrollbarFadingEnabled(true);
		// Every rectangle is laid out in a 480x320 design space and scaled to the real screen. The
		// multiply comes before the integer divide so that little is lost, e.g. on an 800x480
		// screen a width of 372 becomes 372*800/480 = 620.
		AbsoluteLayout.LayoutParams scr_Rect = new AbsoluteLayout.LayoutParams(
				(372*LScreenwidthPixels/480), (320*LScreenheightPixels/320), 
				(108*LScreenwidthPixels/480), (0*LScreenheightPixels/320));
		
		AbsoluteLayout ScrollViewLayout = new AbsoluteLayout(this);
		AbsoluteLayout.LayoutParams ScrollViewLayout_Rect = new AbsoluteLayout.LayoutParams
		((372*LScreenwidthPixels/480), (320*LScreenheightPixels/320), 
				(0*LScreenwidthPixels/480), (0*LScreenheightPixels/320));
		
		
		ImageView LabelImg = new ImageView(this);
		// The negative x and y offsets push the label image slightly past the scroll layout's
		// top-left corner, and its size is widened and shortened by the same small amounts.
		AbsoluteLayout.LayoutParams LabelImg_Rect = new AbsoluteLayout.LayoutParams
		((372+7)*LScreenwidthPixels/480, (80-6)*LScreenheightPixels/320, 
				(-8*LScreenwidthPixels/480), (-9*LScreenheightPixels/320));
		LabelImg.setBackgroundResource(R.drawable.celebration_item);//制作したドロアブルファイルの画像を使う
		
		
		TextView Title = new TextView(this);
		AbsoluteLayout.LayoutParams Title_Rect = new AbsoluteLayout.LayoutParams
		(300*LScreenwidthPixels/480, (42*LScreenheightPixels/320), 
				(12*LScreenwidthPixels/480), (0*LScreenheightPixels/320));
		Title.setTextSize(30*TextSize);
		Title.setTextColor(Color.BLACK);
		Title.setText(LanguageText[LanguageSet][0]);

		// テキスト追加用のテキストボックス作成
		Input = new EditText(this);
		AbsoluteLayout.LayoutParams Input_Rect = new AbsoluteLayout.LayoutParams(
				(320*LScreenwidthPixels/480), (35*LScreenheightPixels/320), 
				(20*LScreenwidthPixels/480), (65*LScreenheightPixels/320));
		Input.setBackgroundResource(R.drawable.transparent);
		Input.setBackgroundResource(R.drawable.transparent);
		Input.setGravity(Gravity.CENTER);
		Input.setHint("Add new item.");
		Input.setText("");
		Input.setTextSize(24*TextSize);
		Input.setHintTextColor(Color.BLACK);
		Input.setPadding(0,0,0,0);
		Input.setCursorVisible(false);
		// In trial mode the box cannot take focus, so typing is blocked, and a click reaches
		// onClick as ID 10007, which shows the purchase message.
		if(trialMode){
			Input.setOnClickListener(this);
			Input.setId(10007);
			Input.setFocusable(false);
		}

		ImageView InputLab = new ImageView(this);
		AbsoluteLayout.LayoutParams InputLab_Rect = new AbsoluteLayout.LayoutParams(
				(379*LScreenwidthPixels/480), (42*LScreenheightPixels/320), 
				(-8*LScreenwidthPixels/480), (65*LScreenheightPixels/320));
		InputLab.setBackgroundResource(R.drawable.stickers_back);
		

		 // The cursor holds one row per stored item. Column 0 is the row ID, column 1 is the text,
		 // column 4 is the selected flag and column 5 is the colour code. Total fixes the size of
		 // every per-row array below.
		 Database = new DBAdapter(PartyView.this, "FingerFight", Constants.DB_VERSION);
		 
		 Database.open(); 
		 myCursor = Database.getTitle(LanguageSet,2); 
		 int Total = myCursor.getCount();
		
		 
		 // Show is sized for every row, but only rows with long text fill their slot; the rest
		 // stay null and are never added.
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
		 
		 for (int i = 0; i < Total; i++) {
			 
			     // A row defaults to unselected and green. Colour code 1 switches it to blue and 2
			     // to red, and any other value keeps green.
			     boolean state = false;
			     int NoSelectPic = R.drawable.green_01;
				 int OpenAni = R.anim.greenopen;
				 int CloseAni = R.anim.greenclose;
				 int ArrowImg = R.drawable.arrow_green;
				 
				  Log.i("myCursor.getInt(5)",""+myCursor.getInt(5));
				  // The cursor is moved to row i before any of its columns are used to build that
				  // row's views.
				  myCursor.moveToPosition(i);
				  
				  // A stored flag of 1 makes the row start in the selected state, with its arrow
				  // shown and its TextBut opened.
				  if(myCursor.getInt(4) == 1){
				  state = true;
				  }
				  if(myCursor.getInt(5) == 1){
					  NoSelectPic = R.drawable.blue_01;
					  OpenAni = R.anim.blueopen;
					  CloseAni = R.anim.blueclose;
					  ArrowImg = R.drawable.arrow_blue;
				  }else if(myCursor.getInt(5) == 2){
					  NoSelectPic = R.drawable.red_01;
					  OpenAni = R.anim.redopen;
					  CloseAni = R.anim.redclose;
					  ArrowImg = R.drawable.arrow_red;
				  }
				  
				 
				  Arrow[i] = new ImageView(this);
				  Arrow[i].setBackgroundResource(ArrowImg);
				  // Arrows are created for every row but hidden unless the row is selected. The
				  // default branch of onClick toggles this visibility later.
				  if(state ==false){
				   Arrow[i].setVisibility(View.INVISIBLE);
				  }
				  // Rows are spaced 41 design units apart, so row 2's arrow sits at y = 103+82 =
				  // 185, which is 185*480/320 = 277 pixels on a 480-pixel-high screen.
				  Arrow_Rect[i] = new AbsoluteLayout.LayoutParams(
				   (44*LScreenwidthPixels/480), (41*LScreenheightPixels/320), 
				   (-8*LScreenwidthPixels/480), ((103+41*i)*LScreenheightPixels/320));
				 
				  UnderImg[i] = new ImageView(this);
				  UnderImg[i].setBackgroundResource(R.drawable.stickers_back);
				  UnderImg_Rect[i] = new AbsoluteLayout.LayoutParams(
				   (379*LScreenwidthPixels/480), (42*LScreenheightPixels/320), 
				   (-8*LScreenwidthPixels/480), ((106+41*i)*LScreenheightPixels/320));
				  
				  // The TextBut carries the row's database ID. onClick and DeleteDataBase use it
				  // for updates and deletes, and read its Selected flag to decide between open and
				  // close.
				  textimage[i] = new TextBut(getBaseContext(),NoSelectPic,R.drawable.transparent, 
				    OpenAni, CloseAni, 
				    state, myCursor.getInt(0));
				  TextImage_Rect[i] = new AbsoluteLayout.LayoutParams(
				   (480*LScreenwidthPixels/480), (116*LScreenheightPixels/320), 
				   (-5*LScreenwidthPixels/480), ((36+41*i)*LScreenheightPixels/320));
				  
				  textbutton[i] = new Button(this);
				  textbutton[i].setBackgroundResource(R.drawable.transparent);
				  textbutton[i].setTextSize(14*TextSize);
				  // Offsetting by btn.length keeps row IDs clear of the three bottom buttons' IDs
				  // 0 to 2. Row 0 gets ID 3 and row 2 gets ID 5, and onClick subtracts btn.length
				  // again to find the row.
				  textbutton[i].setId(btn.length+i);
				  
				  textbutton[i].setText((i+1)+". "+myCursor.getString(1));
				  
				  // Text of 75 characters or more gets a round button at the row's right edge. Its
				  // ID 20000+i tells onClick to scroll that row's text as a marquee.
				  if(myCursor.getString(1).length() >= 75){
					  
					  Show[i] = new Button(this);
					  Show[i].setBackgroundResource(R.drawable.circle);
					  Show_Rect[i] = new AbsoluteLayout.LayoutParams(
							  (30*LScreenwidthPixels/480), 
							  (30*LScreenheightPixels/320), 
							 (334*LScreenwidthPixels/480), 
							 ((110+41*i)*LScreenheightPixels/320));
					  Show[i].setId(20000+i);
					  Show[i].setOnClickListener(this);
				  }
				  
				  
				  textbutton[i].setTextColor(Color.BLACK);
				  textbutton[i].setGravity(Gravity.CENTER_VERTICAL);
				  textbutton[i].setPadding((13*LScreenwidthPixels/480), 0, 0, 0);
				  textbutton[i].setEllipsize(TextUtils.TruncateAt.END);
				  textbutton[i].setOnClickListener(this);
				  
				  TextButton_Rect[i] = new AbsoluteLayout.LayoutParams(
				   (320*LScreenwidthPixels/480), (38*LScreenheightPixels/320), 
				   (20*LScreenwidthPixels/480), ((105+41*i)*LScreenheightPixels/320));
				  
				  // Views added later draw on top, so the order is background sticker, then
				  // TextBut, then the text button, then the arrow.
				  ScrollViewLayout.addView(UnderImg[i],UnderImg_Rect[i]);
				  ScrollViewLayout.addView(textimage[i], TextImage_Rect[i]);
				  ScrollViewLayout.addView(textbutton[i], TextButton_Rect[i]);
				  ScrollViewLayout.addView(Arrow[i], Arrow_Rect[i]);
				 
				  if(myCursor.getString(1).length() >= 75)
					  ScrollViewLayout.addView(Show[i], Show_Rect[i]);
				
		}
		
		 // Every row has been built from the cursor by now. onClick handlers reopen the database
		 // each time they need it.
		 myCursor.close(); Database.close();

		
		
		ImageView[] img  = new ImageView[3];
		TextView[] text  = new TextView[3];

		AbsoluteLayout.LayoutParams[] Button_Rect = new AbsoluteLayout.LayoutParams[3];
		AbsoluteLayout.LayoutParams[] Image_Rect = new AbsoluteLayout.LayoutParams[3];
		AbsoluteLayout.LayoutParams[] Text_Rect = new AbsoluteLayout.LayoutParams[3];
		
		// Six drawables per language: for button k, index 2k is the normal picture and 2k+1 the
		// alternate one. The random button therefore uses 0 and 1, continue uses 2 and 3, and
		// clear uses 4 and 5.
		int [] [] LanguagePic = {{R.drawable.random0101, R.drawable.random0102, R.drawable.coutinue0101, R.drawable.coutinue0102, R.drawable.clean0101, R.drawable.clean0102} , {R.drawable.random1101, R.drawable.random1102, R.drawable.coutinue1101, R.drawable.coutinue1102, R.drawable.clean1101, R.drawable.clean1102} ,
							    {R.drawable.random0301, R.drawable.random0302, R.drawable.coutinue0301, R.drawable.coutinue0302, R.drawable.clean0301, R.drawable.clean0302},
							    {R.drawable.random1201, R.drawable.random1202, R.drawable.coutinue1201, R.drawable.coutinue1202, R.drawable.clean1201, R.drawable.clean1202},
							    {R.drawable.random0201, R.drawable.random0202, R.drawable.coutinue0201, R.drawable.coutinue0202, R.drawable.clean0201, R.drawable.clean0202},
							    {R.drawable.random0401, R.drawable.random0402, R.drawable.coutinue0401, R.drawable.coutinue0402, R.drawable.clean0401, R.drawable.clean0402},
							    {R.drawable.random0801, R.drawable.random0802, R.drawable.coutinue0801, R.drawable.coutinue0802, R.drawable.clean0801, R.drawable.clean0802},
							    {R.drawable.random0701, R.drawable.random0702, R.drawable.coutinue0701, R.drawable.coutinue0702, R.drawable.clean0701, R.drawable.clean0702},
							    {R.drawable.random0601, R.drawable.random0602, R.drawable.coutinue0601, R.drawable.coutinue0602, R.drawable.clean0601, R.drawable.clean0602},
							    {R.drawable.random1001, R.drawable.random1002, R.drawable.coutinue1001, R.drawable.coutinue1002, R.drawable.clean1001, R.drawable.clean1002},
							    {R.drawable.random0901, R.drawable.random0902, R.drawable.coutinue0901, R.drawable.coutinue0902, R.drawable.clean0901, R.drawable.clean0902},
							    {R.drawable.random0501, R.drawable.random0502, R.drawable.coutinue0501, R.drawable.coutinue0502, R.drawable.clean0501, R.drawable.clean0502},
							    {R.drawable.random1301, R.drawable.random1302, R.drawable.coutinue1301, R.drawable.coutinue1302, R.drawable.clean1301, R.drawable.clean1302}
							    };
		
		
		for (int i = 0; i < btn.length; i++) {
			btn[i] = new Button(this);
			// i+i selects the normal picture for button i, i.e. 0, 2 and 4.
			btn[i].setBackgroundResource(LanguagePic[LanguageSet][i+i]);
			img[i] = new ImageView(this);
			text[i] = new TextView(this);
			text[i].setTextColor(Color.BLACK);
			text[i].setTextSize(14*TextSize);
			// Labels come from LanguageText columns 1 to 3, skipping column 0, which is the title.
			text[i].setText(LanguageText[LanguageSet][i+1]);
		}

		
		img[0].setBackgroundResource(R.drawable.green);
		img[1].setBackgroundResource(R.drawable.blue);
		img[2].setBackgroundResource(R.drawable.red);
		
		
		// ランダムのボタンを作成
		Button_Rect[0] = new AbsoluteLayout.LayoutParams(
				 (100*LScreenwidthPixels/480), (50*LScreenheightPixels/320), 
				 (5*LScreenwidthPixels/480), (170*LScreenheightPixels/320));
		// 続けるのボタンを作成
		Button_Rect[1] = new AbsoluteLayout.LayoutParams(
				(100*LScreenwidthPixels/480), (50*LScreenheightPixels/320), 
				 (5*LScreenwidthPixels/480), (218*LScreenheightPixels/320));
		// クリアのボタンを作成
		Button_Rect[2] = new AbsoluteLayout.LayoutParams(
				 (100*LScreenwidthPixels/480), (50*LScreenheightPixels/320), 
				 (10*LScreenwidthPixels/480), (270*LScreenheightPixels/320));
		// 緑のバーを作成
		Image_Rect[0] = new AbsoluteLayout.LayoutParams(
				( ((42)*LScreenwidthPixels/480)), (35*LScreenheightPixels/320), 
				( (10*LScreenwidthPixels/480)), (10*LScreenheightPixels/320));
		// 水色のバーを作成
		Image_Rect[1] = new AbsoluteLayout.LayoutParams(
				(((42)*LScreenwidthPixels/480)), (35*LScreenheightPixels/320), 
				((10*LScreenwidthPixels/480)), (45*LScreenheightPixels/320));
		// 赤いバーを作成
		Image_Rect[2] = new AbsoluteLayout.LayoutParams(
				(((42)*LScreenwidthPixels/480)), (35*LScreenheightPixels/320), 
				((10*LScreenwidthPixels/480)), (80*LScreenheightPixels/320));


		// 各バーの文字を作成
		Text_Rect[0] = new AbsoluteLayout.LayoutParams(
				(60*LScreenwidthPixels/480), (40*LScreenheightPixels/320), 
				(50*LScreenwidthPixels/480), (19*LScreenheightPixels/320));
		Text_Rect[1] = new AbsoluteLayout.LayoutParams(
				(60*LScreenwidthPixels/480), (40*LScreenheightPixels/320), 
				(50*LScreenwidthPixels/480), (54*LScreenheightPixels/320));
		Text_Rect[2] = new AbsoluteLayout.LayoutParams(
				(60*LScreenwidthPixels/480), (40*LScreenheightPixels/320), 
				(50*LScreenwidthPixels/480), (89*LScreenheightPixels/320));
		
		// The three bottom buttons get IDs 0, 1 and 2, which are the cases handled by onClick's
		// random, continue and clear branches.
		for (int i = 0; i < Button_Rect.length; i++) {
			PartyViewLayout.addView(btn[i], Button_Rect[i]);// ボタンを表示
			PartyViewLayout.addView(img[i], Image_Rect[i]);// 画像を表示
			PartyViewLayout.addView(text[i], Text_Rect[i]);// 文字を表示
			btn[i].setId(i);// ボタンにIDをつける
			btn[i].setOnClickListener(this);// ボタンクリック処理を使う
		}
		
		// The delete toggle sits inside the scroll layout, so it scrolls with the list. Its
		// picture changes with delete mode in onClick.
		Del = new Button(PartyView.this);
		AbsoluteLayout.LayoutParams Del_Rect = new AbsoluteLayout.LayoutParams
		((45*LScreenwidthPixels/480), (45*LScreenheightPixels/320), 
				(220*LScreenwidthPixels/480), (10*LScreenheightPixels/320));
		Del.setBackgroundResource(R.drawable.del_nouse);
		// deleteボタンを表示
		Del.setId(10000);
		Del.setOnClickListener(this);
		
		ScrollViewLayout.addView(LabelImg, LabelImg_Rect);
		ScrollViewLayout.addView(Title, Title_Rect);
		ScrollViewLayout.addView(InputLab, InputLab_Rect);
		ScrollViewLayout.addView(Del, Del_Rect);
		ScrollViewLayout.addView(Input, Input_Rect);
		
		// Title, input, delete button and every row share one absolute layout inside a ScrollView,
		// so the whole list scrolls as a single block on the right side of the screen.
		scr.addView(ScrollViewLayout, ScrollViewLayout_Rect);
		PartyViewLayout.addView(scr, scr_Rect);
		
		
		// Pressing Enter or Done in the input box validates the typed text and asks for a level
		// before anything is stored.
		Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// actionId にはdone系の名前の定数が入っています。
				// この定数もいろいろな値がありまして、
				// IME_ACTION_SEARCH だったら検索エンターキー
				// IME_ACTION_SEND　だったら送信エンターキー
				Log.i("actionId", "" + actionId);
				// IME_NULL covers a hardware Enter key, IME_ACTION_DONE the soft keyboard's Done
				// key. Any other action returns false so that the default handling still runs.
				if (actionId == EditorInfo.IME_NULL
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					// リターンキーを押した時の動きを書く
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Input.getApplicationWindowToken(), 0);

					String text = Input.getText().toString();

					text = text.trim();// 右と左のスペースを取り除く

					// Input that is empty after trimming just clears the box, so blank items never
					// reach the database.
					if (text.equals("")) {
						Input.setText("");
					} else {
						if (text.equals(" ")) {
							// 文字列が空白だったら入力欄を空にする
							Input.setText("");
						} else {
							// 文字列が空白じゃなかったら次のステップへ
							// 色を選ぶダイアログを表示する
							inputStr = Input.getText().toString().trim();
							Input.setText("");
							
							
							LayoutInflater inflater = (LayoutInflater)(getApplicationContext()).getSystemService(LAYOUT_INFLATER_SERVICE);
							View layout = inflater.inflate(R.layout.dialog,(ViewGroup)findViewById(R.id.root));
							//「dialog.xml」をLayoutInflaterで展開
									  
							TextView DialogText = (TextView)layout.findViewById(R.id.TextView01);
							LinearLayout.LayoutParams DialogText_rect = new LinearLayout.LayoutParams
							(300*LScreenwidthPixels/480, LinearLayout.LayoutParams.WRAP_CONTENT);
							DialogText.setLayoutParams(DialogText_rect);
							DialogText.setText(inputStr);//入力した文字
							DialogText.setTextSize(16*TextSize);
							DialogText.setTextColor(Color.WHITE);
					        DialogText.setPadding(10, 0, 5, (10*LScreenheightPixels/320));
							
							// The dialog's three buttons take the level labels and get IDs 10001
							// to 10003. onClick maps these to WriteDataBase levels 0, 1 and 2.
							Button[] DialogBtn = {(Button)layout.findViewById(R.id.Button01),(Button)layout.findViewById(R.id.Button02),(Button)layout.findViewById(R.id.Button03)};
							
							for (int i = 0; i < DialogBtn.length; i++) {
								if(i < 3){
									DialogBtn[i].setText(LanguageText[LanguageSet][i+1]);
									DialogBtn[i].setTextSize(10*TextSize);
								}
								DialogBtn[i].setId(1+i+10000);
								DialogBtn[i].setOnClickListener(PartyView.this);
							}
							
							
							// The dialog is stored in alertDialog so that the level button
							// handlers can dismiss it before writing.
							AlertDialog.Builder builder = new AlertDialog.Builder(PartyView.this);
							builder.setView(layout);
							alertDialog = builder.create();
							alertDialog.show();//Alertを表示
							
						}
					}

					// Returning true marks the key as consumed, so the editor does not run its own
					// default action as well.
					boolean handled = true;
					return handled;
				} else {
					boolean handled = false;
					return handled;
				}

			}
		});

		// 広告用のレイアウト
		LinearLayout adlayout = new LinearLayout(this);
		adlayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams adlayout_Rect = new LinearLayout.LayoutParams
		(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams ad_Rect = new LinearLayout.LayoutParams
		((480*LScreenwidthPixels/480), LinearLayout.LayoutParams.WRAP_CONTENT);
		
		adlayout.setLayoutParams(adlayout_Rect);
		
		// The ad banner stays hidden until an ad arrives and is hidden again when a request fails.
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); //AdIDは各自取得
		adlayout.addView(adView);
		PartyViewLayout.addView(adlayout);
		
		
		adView.setLayoutParams(ad_Rect);
		adView.setHorizontalGravity(Gravity.RIGHT);
		adView.setAdListener(new AdListener() {
		    @Override
		    public void onReceiveAd(Ad ad) {
		    	adView.setVisibility(View.VISIBLE);
		    }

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
		});
		 //広告のロード
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
	}// ////////////////////////////メインend

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration","Configuration");
	    super.onConfigurationChanged(newConfig);
	    
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
	        //横向きのとき

	        
	    }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
	        //縦向きのとき

	    	
	    }
	}

	// ***************クリック処理
	public void onClick(View v) {

		// The same six-pictures-per-language table as in onCreate. Only the continue case uses it
		// here, to show that button's alternate picture.
		int [] [] LanguagePic = {{R.drawable.random0101, R.drawable.random0102, R.drawable.coutinue0101, R.drawable.coutinue0102, R.drawable.clean0101, R.drawable.clean0102} , {R.drawable.random1101, R.drawable.random1102, R.drawable.coutinue1101, R.drawable.coutinue1102, R.drawable.clean1101, R.drawable.clean1102} ,
			    {R.drawable.random0301, R.drawable.random0302, R.drawable.coutinue0301, R.drawable.coutinue0302, R.drawable.clean0301, R.drawable.clean0302},
			    {R.drawable.random1201, R.drawable.random1202, R.drawable.coutinue1201, R.drawable.coutinue1202, R.drawable.clean1201, R.drawable.clean1202},
			    {R.drawable.random0201, R.drawable.random0202, R.drawable.coutinue0201, R.drawable.coutinue0202, R.drawable.clean0201, R.drawable.clean0202},
			    {R.drawable.random0401, R.drawable.random0402, R.drawable.coutinue0401, R.drawable.coutinue0402, R.drawable.clean0401, R.drawable.clean0402},
			    {R.drawable.random0801, R.drawable.random0802, R.drawable.coutinue0801, R.drawable.coutinue0802, R.drawable.clean0801, R.drawable.clean0802},
			    {R.drawable.random0701, R.drawable.random0702, R.drawable.coutinue0701, R.drawable.coutinue0702, R.drawable.clean0701, R.drawable.clean0702},
			    {R.drawable.random0601, R.drawable.random0602, R.drawable.coutinue0601, R.drawable.coutinue0602, R.drawable.clean0601, R.drawable.clean0602},
			    {R.drawable.random1001, R.drawable.random1002, R.drawable.coutinue1001, R.drawable.coutinue1002, R.drawable.clean1001, R.drawable.clean1002},
			    {R.drawable.random0901, R.drawable.random0902, R.drawable.coutinue0901, R.drawable.coutinue0902, R.drawable.clean0901, R.drawable.clean0902},
			    {R.drawable.random0501, R.drawable.random0502, R.drawable.coutinue0501, R.drawable.coutinue0502, R.drawable.clean0501, R.drawable.clean0502},
			    {R.drawable.random1301, R.drawable.random1302, R.drawable.coutinue1301, R.drawable.coutinue1302, R.drawable.clean1301, R.drawable.clean1302}
			    }; 
		
		// Confirmation text for the clear button, indexed by LanguageSet in the same order as
		// LanguageText.
		int [] CleanText = new int [13];
		
				CleanText[0]= R.string.Japen_Clean;
				CleanText[1]= R.string.Korea_Clean;
				CleanText[2]= R.string.China_Clean;
				CleanText[3]= R.string.Spain_Clean;
				CleanText[4]= R.string.Taiwan_Clean;
				CleanText[5]= R.string.American_Clean;
				CleanText[6]= R.string.France_Clean;
				CleanText[7]= R.string.Germany_Clean;
				CleanText[8]= R.string.Malaysia_Clean;
				CleanText[9]= R.string.Russia_Clean;
				CleanText[10]= R.string.Vientnames_Clean;
				CleanText[11]= R.string.Dutch_Clean;
				CleanText[12]= R.string.Italy_Clean;
		
		// The random, continue, clear, add and delete paths all leave this screen, by starting
		// either PunishmentView or a fresh PartyView and then finishing.
		Intent intent = new Intent();
		// インテントのインスタンスを生成
		switch (v.getId()) {
		// The delete button only flips DelClick and its picture, except in trial mode, where it
		// shows the purchase message instead.
		case 10000:
			if(trialMode){
				(new AlertDialog.Builder(PartyView.this))
				.setMessage("Buy the full version to use.")
				.setPositiveButton("Done", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								
							}
						}).show();
					
			}else{
				// While DelClick is true, a click on a row opens the delete dialog rather than
				// toggling its selection.
				if(DelClick ==true){
					DelClick = false;
					Del.setBackgroundResource(R.drawable.del_nouse);
				}else{
					DelClick = true;
					Del.setBackgroundResource(R.drawable.del_use);
				}
			}
			
			break;

		// Random pick: unselect everything that is selected, choose up to eight distinct rows at
		// random, mark them selected, then rebuild the screen.
		case 0:
			int [] RandomAni = new int [13]; 
			RandomAni[0]= R.anim.random01;
			RandomAni[1]= R.anim.random11;
			RandomAni[2]= R.anim.random03;
			RandomAni[3]= R.anim.random12;
			RandomAni[4]= R.anim.random02;
			RandomAni[5]= R.anim.random04;
			RandomAni[6]= R.anim.random08;
			RandomAni[7]= R.anim.random07;
			RandomAni[8]= R.anim.random06;
			RandomAni[9]= R.anim.random10;
			RandomAni[10]= R.anim.random09;
			RandomAni[11]= R.anim.random05;
			RandomAni[12]= R.anim.random13;
			// The button's background becomes a per-language animation, and the cast below depends
			// on that resource being an AnimationDrawable.
			btn[v.getId()].setBackgroundResource(RandomAni[LanguageSet]);
			
			AnimationDrawable RandomAnimation = (AnimationDrawable)btn[v.getId()].getBackground();
			// start() does not restart an animation that is already running, so stop() first makes
			// every click replay it from the first frame.
			RandomAnimation.stop();
			RandomAnimation.start();
			
			// Each row from getSelect(LanguageSet,1) is written back with 0 and takes one off
			// SelectCount. This clears the earlier picks before the new ones are counted.
			Database.open(); 	myCursor = Database.getSelect(LanguageSet,1);
			
			if (myCursor.moveToFirst()) {
				do {
					Database.updateSelectsTitle(myCursor.getInt(0),0);
					Log.i("myCursor.getInt(0)", ""+myCursor.getInt(0));
					Log.i("myCursor.getCount()", ""+myCursor.getCount());
					SelectCount--;
				} while (myCursor.moveToNext());
			}
			myCursor.close();
			
			// Select is zeroed in full, so slots beyond the new picks hold 0 when they are written
			// back below.
			for (int i = 0; i < Select.length; i++) {
				Select[i] = 0;
			}
			
			// Candidate rows are taken from getTitle(LanguageSet,2,0), and the number of picks is
			// capped at eight, which is the same limit that manual selection enforces.
			myCursor = Database.getTitle(LanguageSet,2,0);
			int c = myCursor.getCount();
			if(c>8){
				c = 8;
			}
			Random rnd = new Random();
			for (int i = 0; i<c; i++){
				// Picks are drawn with replacement. When there are no candidates, c is 0 and
				// nextInt is never called.
				int n = rnd.nextInt(myCursor.getCount());
				myCursor.moveToPosition(n);
				Select[i]=myCursor.getInt(0);
				Log.i("id"+i, ""+myCursor.getInt(0));
				SelectCount++;
				
					// A repeat of an earlier pick steps i back and undoes the count, so the slot
					// is drawn again. For example, Select = {7, 7} resets i to 0, the loop's i++
					// returns it to 1, and a new ID is drawn for slot 1.
					if(i>0){
					// 既に選んだIDと重なったら選び直す
					for (int j = 0; j < i; j++) {
						if(Select[i]==Select[j]){
							i = i - 1;
							SelectCount--;
						}
					}
					}
			}
			myCursor.close();
			
			// Every Select slot is written with flag 1, including the zero slots left when fewer
			// than eight rows were picked.
			for (int i = 0; i < Select.length; i++) {
				Database.updateSelectsTitle(Select[i],1);
				Log.i("State.Select"+i, ""+Select[i]);
			}
			Database.close();
			
			// The screen restarts so that onCreate rebuilds the rows from the updated flags.
			intent.setClass(this, PartyView.class);
			startActivity(intent);
			finish();
			System.gc();
			break;

		// Continue switches to the alternate picture and moves on to PunishmentView.
		case 1:
			intent.setClass(this, PunishmentView.class);
			
			// For ID 1, (1*2)+1 = 3 is the alternate picture of the continue button.
			btn[v.getId()].setBackgroundResource(LanguagePic[LanguageSet][ (v.getId()*2)+1]);
			
			startActivity(intent);
			finish();
			System.gc();
			break;

		// Clear plays its animation, then asks for confirmation, and only YES touches the
		// database.
		case 2:
			int [] CleanAni = new int [13]; 
			CleanAni[0]= R.anim.clean01;
			CleanAni[1]= R.anim.clean11;
			CleanAni[2]= R.anim.clean03;
			CleanAni[3]= R.anim.clean12;
			CleanAni[4]= R.anim.clean02;
			CleanAni[5]= R.anim.clean04;
			CleanAni[6]= R.anim.clean08;
			CleanAni[7]= R.anim.clean07;
			CleanAni[8]= R.anim.clean06;
			CleanAni[9]= R.anim.clean10;
			CleanAni[10]= R.anim.clean09;
			CleanAni[11]= R.anim.clean05;
			CleanAni[12]= R.anim.clean13;
			btn[v.getId()].setBackgroundResource(CleanAni[LanguageSet]);
			
			AnimationDrawable CleanAnimation = (AnimationDrawable)btn[v.getId()].getBackground();
			CleanAnimation.stop();
			CleanAnimation.start();
			new AlertDialog.Builder(this).setMessage(CleanText[LanguageSet]).setPositiveButton("YES", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					// Each row returned by getTitle(LanguageSet,2,1) is reset to 0 and takes one
					// off SelectCount, then the screen is rebuilt.
					Database.open(); 	myCursor = Database.getTitle(LanguageSet,2,1);
					
					if (myCursor.moveToFirst()) {
					do {
						Database.updateSelectsTitle(myCursor.getInt(0),0);
						Log.i("myCursor.getInt(0)", ""+myCursor.getInt(0));
						Log.i("myCursor.getCount()", ""+myCursor.getCount());
						SelectCount--;
					} while (myCursor.moveToNext());
					}
					myCursor.close();
					Database.close();
					
					Intent intent = new Intent();
					intent.setClass(PartyView.this, PartyView.class);
					startActivity(intent);
					finish();
					System.gc();
			}}).setNegativeButton("NO", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
				}}).show();
			break;

		// The level buttons dismiss the add dialog and store inputStr at levels 0, 1 and 2
		// respectively.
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

			
		// The confirm button of the delete dialog removes the row recorded in SelectID. The next
		// case, 10005, only closes the dialog.
		case 10004:
			alertDialog.dismiss();
			DeleteDataBase(SelectID);
			
			break;
			
		case 10005:
			alertDialog.dismiss();
			break;
			
		// Reached only through the input box in trial mode, which is the only view given this ID.
		case 10007:
			(new AlertDialog.Builder(PartyView.this))
			.setMessage("Buy the full version to use.")
			.setPositiveButton("Done", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).show();
				
		
			break;
			
		// Any other ID is a row's text button (below 20000) or a row's expand button (20000 and
		// above).
		default:
			// The last expanded row goes back to a single ellipsized line before the new click is
			// handled, so at most one row scrolls as a marquee at a time.
			textbutton[SelectViewId].setSelected(false);

			textbutton[SelectViewId].setHorizontallyScrolling(false);
			textbutton[SelectViewId].setEllipsize(TextUtils.TruncateAt.END);
			
			// Subtracting btn.length turns a text button ID into its row index, e.g. ID 5 refers
			// to row 2.
			if(v.getId() <20000){
				if (DelClick == false) {
					// A selected row is unselected in the database, its TextBut is closed, its
					// arrow is hidden, its state is flipped and SelectCount drops by one.
					if (textimage[v.getId() - btn.length].Selected == true) {

						Database.open(); 	Database.updateSelectsTitle(textimage[v.getId() - btn.length].ID,0);
						Database.close();

						textimage[v.getId() - btn.length].Close();
						Arrow[v.getId() - btn.length].setVisibility(View.INVISIBLE);
						textimage[v.getId() - btn.length].StateChange();
						SelectCount--;

					} else if(SelectCount<8) {

						// An unselected row is selected only while fewer than eight are selected.
						// The database, the TextBut, the arrow and SelectCount are all updated
						// together so they stay in step.
						Database.open(); 	Database.updateSelectsTitle(textimage[v.getId() - btn.length].ID,1);
						Database.close();
						
						textimage[v.getId() - btn.length].Open();
						Arrow[v.getId() - btn.length].setVisibility(View.VISIBLE);
						textimage[v.getId() - btn.length].StateChange();
						SelectCount++;

					}else{
						// With eight rows already selected, the click only shows the language's
						// limit message and nothing changes.
						new AlertDialog.Builder(this)
				        .setTitle("")
				        .setMessage(LanguageText[LanguageSet][4])
				        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int whichButton) {
				            }
				          })
				        .show();
						
					}
				} else {

					// SelectID keeps the raw view ID; DeleteDataBase subtracts btn.length to find
					// the row.
					SelectID = v.getId();// 指定したIDを獲得
					
					// In delete mode, a row click opens the delete dialog, whose confirm button
					// later acts on SelectID.
					Context mContext = getApplicationContext();
					LayoutInflater linflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					AbsoluteLayout layout = (AbsoluteLayout)linflater.inflate(R.layout.deletdialog,(ViewGroup)findViewById(R.id.root));
					//「deletdialog.xml」をLayoutInflaterで展開
							  
					
					TextView Title = (TextView)layout.findViewById(R.id.TextView01);
					LinearLayout.LayoutParams DialogText_rect = new LinearLayout.LayoutParams
					(190*LScreenwidthPixels/480, LinearLayout.LayoutParams.WRAP_CONTENT);
					Title.setLayoutParams(DialogText_rect);
					Title.setTextSize(16*TextSize);
					Title.setPadding(0, 0, 0, (10*LScreenheightPixels/320));
					Title.setGravity(Gravity.CENTER_HORIZONTAL);
					
					Button[] DialogBtn = new Button[2];
					DialogBtn[0] = (Button)layout.findViewById(R.id.Button01);
					DialogBtn[1] = (Button)layout.findViewById(R.id.Button02);
					
					for (int i = 0; i < DialogBtn.length; i++) {
						// i+10000+4 gives IDs 10004 for confirm and 10005 for cancel.
						DialogBtn[i].setId(i+10000+4);
						DialogBtn[i].setOnClickListener(this);
					}
					
					
					AlertDialog.Builder builder = new AlertDialog.Builder(PartyView.this);
					builder.setView(layout);
					alertDialog = builder.create();
					alertDialog.show();//Alertを表示
					
				}
			}else{
				
				// Expand button IDs are 20000 plus the row index, so 20003 makes row 3's text
				// scroll horizontally. setSelected(true) is what starts the marquee.
				textbutton[v.getId() - 20000].setEllipsize(TextUtils.TruncateAt.MARQUEE);
				textbutton[v.getId() - 20000].setHorizontallyScrolling(true);
				textbutton[v.getId() - 20000].setSelected(true);
				SelectViewId = v.getId() - 20000;
			}
			break;
		}
	}

	/**
	 * Inserts inputStr for the current language with the given level, then restarts the screen so
	 * the new row appears in the list built by onCreate.
	 */
	public void WriteDataBase(int level) {
		
		Log.i("level",""+level);
		Database.open();
		Database.insertTitle(inputStr,LanguageSet,2,0,level);
		Database.close();
		Input.setText("");
		
		Intent intent = new Intent();
		intent.setClass(this, PartyView.class);
		startActivity(intent);
		finish();
		System.gc();
		
	}
	
	/**
	 * Takes the raw row view ID, removes the row's stored item, and rebuilds the screen.
	 */
	public void DeleteDataBase(int SelectID){
		
			// The count drops only when the deleted row was selected, so SelectCount still matches
			// the number of selected rows.
			if(textimage[SelectID - btn.length].Selected == true){
			SelectCount--;
		}
		
		Log.i("State.SelectCount" , ""+SelectCount);
		
		
		Database.open();
		// The delete uses the database ID held by the row's TextBut, not the view ID.
		Database.deleteTitle(textimage[SelectID - btn.length].ID);
		Database.close();
		
		Intent intent = new Intent();
		intent.setClass(this, PartyView.class);
		startActivity(intent);
		finish();
		System.gc();
		
	}


	/**
	 * Back asks before leaving. YES finishes the activity and NO leaves it unchanged.
	 */
	public void onBackPressed()
    {
       CloseAlertDialog = new AlertDialog.Builder(this).setMessage("Exit Game?").setPositiveButton("YES", new DialogInterface.OnClickListener(){
                   public void onClick(DialogInterface dialog, int which) {
                	   finish();
                   }
               }).setNegativeButton("NO", new DialogInterface.OnClickListener(){
                   public void onClick(DialogInterface dialog, int which) {
                   }
               }).show();
    }
	
	/**
	 * After a pause, the keyguard is disabled through a fresh lock stored in keylock. onPause
	 * re-enables it through that same lock.
	 */
	@Override
	protected void onResume() {

		
        if(onpause){
        	KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
            keylock = keyguardManager.newKeyguardLock("keyguard");
            keylock.disableKeyguard();
        	
        }
        
		onpause = false;
		
		
		
		Log.i("onResume","onResume");
		
		super.onResume();
	}
	
	/**
	 * Marks the pause so that the next onResume disables the keyguard again, and re-enables the
	 * keyguard now if a lock was taken earlier.
	 */
	@Override
	protected void onPause() {
		Log.i("onPause","onPause");
		onpause = true;
		if (keylock != null) keylock.reenableKeyguard();
		super.onPause();
	}

	public void onDestroy() {
		Log.i("PartyView", "Destroy");
		System.gc();
		super.onDestroy();
	}

}
