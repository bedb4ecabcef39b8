/*
 * Base for overlays that inflate a layout chosen by a subclass onto an activity's content view
 * and, on small screens, schedule it to slide away. Subclasses supply the layout id, the canShow
 * gate and the prepareView setup. show runs these in that order. The lifecycle hooks do nothing
 * unless overridden.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedOverlay {

	boolean visible = false;

	FallbackListener callback;

	private boolean animating = false;

	/**
	 * Gets the layout identifier for this animated overlay.
	 */
	protected abstract int getLayoutId();

	protected void onAttach(Activity activity) {
	}

	/**
	 * Prepares the animated overlay view. It is called only after canShow
	 * returned true.
	 * 
	 * It can safely update stuff, start animations, set listeners, etc on view.
	 */
	protected abstract boolean prepareView(Activity activity, View view);

	/**
	 * Checks if it should show the animated overlay or not.
	 */
	protected abstract boolean canShow();

	/**
	 * Returns true only when a view was inflated and added. If the activity or container is null,
	 * canShow is false, or the inflater or inflation yields null, the container is left untouched
	 * and the result is false.
	 */
	public boolean show(Activity a, ViewGroup contentView, SwipeDirection direction) {
		boolean showing = false;
		if (a != null && contentView != null) {
			LayoutInflater inflater = a.getLayoutInflater();
			int viewId = getLayoutId();

			View v = null;
			// canShow is checked before inflating, so prepareView is only reached after canShow
			// has returned true.
			if (canShow() && inflater != null) {
				v = inflater.inflate(viewId, null);

				if (v != null) {
					prepareView(a, v);
				}
			}

			if (v != null) {
				contentView.addView(v);
				showing = true;

				// Slides the overlay out of view after a delay.
				switch (direction) {
					case DOWN:
						if (DisplayUtils.isSmallScreen(a)) {
							// A Handler built with no argument binds to the calling thread's
							// Looper, so show must run on a thread that has one, such as the UI
							// thread.
							Handler h = new Handler();
							// Slides the view down by its own full height (Y from 0 to 1.0
							// relative to itself) over 500 ms while accelerating. It is posted to
							// start 20000 ms after show.
							TranslateAnimation animation = new TranslateAnimation(
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
							animation.setDuration(500);
							animation.setInterpolator(new AccelerateInterpolator(1.0f));
							animation.setAnimationListener(new ViewAnimationListener(v));
							h.postDelayed(new AnimationStarter(v, animation), 20000);
						}
						break;
					case UP:
						if (DisplayUtils.isSmallScreen(a)) {
							Handler h = new Handler();
							// Same as DOWN except Y ends at -1.0, so the view slides up by its own
							// height.
							TranslateAnimation animation = new TranslateAnimation(
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
							animation.setDuration(500);
							animation.setInterpolator(new AccelerateInterpolator(1.0f));
							animation.setAnimationListener(new ViewAnimationListener(v));
							h.postDelayed(new AnimationStarter(v, animation), 20000);
						}
						break;
					// Other directions, like large screens, leave the overlay in place with no
					// scheduled slide.
					default:
						break;
				}
			}
		}

		return showing;
	}

	protected void onDestroy(final Activity a) {
	}

	protected void onResume(final Activity a) {
	}
}
