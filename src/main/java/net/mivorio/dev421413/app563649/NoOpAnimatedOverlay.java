/*
 * Overlay that never appears: show is overridden to return false at once, so the base inflation
 * and animation never run, and the other members return inert values.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAnimatedOverlay extends AnimatedOverlay {

	@Override
	public final boolean show(Activity a, ViewGroup contentView, SwipeDirection direction) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean prepareView(Activity activity, View view) {
		return false;
	}

	@Override
	protected final boolean canShow() {
		return false;
	}

}
