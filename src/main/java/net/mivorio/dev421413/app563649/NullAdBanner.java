/*
 * Overlay whose methods all refuse: it never shows, never prepares a view, and reports no layout.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdBanner extends AnimatedOverlay {

	@Override
	public final boolean show(Activity activity, ViewGroup parent, SwipeDirection direction) {
		// Returning false tells the caller nothing was shown.
		return false;
	}

	@Override
	protected final boolean prepareView(Activity activity, View view) {
		return false;
	}
	
	@Override
	protected final boolean canShow() {
		return false;
	}
	
	@Override
	protected final int getLayoutId() {
		// Zero is not a valid resource id, so no layout is meant.
		return 0;
	}

}
