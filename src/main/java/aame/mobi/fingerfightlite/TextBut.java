/*
 * Defines a TextView whose background shows a selected or unselected image at creation, and which
 * can later play an opening or closing frame animation.
 */
package aame.mobi.fingerfightlite;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TextBut extends TextView{

	String MyText;
	AnimationDrawable TextAnimation;
	boolean Selected=false;
	int Open,Close;
	long ID;
	/**
	 * state picks the initial background image; ID is stored but not read in this class.
	 */
	public TextBut(Context context,int NoSelectPic,int SelectPic,int OpenAni,int CloseAni,boolean state,long ID) {
		super(context);
		Selected=state;
		this.ID = ID;
		if(Selected)
		{
			setBackgroundResource(SelectPic);
			
		}
		else
		{
			
			setBackgroundResource(NoSelectPic);
		
		}
		setGravity(Gravity.LEFT);

		Open=OpenAni;
		Close=CloseAni;
		
	}
	
	public void StateChange()
	{
		// Only the flag flips; the background is left unchanged.
		Selected=!Selected;
		
	}
	
	/**
	 * Open and Close each need an animation-list resource, or the cast fails; each call restarts
	 * that animation.
	 */
	public void Open()
	{
		setBackgroundResource(Open);
		TextAnimation=(AnimationDrawable) 	(this.getBackground());		
		TextAnimation.start();
		
	}
	public void Close()
	{
		
		
		setBackgroundResource(Close );
		TextAnimation=(AnimationDrawable) 	(this.getBackground());		
		TextAnimation.start();	
	
	}
}
