/*
 * Shows a scrollable list of text items for the current language, read from the local database.
 * The player can mark up to eight items, add new ones at one of three colour levels, delete items,
 * pick eight at random or clear all marks. onCreate builds every view in code inside an
 * AbsoluteLayout scaled from a 480x320 design, reads the rows once through DBAdapter and then
 * closes the cursor; later handlers reopen the database for each change. Every click goes through
 * the one onClick, which dispatches on view ids: 0–2 side buttons, 3 upward rows, 10000–10007
 * delete toggle and dialog buttons, 20000 upward expand buttons. Changes to the list restart the
 * activity so onCreate rebuilds it, and State.SelectCount is moved in step with each change to a
 * row's mark flag.
 */
package aame.mobi.fingerfightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.TextView.OnEditorActionListener;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

/**
 * The class is its own OnClickListener, so every button, including those inside the custom
 * dialogs, reports to the single onClick below.
 */
public class NightClubView extends Activity implements OnClickListener{

	/**
	 * The three side buttons have ids 0, 1 and 2. Their count is also added to each row button's
	 * id, so row i has id 3+i and handlers subtract btn.length to get i back.
	 */
	private Button btn[] = new Button[3];
	/**
	 * Delete-mode toggle with id 10000; its picture shows whether DelClick is on.
	 */
	Button Del;
	/**
	 * Opened and closed around each use rather than held open; onCreate closes it once the list is
	 * built.
	 */
	private DBAdapter Database;
	/**
	 * Shared cursor slot. Every branch that queries into it closes it before closing the database.
	 */
	private Cursor myCursor;
	/**
	 * Per-row text buttons, indexed by row position in the cursor order used in onCreate.
	 */
	private Button textbutton[];
	/**
	 * Per-row sticker views, parallel to textbutton. Each keeps its row's database ID and its
	 * Selected flag, so handlers need no cursor after onCreate.
	 */
	private TextBut textimage[];
	private EditText Input;
	/**
	 * Per-row marker, visible only while that row is marked.
	 */
	private ImageView Arrow[];
	/**
	 * Trimmed text from the input box, kept from the editor action until one of the three level
	 * buttons stores it.
	 */
	String inputStr;
	/**
	 * Set when a row is tapped in delete mode; read when the delete dialog's confirm button fires.
	 */
	int SelectID;
	/**
	 * Index of the row whose text was last switched to scrolling. It starts at 0, and each row or
	 * expand click first resets that row.
	 */
	int SelectViewId;
	/**
	 * Holds whichever custom dialog is open, add or delete. The handlers for ids 10001–10005
	 * dismiss it, and those buttons exist only while such a dialog has been created.
	 */
	AlertDialog alertDialog ;
	ImageView image;
	/**
	 * True while delete mode is on; a row tap then opens the delete dialog instead of toggling the
	 * row.
	 */
	boolean DelClick=false;
	/**
	 * Holds the exit confirmation built in onBackPressed.
	 */
	private AlertDialog CloseAlertDialog=null;
	/**
	 * Set by onPause and cleared by onResume, so the keyguard is disabled only when resuming after
	 * a pause, not on first start.
	 */
	boolean onpause=false;
	KeyguardLock kl;
	/**
	 * Text ids per language, with the row chosen by State.LanguageSet; there are 13 rows, so it
	 * must be 0–12. Column 0 is the title, 1–3 the names of the three levels, and 4 the note shown
	 * when the mark limit is reached.
	 */
	int LanguageText[][]={
			{R.string.Japen_PClassTitle2,R.string.Japen_ItemGrade1,R.string.Japen_ItemGrade2,R.string.Japen_ItemGrade3,R.string.Japen_PNote},
			{R.string.Korea_PClassTitle2,R.string.Korea_ItemGrade1,R.string.Korea_ItemGrade2,R.string.Korea_ItemGrade3,R.string.Korea_PNote},
			{R.string.China_PClassTitle2,R.string.China_ItemGrade1,R.string.China_ItemGrade2,R.string.China_ItemGrade3,R.string.China_PNote},
			{R.string.Spain_PClassTitle2,R.string.Spain_ItemGrade1,R.string.Spain_ItemGrade2,R.string.Spain_ItemGrade3,R.string.Spain_PNote},
			{R.string.Taiwan_PClassTitle2,R.string.Taiwan_ItemGrade1,R.string.Taiwan_ItemGrade2,R.string.Taiwan_ItemGrade3,R.string.Taiwan_PNote},
			{R.string.American_PClassTitle2,R.string.American_ItemGrade1,R.string.American_ItemGrade2,R.string.American_ItemGrade3,R.string.American_PNote},
			{R.string.France_PClassTitle2,R.string.France_ItemGrade1,R.string.France_ItemGrade2,R.string.France_ItemGrade3,R.string.France_PNote},
				{R.string.Germany_PClassTitle2,R.string.Germany_ItemGrade1,R.string.Germany_ItemGrade2,R.string.Germany_ItemGrade3,R.string.Germany_PNote},
			{R.string.Malaysia_PClassTitle2,R.string.Malaysia_ItemGrade1,R.string.Malaysia_ItemGrade2,R.string.Malaysia_ItemGrade3,R.string.Malaysia_PNote},
			{R.string.Russia_PClassTitle2,R.string.Russia_ItemGrade1,R.string.Russia_ItemGrade2,R.string.Russia_ItemGrade3,R.string.Russia_PNote},
			{R.string.Vientnames_PClassTitle2,R.string.Vientnames_ItemGrade1,R.string.Vientnames_ItemGrade2,R.string.Vientnames_ItemGrade3,R.string.Vientnames_PNote},
			{R.string.Dutch_PClassTitle2,R.string.Dutch_ItemGrade1,R.string.Dutch_ItemGrade2,R.string.Dutch_ItemGrade3,R.string.Dutch_PNote},
			{R.string.Italy_PClassTitle2,R.string.Italy_ItemGrade1,R.string.Italy_ItemGrade2,R.string.Italy_ItemGrade3,R.string.Italy_PNote},
	};
	/**
	 * Each rectangle is AbsoluteLayout.LayoutParams(width, height, x, y) scaled from the 480x320
	 * design by multiplying before dividing, so truncation happens once. On an 854-pixel-wide
	 * screen the scroll width is 854*372/480 = 661.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws, so the
        // title bar is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.punishview);
        
        /*Layout宣告群*/
        AbsoluteLayout NightClubViewLayout = (AbsoluteLayout)findViewById(R.id.AbsoluteLayout01);
        // Placed at x 108 of 480 so the list starts to the right of the side buttons, which sit at
        // x 5–10 with width 100.
        ScrollView scr = new ScrollView(this);
        scr.setScrollbarFadingEnabled(true);
        AbsoluteLayout.LayoutParams scr_Rect = new AbsoluteLayout.LayoutParams(
        		(State.LScreenwidthPixels*372/480),
        		(State.LScreenheightPixels*320/320),
        		(State.LScreenwidthPixels*108/480),
        		(State.LScreenheightPixels*0/320));
        // Holds both the rows and the header. The header parts are added after the rows so they
        // draw above row 0's tall sticker.
        AbsoluteLayout ScrollViewLayout = new AbsoluteLayout(this);
        AbsoluteLayout.LayoutParams ScrollViewLayout_Rect = new AbsoluteLayout.LayoutParams(
        		(State.LScreenwidthPixels*372/480),
        		(State.LScreenheightPixels*320/320),
        		(0),
        		(0));
        ImageView LabelImg = new ImageView(this);
        // Negative offsets (-8, -9 design units) push the label slightly past the top-left corner.
        AbsoluteLayout.LayoutParams LabelImg_Rect = new AbsoluteLayout.LayoutParams(
        		(State.LScreenwidthPixels*379/480),
        		(State.LScreenheightPixels*74/320),
        		(State.LScreenwidthPixels*-8/480),
        		(State.LScreenheightPixels*-9/320));
        LabelImg.setBackgroundResource(R.drawable.nightclubs_item);
        
