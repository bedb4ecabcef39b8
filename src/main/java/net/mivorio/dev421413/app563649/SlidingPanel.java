/*
 * A LinearLayout panel that slides up from the bottom edge of a RelativeLayout parent when opened
 * and slides down with a fade when closed. The slide length is read from the animationDuration XML
 * attribute, defaulting to 300 ms. setOpen acts only when the requested state differs from the
 * current one.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
	private int duration = 300;
	private boolean open = false;
	private Animation fadeAnimation=null;


	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0,0);
		duration = ta.getInt(R.styleable.SlidingPanel_animationDuration, 300);
	    ta.recycle();
	    fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	/**
	 * Attached only to the closing slide-out animation; the listener is given this panel.
	 */
	Animation.AnimationListener animationListener = new SlidingPanelAnimationListener(this);

	
	
	public final void setOpen(boolean bOpen, boolean bAnimation){
		TranslateAnimation trans = null;
		Rect r = new Rect();

		// Asking for the current state does nothing, so an already open panel is never
		// re-animated.
		if (bOpen != open){
			// getLocalVisibleRect is false when no part of the panel is on screen; closing such a
			// panel skips the animation and just sets it GONE.
			boolean bVisible = getLocalVisibleRect(r);
			AnimationSet animSet =new AnimationSet(true);
			open=bOpen;
			if (open){
				// Opening replaces the layout params, so the parent must be a RelativeLayout; the
				// panel spans its full width and is pinned to its bottom.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								setLayoutParams(params);
				setVisibility(View.VISIBLE);
				// Starts one full panel height below its place and slides to it; while the height
				// is still 0, nothing visibly moves.
				if (bAnimation) trans= new TranslateAnimation( 0,0,this.getHeight(),0);
			}
			else{
				if (bAnimation && bVisible){
					trans = new TranslateAnimation( 0,0,0,this.getHeight());
					trans.setAnimationListener(animationListener);
					animSet.addAnimation(fadeAnimation);
				}
				else{
					setVisibility(View.GONE);
				}
			}
			// trans stays null when animation is off or a hidden panel is closed, so no animation
			// set is started.
			if (bAnimation && trans != null){
				animSet.addAnimation(trans);
				animSet.setDuration(duration);
				animSet.setInterpolator(new AccelerateInterpolator(1.0f));
				startAnimation(animSet);
			}
		}
		
	}
	

	/**
	 * Parcelable state holding one int, written after the base state in the same order the Parcel
	 * constructor reads it back.
	 */
	static class SavedState extends View.BaseSavedState
	{
		int savedValue;

		SavedState(Parcel parcel) {
			super(parcel);
			savedValue = parcel.readInt();
		}

		public static final android.os.Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			super.writeToParcel(parcel, i);
			parcel.writeInt(savedValue);

		}

	}
}
