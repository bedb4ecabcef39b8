/*
 * Stands in for an AnimatedOverlay by overriding its hooks to return zero or false, so show
 * reports failure without using the container.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scroll guard that is always disabled.
 */
public final class NoOpScrollGuard extends AnimatedOverlay {
	@Override
	protected final int getLayoutId() {
		// Zero is not a valid Android layout resource id.
		return 0;
	}

	@Override
	protected final boolean prepareView(Activity activity, View overlayView) {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup container, SwipeDirection swipeDirection) {
		return false;
	}

	@Override
	protected final boolean canShow() {
		return false;
	}
}