        TextView Title = new TextView(this);
        AbsoluteLayout.LayoutParams Title_Rect = new AbsoluteLayout.LayoutParams(
        		(State.LScreenwidthPixels*300/480),
        		(State.LScreenheightPixels*42/320),
        		(State.LScreenwidthPixels*12/480),
        		(State.LScreenheightPixels*0/320));
        // Text sizes are multiplied by State.TextSize so text scales with the screen, as the
        // rectangles do.
        Title.setTextSize(30*State.TextSize);
        Title.setTextColor(Color.BLACK);
        Title.setText(LanguageText[State.LanguageSet][0]);
        
         Input = new EditText(this);
        AbsoluteLayout.LayoutParams Input_Rect = new AbsoluteLayout.LayoutParams(
        		(State.LScreenwidthPixels*320/480),
        		(State.LScreenheightPixels*35/320),
        		(State.LScreenwidthPixels*20/480),
        		(State.LScreenheightPixels*65/320));
        Input.setBackgroundResource(R.drawable.transparent);
        Input.setGravity(Gravity.CENTER );
        Input.setHint("Add new item.");
        Input.setText("");
        Input.setTextSize(24*State.TextSize);
        Input.setHintTextColor(Color.BLACK);
        Input.setPadding(0, 0, 0, 0);
        Input.setCursorVisible(false);
        // In trial mode the box cannot take focus, so no keyboard opens. A tap instead reaches
        // onClick as id 10007 and shows the purchase notice.
        if(State.trialMode)
        {
        	Input.setOnClickListener(this);
        	Input.setId(10007);
        	Input.setFocusable(false);
        }
        ImageView InputLab = new ImageView(this);
        AbsoluteLayout.LayoutParams InputLab_Rect = new AbsoluteLayout.LayoutParams(
        		(State.LScreenwidthPixels*379/480),
        		(State.LScreenheightPixels*42/320),
        		(State.LScreenwidthPixels*-8/480),
        		(State.LScreenheightPixels*65/320));
        InputLab.setBackgroundResource(R.drawable.stickers_back);
        
        /*<資料庫>*/
        Database = new DBAdapter(this, "FingerFight", Constants.DB_VERSION);
    	Database.open();
    	// Reads this language's rows with 1 as the second argument. The columns used below are 0
    	// ID, 1 text, 4 open flag and 5 level.
    	myCursor=Database.getTitle(State.LanguageSet,1);
    	// Total sizes every per-row array. Zero rows leave the list empty, while the header and
    	// side buttons still appear.
    	int Total=myCursor.getCount();
    	Button Show[] = new Button[Total];
        Arrow=new ImageView[Total];
        ImageView UnderImg[]=new ImageView[Total];
    	textbutton=new Button[Total];
    	textimage=new TextBut[Total];
        AbsoluteLayout.LayoutParams Show_Rect[] = new AbsoluteLayout.LayoutParams[Total];
        AbsoluteLayout.LayoutParams Arrow_Rect[] = new AbsoluteLayout.LayoutParams[Total];
        AbsoluteLayout.LayoutParams UnderImg_Rect[] = new AbsoluteLayout.LayoutParams[Total];
        AbsoluteLayout.LayoutParams TextImage_Rect[] = new AbsoluteLayout.LayoutParams[Total];
        AbsoluteLayout.LayoutParams TextButton_Rect[] = new AbsoluteLayout.LayoutParams[Total];
        
