/*
 * Only the end callback acts: it sets the held view to GONE, which also frees its layout space.
 * Start and repeat are ignored.
 */
package net.mivorio.dev421413.app563649;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the animated view once its slide-out ends.
 */
class ViewAnimationListener implements Animation.AnimationListener {
	final View view;

	ViewAnimationListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