        /*<新增規則文字視窗>*/
        for(int i=0;i<Total;i++)
        {
            // Level 0, and any value other than 1 or 2, keeps the green set. Level 1 picks blue
            // and 2 picks red, changing sticker, open and close animations and arrow together.
            int ArrowImg=R.drawable.arrow_green;
            int ImgStyle=R.drawable.green_01;
            int UnderAni=R.anim.greenopen;
            int Toushi=R.anim.greenclose;
        	boolean IsOpen=false;
        	Log.i("myCursor.getInt(5)", myCursor.getInt(5)+"");
        	// Moves to row i before the column reads below, so each row's views come from its own
        	// record.
        	myCursor.moveToPosition(i);
        	// A stored flag of 1 starts the row marked, with its arrow shown.
        	if(myCursor.getInt(4)==1){IsOpen=true;}
        	if(myCursor.getInt(5)==1)
        	{
        		ImgStyle=R.drawable.blue_01;
        		UnderAni=R.anim.blueopen;
        		Toushi=R.anim.blueclose;
        		ArrowImg=R.drawable.arrow_blue ;
        	}
        	else if(myCursor.getInt(5)==2)
        	{
        		ImgStyle=R.drawable.red_01;
        		UnderAni=R.anim.redopen;
        		Toushi=R.anim.redclose;
        		ArrowImg=R.drawable.arrow_red;
        	}
        	/*<箭頭>*/
        	{
	        	Arrow[i]= new ImageView(this);
	        	Arrow[i].setBackgroundResource(ArrowImg);
	        	if(IsOpen==false)
	        		Arrow[i].setVisibility(View.INVISIBLE);
	        	// Rows are 41 design units apart starting at y 103. On a 320-pixel-high screen,
	        	// row 2's arrow sits at 103+82 = 185.
	        	Arrow_Rect[i] = new AbsoluteLayout.LayoutParams(
	        			(State.LScreenwidthPixels*44/480),
	        			(State.LScreenheightPixels*41/320),
	        			(State.LScreenwidthPixels*-8/480),
	        			(State.LScreenheightPixels*(103+(i*41))/320));	
        	}
        	/*<底圖>*/
        	{
	        	UnderImg[i]= new ImageView(this);
	        	UnderImg[i].setBackgroundResource(R.drawable.stickers_back);
	        	UnderImg_Rect[i] = new AbsoluteLayout.LayoutParams(
	        			(State.LScreenwidthPixels*379/480),
	        			(State.LScreenheightPixels*42/320),
	        			(State.LScreenwidthPixels*-8/480),
	        			(State.LScreenheightPixels*(106+(i*41))/320));
        	}
        	// The sticker gets both animations, the starting open state and the row ID; later
        	// handlers pass that ID back to the database.
        	textimage[i]=new TextBut(getBaseContext(),ImgStyle,R.drawable.transparent,UnderAni,Toushi,IsOpen,myCursor.getInt(0));
        	/*<貼紙>*/
        	{
	        	// This sticker is 116 units tall and starts at 36+41i, so it spans neighbouring
	        	// rows. The text button added after it lies on top and takes the taps.
	        	TextImage_Rect[i] = new AbsoluteLayout.LayoutParams(
	        			(State.LScreenwidthPixels*480/480),
	        			(State.LScreenheightPixels*116/320),
	        			(State.LScreenwidthPixels*-5/480),
	        			(State.LScreenheightPixels*(36+(i*41))/320));
	        	
        	}
        	textbutton[i]= new Button(this);
        	/*<按鈕>*/
        	{
	        	textbutton[i].setBackgroundResource(R.drawable.transparent);
	        	textbutton[i].setTextSize(14*State.TextSize);
	        	// Row i gets id 3+i; onClick's default branch subtracts btn.length from it to
	        	// index the per-row arrays.
	        	textbutton[i].setId(btn.length+i);
	        	// Labels number the rows from 1, so row index 0 shows as "1.".
	        	textbutton[i].setText((i+1)+". "+myCursor.getString(1));
	        	// Texts of 75 characters or more get a round button at x 334 with id 20000+i,
	        	// which lets onClick scroll this row's text. Shorter rows leave their Show slot
	        	// null.
	        	if(myCursor.getString(1).length()>=75)
	        	{
		        	Show[i]=new Button(this);
		        	Show[i].setBackgroundResource(R.drawable.circle);
		        	Show_Rect[i] = new AbsoluteLayout.LayoutParams(
		        			(State.LScreenwidthPixels*30/480),
		        			(State.LScreenheightPixels*30/320),
		        			(State.LScreenwidthPixels*334/480),
		        			(State.LScreenheightPixels*(110+(i*41))/320));
		        	Show[i].setId(20000+i);
		        	Show[i].setOnClickListener(this);
	        	}
	        	textbutton[i].setTextColor(Color.BLACK);
	        	textbutton[i].setGravity(Gravity.CENTER_VERTICAL);
	        	textbutton[i].setPadding((State.LScreenwidthPixels*13/480), 0, 0, 0);
	        	// Long texts end in an ellipsis until the expand button switches them to a
	        	// marquee.
	        	textbutton[i].setEllipsize(TruncateAt.END);
	        	textbutton[i].setOnClickListener(this);
	        	TextButton_Rect[i] = new AbsoluteLayout.LayoutParams(
	        			(State.LScreenwidthPixels*320/480),
	        			(State.LScreenheightPixels*38/320),
	        			(State.LScreenwidthPixels*20/480),
	        			(State.LScreenheightPixels*(105+(i*41))/320));	
        	}
        	// Adding order is drawing order: later children draw above earlier ones, so the arrow
        	// and text button cover the sticker.
        	ScrollViewLayout.addView(UnderImg[i], UnderImg_Rect[i]);
        	ScrollViewLayout.addView(textimage[i], TextImage_Rect[i]);
        	ScrollViewLayout.addView(textbutton[i], TextButton_Rect[i]);
        	ScrollViewLayout.addView(Arrow[i], Arrow_Rect[i]);
        	if(myCursor.getString(1).length()>=75)
        	{
        		ScrollViewLayout.addView(Show[i], Show_Rect[i]);
        	}
        	
        }
        // All data needed later now lives in the views and the textimage IDs, so the cursor and
        // database are released.
        myCursor.close();
        Database.close();
        
        ImageView img[] = new ImageView[3];
        TextView text[] = new TextView[3];
    	AbsoluteLayout.LayoutParams Button_Rect[] = new AbsoluteLayout.LayoutParams[3];
        AbsoluteLayout.LayoutParams Image_Rect[] = new AbsoluteLayout.LayoutParams[3];
        AbsoluteLayout.LayoutParams Text_Rect[] = new AbsoluteLayout.LayoutParams[3];
        // Picture ids per language, in the same row order as LanguageText. Columns 0, 2 and 4 are
        // the resting images of the three buttons; onClick's case 1 switches button 1 to column 3.
        int LanguagePic[][]={
        		{R.drawable.random0101,R.drawable.random0102,R.drawable.coutinue0101,R.drawable.coutinue0102,R.drawable.clean0101,R.drawable.clean0102},
        		{R.drawable.random1101,R.drawable.random1102,R.drawable.coutinue1101,R.drawable.coutinue1102,R.drawable.clean1101,R.drawable.clean1102},
        		{R.drawable.random0301,R.drawable.random0302,R.drawable.coutinue0301,R.drawable.coutinue0302,R.drawable.clean0301,R.drawable.clean0302},
        		{R.drawable.random1201,R.drawable.random1202,R.drawable.coutinue1201,R.drawable.coutinue1202,R.drawable.clean1201,R.drawable.clean1202},
        		{R.drawable.random0201,R.drawable.random0202,R.drawable.coutinue0201,R.drawable.coutinue0202,R.drawable.clean0201,R.drawable.clean0202},
        		{R.drawable.random0401,R.drawable.random0402,R.drawable.coutinue0401,R.drawable.coutinue0402,R.drawable.clean0401,R.drawable.clean0402},
        		{R.drawable.random0801,R.drawable.random0802,R.drawable.coutinue0801,R.drawable.coutinue0802,R.drawable.clean0801,R.drawable.clean0802},
        		{R.drawable.random0701,R.drawable.random0702,R.drawable.coutinue0701,R.drawable.coutinue0702,R.drawable.clean0701,R.drawable.clean0702},
        		{R.drawable.random0601,R.drawable.random0602,R.drawable.coutinue0601,R.drawable.coutinue0602,R.drawable.clean0601,R.drawable.clean0602},
        		{R.drawable.random1001,R.drawable.random1002,R.drawable.coutinue1001,R.drawable.coutinue1002,R.drawable.clean1001,R.drawable.clean1002},
        		{R.drawable.random0901,R.drawable.random0902,R.drawable.coutinue0901,R.drawable.coutinue0902,R.drawable.clean0901,R.drawable.clean0902},
        		{R.drawable.random0501,R.drawable.random0502,R.drawable.coutinue0501,R.drawable.coutinue0502,R.drawable.clean0501,R.drawable.clean0502},
        		{R.drawable.random1301,R.drawable.random1302,R.drawable.coutinue1301,R.drawable.coutinue1302,R.drawable.clean1301,R.drawable.clean1302},
        };
    	/*<三顆按鈕>*/
    	for(int i=0;i<btn.length;i++)
    	{
    		btn[i]=new Button(this);
    		// i+i picks column 0, 2 or 4 for buttons 0, 1 and 2.
    		btn[i].setBackgroundResource(LanguagePic[State.LanguageSet][i+i]);
        	img[i]=new ImageView(this);
        	text[i]=new TextView(this);
        	text[i].setTextColor(Color.BLACK);
        	text[i].setTextSize(14*State.TextSize);
        	// The legend labels reuse the level names in columns 1–3.
        	text[i].setText(LanguageText[State.LanguageSet][i+1]);
    	}
    	// The swatches follow the same green, blue, red order as levels 0, 1 and 2.
    	img[0].setBackgroundResource(R.drawable.green);
    	img[1].setBackgroundResource(R.drawable.blue);
    	img[2].setBackgroundResource(R.drawable.red);
    	/*<pandent位置>*/
        {
	    	// The side buttons stack at design y 170, 218 and 270 below the legend.
	    	Button_Rect[0] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*100/480),
	        		(State.LScreenheightPixels*50/320),
	        		(State.LScreenwidthPixels*5/480),
	        		(State.LScreenheightPixels*170/320));
	    	Button_Rect[1] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*100/480),
	        		(State.LScreenheightPixels*50/320),
	        		(State.LScreenwidthPixels*5/480),
	        		(State.LScreenheightPixels*218/320));
	    	Button_Rect[2] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*100/480),
	        		(State.LScreenheightPixels*50/320),
	        		(State.LScreenwidthPixels*10/480),
	        		(State.LScreenheightPixels*270/320));
        }
        /*<圖片位置>*/
        {
	        // The legend swatches stack at y 10, 45 and 80 in the top-left corner, with their
	        // labels at x 50.
	        Image_Rect[0] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*42/480),
	        		(State.LScreenheightPixels*35/320),
	        		(State.LScreenwidthPixels*10/480),
	        		(State.LScreenheightPixels*10/320));
        	Image_Rect[1] = new AbsoluteLayout.LayoutParams(
            		(State.LScreenwidthPixels*42/480),
            		(State.LScreenheightPixels*35/320),
            		(State.LScreenwidthPixels*10/480),
            		(State.LScreenheightPixels*45/320));
          	Image_Rect[2] = new AbsoluteLayout.LayoutParams(
            		(State.LScreenwidthPixels*42/480),
            		(State.LScreenheightPixels*35/320),
            		(State.LScreenwidthPixels*10/480),
            		(State.LScreenheightPixels*80/320));
        }
        /*<文字位置>*/
        {
	        Text_Rect[0] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*60/480),
	        		(State.LScreenheightPixels*40/320),
	        		(State.LScreenwidthPixels*50/480),
	        		(State.LScreenheightPixels*19/320));
	        Text_Rect[1] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*60/480),
	        		(State.LScreenheightPixels*40/320),
	        		(State.LScreenwidthPixels*50/480),
	        		(State.LScreenheightPixels*54/320));
	        Text_Rect[2] = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*60/480),
	        		(State.LScreenheightPixels*40/320),
	        		(State.LScreenwidthPixels*50/480),
	        		(State.LScreenheightPixels*89/320));
        }
        // Ids 0–2 are set here to match the cases in onClick.
        for(int i=0;i<Button_Rect.length;i++)
    	{
        	NightClubViewLayout.addView(btn[i], Button_Rect[i]);
        	NightClubViewLayout.addView(img[i], Image_Rect[i]);
        	NightClubViewLayout.addView(text[i], Text_Rect[i]);
    		btn[i].setId(i);
    		btn[i].setOnClickListener(this);
    	}
        /*<刪除鈕>*/
	        Del = new Button(this);
	        AbsoluteLayout.LayoutParams Del_Rect = new AbsoluteLayout.LayoutParams(
	        		(State.LScreenwidthPixels*45/480),
	        		(State.LScreenheightPixels*45/320),
	        		(State.LScreenwidthPixels*240/480),
	        		(State.LScreenheightPixels*10/320));
	        Del.setBackgroundResource(R.drawable.del_nouse);
	        // 10000 is the delete toggle's case in onClick.
	        Del.setId(10000);
	        Del.setOnClickListener(this);
        
        // Header parts are added after the rows, so they stay on top where row 0's sticker
        // overlaps them.
        ScrollViewLayout.addView(LabelImg, LabelImg_Rect);
        ScrollViewLayout.addView(Title, Title_Rect);
        ScrollViewLayout.addView(InputLab, InputLab_Rect);
        ScrollViewLayout.addView(Del, Del_Rect);
        // Added after its backing image so the input box draws above it.
        ScrollViewLayout.addView(Input, Input_Rect);
    	scr.addView(ScrollViewLayout, ScrollViewLayout_Rect);
        NightClubViewLayout.addView(scr, scr_Rect);
        
        // Reacts to the done key, or to IME_NULL, which the Enter key produces.
        Input.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				Log.i("actionId", actionId+"");
                // Returning true consumes done and Enter; any other action is left to default
                // handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                	// Hides the soft keyboard before the level dialog appears.
                	imm.hideSoftInputFromWindow(Input.getApplicationWindowToken(),0);
					String str=Input.getText().toString();
					str=str.trim();
					// After trim, an all-space entry is empty, so the box is just cleared and no
					// row is added.
					if(str.equals("")||str.equals(" "))
					{
						Input.setText("");
					}
					else
					{
						inputStr=Input.getText().toString().trim();
						Input.setText("");
		                LayoutInflater layoutInflater= (LayoutInflater)getApplicationContext()
		                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		                 View layout= layoutInflater.inflate(R.layout.dialog,
		                                  (ViewGroup) findViewById(R.id.root));
		                 
		                 TextView DialogText=(TextView)layout.findViewById(R.id.TextView01);
		                 LinearLayout.LayoutParams DialogText_rect = new LinearLayout.LayoutParams(
		                 		(State.LScreenwidthPixels*300/480),
		                 		(LayoutParams.WRAP_CONTENT));
		                 DialogText.setLayoutParams(DialogText_rect);
		                 DialogText.setText(inputStr);
		                 DialogText.setTextSize(16*State.TextSize);
		                 DialogText.setTextColor(Color.WHITE);
		                 DialogText.setPadding(10,0,5,(State.LScreenheightPixels*10/320));
		                 
		                 
		     	        // Ids 10001–10003 map to levels 0–2 in onClick, which dismisses this
		     	        // dialog and calls WriteDataBase.
		     	        Button DialogBtn[] = { (Button) layout.findViewById(R.id.Button01),
		     	        		 (Button) layout.findViewById(R.id.Button02),
		     	        		 (Button) layout.findViewById(R.id.Button03)
		     	        		};
			     	        for(int i=0;i<DialogBtn.length;i++)
			     	        {
				     	        if(i<3)
				     	        {
				     	        	// The dialog buttons show the same level names as the side
				     	        	// legend.
				     	        	DialogBtn[i].setText(LanguageText[State.LanguageSet][i+1]);
				         	        DialogBtn[i].setTextSize(10*State.TextSize);
				     	        }
			     	        	DialogBtn[i].setId(10001+i);
			     	        	DialogBtn[i].setOnClickListener(NightClubView.this);
			     	        } 
		     	        AlertDialog.Builder builder = new AlertDialog.Builder(NightClubView.this);
		     	        builder.setView(layout);
		     	        // Kept in the field so the level button handlers can dismiss it.
		     	        alertDialog = builder.create();
		     	        
		     	       alertDialog.show();
					}
					
                	handled = true;
                }
                return handled;
			}
		});
        
        // Wrapper for the banner, added to the root after everything else so it draws on top.
        LinearLayout adlayout = new LinearLayout(this);
        adlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams adlayout_Rect = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams ad_Rect= new LinearLayout.LayoutParams(
				(State.LScreenwidthPixels*480/480),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adlayout.setLayoutParams(adlayout_Rect);
		
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adlayout.addView(adView);
		NightClubViewLayout.addView(adlayout);
		adView.setLayoutParams(ad_Rect);
		adView.setHorizontalGravity(Gravity.RIGHT);
        
        // Hides the banner when no ad arrives and shows it when one does; the other callbacks do
        // nothing.
        adView.setAdListener(new AdListener() {
	
			public void onDismissScreen(Ad arg0) {
				
			}
	
			public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
				adView.setVisibility(View.INVISIBLE);
			}
	
			public void onLeaveApplication(Ad arg0) {
				
			}
	
			public void onPresentScreen(Ad arg0) {
				
			}
	
			public void onReceiveAd(Ad arg0) {
				adView.setVisibility(View.VISIBLE);
				
			}
		});
        AdRequest request = new AdRequest();
        adView.loadAd(request);
    }
    
	/**
	 * Only logs and passes the change to the superclass. No view is resized here, so the
	 * rectangles computed in onCreate stay as they were.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		Log.i("Configuration", "Configuration");
        super.onConfigurationChanged(newConfig);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }

        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 目前螢幕是水平顯示。
        } else if (orientation ==  Configuration.ORIENTATION_PORTRAIT) {
            // 目前螢幕是垂直顯示。
        } else if (orientation ==  Configuration.ORIENTATION_SQUARE) {
            // 螢幕方向面面俱到。
        }
    }

	/**
	 * Single dispatcher for every click, keyed on the view ids assigned in onCreate and in the
	 * dialogs.
	 */
	public void onClick(View v) {
		// Same picture table as in onCreate; here only column 3 is used, for button 1.
		int LanguagePic[][]={
	    		{R.drawable.random0101,R.drawable.random0102,R.drawable.coutinue0101,R.drawable.coutinue0102,R.drawable.clean0101,R.drawable.clean0102},
	    		{R.drawable.random1101,R.drawable.random1102,R.drawable.coutinue1101,R.drawable.coutinue1102,R.drawable.clean1101,R.drawable.clean1102},
	    		{R.drawable.random0301,R.drawable.random0302,R.drawable.coutinue0301,R.drawable.coutinue0302,R.drawable.clean0301,R.drawable.clean0302},
	    		{R.drawable.random1201,R.drawable.random1202,R.drawable.coutinue1201,R.drawable.coutinue1202,R.drawable.clean1201,R.drawable.clean1202},
	    		{R.drawable.random0201,R.drawable.random0202,R.drawable.coutinue0201,R.drawable.coutinue0202,R.drawable.clean0201,R.drawable.clean0202},
	    		{R.drawable.random0401,R.drawable.random0402,R.drawable.coutinue0401,R.drawable.coutinue0402,R.drawable.clean0401,R.drawable.clean0402},
	    		{R.drawable.random0801,R.drawable.random0802,R.drawable.coutinue0801,R.drawable.coutinue0802,R.drawable.clean0801,R.drawable.clean0802},
	    		{R.drawable.random0701,R.drawable.random0702,R.drawable.coutinue0701,R.drawable.coutinue0702,R.drawable.clean0701,R.drawable.clean0702},
	    		{R.drawable.random0601,R.drawable.random0602,R.drawable.coutinue0601,R.drawable.coutinue0602,R.drawable.clean0601,R.drawable.clean0602},
	    		{R.drawable.random1001,R.drawable.random1002,R.drawable.coutinue1001,R.drawable.coutinue1002,R.drawable.clean1001,R.drawable.clean1002},
	    		{R.drawable.random0901,R.drawable.random0902,R.drawable.coutinue0901,R.drawable.coutinue0902,R.drawable.clean0901,R.drawable.clean0902},
	    		{R.drawable.random0501,R.drawable.random0502,R.drawable.coutinue0501,R.drawable.coutinue0502,R.drawable.clean0501,R.drawable.clean0502},
	    		{R.drawable.random1301,R.drawable.random1302,R.drawable.coutinue1301,R.drawable.coutinue1302,R.drawable.clean1301,R.drawable.clean1302},
	    };
		// Confirmation text for clearing, one per language in the same row order.
		int CleanText[]={R.string.Japen_Clean,
				R.string.Korea_Clean,
				R.string.China_Clean,
				R.string.Spain_Clean,
				R.string.Taiwan_Clean,
				R.string.American_Clean,
				R.string.France_Clean,
				R.string.Germany_Clean,
				R.string.Malaysia_Clean,
				R.string.Russia_Clean,
				R.string.Vientnames_Clean,
				R.string.Dutch_Clean,
				R.string.Italy_Clean,
		};
		// Shared by the branches that restart this screen or move to another one.
		Intent intent=new Intent();
		switch (v.getId()) {
			// Random pick: plays this language's animation, unmarks the rows getSelect returns,
			// marks up to eight random rows and restarts the screen.
			case 0:
				int RandomAni[]={
						R.anim.random01,
						R.anim.random11,
						R.anim.random03,
						R.anim.random12,
						R.anim.random02,
						R.anim.random04,
						R.anim.random08,
						R.anim.random07,
						R.anim.random06,
						R.anim.random10,
						R.anim.random09,
						R.anim.random05,
						R.anim.random13
						};
				btn[v.getId()].setBackgroundResource(RandomAni[State.LanguageSet]);
				AnimationDrawable RandomAnimation = (AnimationDrawable)btn[v.getId()].getBackground();		
				// AnimationDrawable.start does nothing while already running, so stop first makes
				// the animation replay from its first frame.
				RandomAnimation.stop();
				RandomAnimation.start();
				Database.open();
				// Each row returned here gets flag 0 and lowers State.SelectCount, keeping the
				// count in step with the database.
				myCursor=Database.getSelect(State.LanguageSet, 1);
				if(myCursor.moveToFirst())
				{
					do
					{
						Database.updateSelectsTitle(myCursor.getInt(0), 0);
						Log.i("myCursor.getInt(0)", myCursor.getInt(0)+"");
						Log.i("myCursor.getCount()", myCursor.getCount()+"");
						State.SelectCount--;
					}
					while(myCursor.moveToNext());
				}
				myCursor.close();
				// State.Select is reused as the list of new picks; clearing it first leaves any
				// unused slots at 0.
				for(int i=0;i<State.Select.length;i++)
				{
					State.Select[i]=0;
				}
				{
					// Candidates come from the three-argument query with 0. The number of picks is
					// their count capped at 8: 5 candidates give 5 picks, 12 give 8.
					myCursor=Database.getTitle(State.LanguageSet,1,0);
					int Total=myCursor.getCount();
					if(Total>8)
						Total=8;
					Random r = new Random();
					for(int i=0;i<Total;i++)
					{
						// Each slot draws a random position. A repeat of an earlier pick steps i
						// back and undoes the count increment, so that slot is drawn again.
						int id=(r.nextInt(myCursor.getCount()));
						myCursor.moveToPosition(id);
						State.Select[i]=myCursor.getInt(0);
						Log.i("id"+i, myCursor.getInt(0)+"");
						State.SelectCount++;
						if(i>0)
						{
							for(int j=0;j<i;j++)
							{
								if(State.Select[i]==State.Select[j])
								{
									i--;
									State.SelectCount--;
								}
							}
						}
						
					}
					myCursor.close();
				}
				// Every slot is written with flag 1, including slots left at 0 when fewer than
				// eight were picked.
				for(int i=0;i<State.Select.length;i++)
				{
					Database.updateSelectsTitle(State.Select[i], 1);
					Log.i("State.Select"+i, State.Select[i]+"");
				}
				Database.close();
				
				// Restarts the activity so onCreate rebuilds the list from the new flags.
				intent.setClass(this,NightClubView.class);
			    startActivity(intent);
			    finish();System.gc();
				break;
			// Shows column 3 of this language's pictures on the button, then opens PunishmentView
			// and closes this screen.
			case 1:intent.setClass(this,PunishmentView.class);
			btn[v.getId()].setBackgroundResource(LanguagePic[State.LanguageSet][v.getId()+v.getId()+1]);
			    startActivity(intent);finish();System.gc();
			break;
			// Clear: plays the animation and asks for confirmation; only YES changes the database.
			case 2:
				int CleanAni[]={
						R.anim.clean01,R.anim.clean11,R.anim.clean03,R.anim.clean12,
						R.anim.clean02,R.anim.clean04,R.anim.clean08,R.anim.clean07,
						R.anim.clean06,R.anim.clean10,R.anim.clean09,R.anim.clean05,
						R.anim.clean13,
				};
				btn[v.getId()].setBackgroundResource(CleanAni[State.LanguageSet]);
				AnimationDrawable CleanAnimation = (AnimationDrawable)btn[v.getId()].getBackground();		
				CleanAnimation.stop();
				CleanAnimation.start();
				new AlertDialog.Builder(this)
	            .setMessage(CleanText[State.LanguageSet])
	            .setPositiveButton("YES", new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialoginterface, int i)
	                {
	                	Database.open();
	    				// Each row from the query with 1 gets flag 0 and lowers State.SelectCount,
	    				// then the screen restarts.
	    				myCursor=Database.getTitle(State.LanguageSet,1,1);
	    				if(myCursor.moveToFirst())
	    				{
	    					do
	    					{
	    						Database.updateSelectsTitle(myCursor.getInt(0), 0);
	    						Log.i("myCursor.getInt(0)", myCursor.getInt(0)+"");
	    						Log.i("myCursor.getCount()", myCursor.getCount()+"");
	    						State.SelectCount--;
	    					}
	    					while(myCursor.moveToNext());
	    				}
	    				myCursor.close();
	    				Database.close();
	    				Intent intent=new Intent();
	    				intent.setClass(NightClubView.this,NightClubView.class);
	    			    startActivity(intent);
	    			    finish();
	    			    System.gc();
	                }
	            }).setNegativeButton("NO",
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialoginterface, int i){
	                        }
	                    }).show();
				
				break;
			// In trial mode deletion is blocked with a notice; otherwise each tap flips DelClick
			// and swaps the button image.
			case 10000:
				if(State.trialMode)
				{
					new AlertDialog.Builder(this).setMessage("Buy the full version to use.")
		            .setPositiveButton("Done", new DialogInterface.OnClickListener()
					{
		                public void onClick(DialogInterface dialoginterface, int i)
		                {
		                	
		                }
		            }).show();
				}
				else if(DelClick==false)
				{
					DelClick=true;
					Del.setBackgroundResource(R.drawable.del_use);
				}
				else
				{
					DelClick=false;
					Del.setBackgroundResource(R.drawable.del_nouse);
				}
				break;
			// Level buttons from the add dialog: 10001, 10002 and 10003 store inputStr at level 0,
			// 1 and 2.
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
			// Confirm button of the delete dialog.
			case 10004:
				alertDialog.dismiss();
				// SelectID holds the row's view id, not its index; DeleteDataBase subtracts
				// btn.length itself.
				DeleteDataBase(SelectID);
				break;
			// The delete dialog's other button only closes it.
			case 10005:
				alertDialog.dismiss();
				break;
			// Tap on the input box in trial mode, where it cannot be edited.
			case 10007:
				new AlertDialog.Builder(this).setMessage("Buy the full version to use.")
	            .setPositiveButton("Done", new DialogInterface.OnClickListener()
				{
	                public void onClick(DialogInterface dialoginterface, int i)
	                {
	                	
	                }
	            }).show();
				break;
				// Reached by row buttons (id 3 upward) and expand buttons (20000 upward). The row
				// that last scrolled is first returned to a single ellipsized line.
				default:
					textbutton[SelectViewId].setSelected(false);
					textbutton[SelectViewId].setHorizontallyScrolling(false);
					textbutton[SelectViewId].setEllipsize(TruncateAt.END);
					if(v.getId()<20000)
					{
						// In normal mode a tap toggles the row. The database flag is written
						// first, then the sticker animates, the arrow follows and
						// State.SelectCount moves by one.
						if(DelClick==false)
						{
							if(textimage[v.getId()-btn.length].Selected)
							{
					    		Database.open();
								Database.updateSelectsTitle(textimage[v.getId()-btn.length].ID,0);
								Database.close();
								textimage[v.getId()-btn.length].Close();
								Arrow[v.getId()-btn.length].setVisibility(View.INVISIBLE);
								textimage[v.getId()-btn.length].StateChange();
								State.SelectCount--;
							}
							else if(State.SelectCount<8)
							{
					    		Database.open();
								Database.updateSelectsTitle(textimage[v.getId()-btn.length].ID,1);
								Database.close();
								textimage[v.getId()-btn.length].Open();
								Arrow[v.getId()-btn.length].setVisibility(View.VISIBLE);
								textimage[v.getId()-btn.length].StateChange();
								State.SelectCount++;
							}
							else
							{
								// A row may be marked only while fewer than 8 are marked; at 8,
								// this language's note from column 4 is shown and nothing changes.
								new AlertDialog.Builder(this)
					            .setTitle("").setMessage(LanguageText[State.LanguageSet][4])
					            .setPositiveButton("OK", new DialogInterface.OnClickListener()
								{
					                public void onClick(DialogInterface dialoginterface, int i)
					                {}
					            }).show();
							}
						}
						else
						{
							// Delete mode stores the row's id and opens the delete dialog, whose
							// buttons get ids 10004 (delete) and 10005 (close).
							SelectID=v.getId();
							Context mContext = getApplicationContext();
			                LayoutInflater linflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			                AbsoluteLayout layout = (AbsoluteLayout)linflater.inflate(R.layout.deletdialog, (ViewGroup) findViewById(R.id.root));
			                
			                TextView Title=(TextView)layout.findViewById(R.id.TextView01);
			                LinearLayout.LayoutParams DialogText_rect = new LinearLayout.LayoutParams(
			                		(State.LScreenwidthPixels*190/480),
			                		(LayoutParams.WRAP_CONTENT));
			                Title.setLayoutParams(DialogText_rect);
			                Title.setTextSize(16*State.TextSize);
			                Title.setPadding(0,0,0,(State.LScreenheightPixels*10/320));
			                Title.setGravity(Gravity.CENTER_HORIZONTAL);
			    	        Button DialogBtn[] = { (Button) layout.findViewById(R.id.Button01),
			    	        		 (Button) layout.findViewById(R.id.Button02),
			    	        		};
			     	        for(int i=0;i<DialogBtn.length;i++)
			     	        {
			     	        	DialogBtn[i].setId(10004+i);
			     	        	DialogBtn[i].setOnClickListener(this);
			     	        }
			    	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    	        builder.setView(layout);
			    	        alertDialog = builder.create();
			    	       alertDialog.show();
						}
					}
					else
					{
						// Expand button: switches that row's text to a marquee. setSelected(true)
						// is what lets a marquee TextView scroll, and SelectViewId records the row
						// so the next click stops it.
						textbutton[v.getId()-20000].setEllipsize(TruncateAt.MARQUEE);
						textbutton[v.getId()-20000].setHorizontallyScrolling(true);
						textbutton[v.getId()-20000].setSelected(true);
						SelectViewId=v.getId()-20000;
					}
				break;
		}
	}
	
	/**
	 * Inserts inputStr for the current language with the chosen level (0 green, 1 blue, 2 red). It
	 * then restarts the activity, because rows are only built in onCreate.
	 */
	public void WriteDataBase(int level)
	{
		Log.i("level", level+"");
		Database.open();
		Database.insertTitle(inputStr,State.LanguageSet,1,0,level);
		Database.close();
		Input.setText("");
        Intent intent= new Intent();
    	intent.setClass(NightClubView.this, NightClubView.class);
        startActivity(intent);finish();System.gc();
	}
	
	/**
	 * Takes a row's view id. A marked row first lowers State.SelectCount, so the count still
	 * equals the marked rows after its record is deleted; the screen then restarts without it.
	 */
	public void DeleteDataBase(int SelectID)
	{
		if(textimage[SelectID - btn.length].Selected)
		{
			State.SelectCount --;
		}
		Log.i("State.SelectCount", State.SelectCount+"");
		Database.open();
		Database.deleteTitle(textimage[SelectID-btn.length].ID);
		Database.close();
        Intent intent= new Intent();
    	intent.setClass(NightClubView.this, NightClubView.class);
        startActivity(intent);finish();System.gc();
	}

	/**
	 * Replaces the default back action with a confirmation. The activity finishes only on YES,
	 * since super is not called.
	 */
	public void onBackPressed()
	{
		
		CloseAlertDialog=new AlertDialog.Builder(this)
        .setMessage("Exit Game?")
        .setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialoginterface, int i)
            {

            	NightClubView.this.finish();
            }
        }).setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i){
                    }
                }).show();
		return;
	}
	
	/**
	 * After a pause, a new keyguard lock is taken and the keyguard disabled. onPause re-enables it
	 * through that same lock, so the two calls stay paired.
	 */
	protected void onResume() {
		
		if(onpause==true)
		{
			KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			kl = km.newKeyguardLock("keyguard"); 
			kl.disableKeyguard(); 
		}
		onpause=false;
		Log.i("onResume", "onResume");
		super.onResume();
	}

	/**
	 * Marks the pause before re-enabling the keyguard, so the next onResume knows to disable it
	 * again.
	 */
	protected void onPause() {
		Log.i("onPause", "onPause");
		onpause=true;
		if (kl != null) kl.reenableKeyguard();
		super.onPause();
	}
	/**
	 * Logs the teardown and asks for a garbage collection before the framework's own cleanup.
	 */
	public void onDestroy() {
		Log.i("NightClubView", "Destroy");
		System.gc();
		super.onDestroy();
	}
}
