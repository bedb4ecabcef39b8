/*
 * Forwards each screen's lifecycle to FallbackAdManager's static methods: attach on setup, a check
 * then onResume on resume, a check then onDestroy on destroy, and release on back. Start, stop and
 * pause do nothing.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Forwards a screen's lifecycle to FallbackAdManager, whose networks all share static state.
 */
final class ActivityLifecycleHelper {

	/**
	 * contentLayout is the screen's content; the ads that could replace part of it stay off.
	 */
	static void setup(Activity activity, LinearLayout contentLayout) {
		FallbackAdManager.onAttach(activity);
	}

	static void onStart(Activity activity) {
	}

	static void onStop(Activity activity) {
	}

	static void onResume(Activity activity) {
		// The check runs before the manager's own resume handling, and destroy keeps the same
		// order.
		FallbackAdManager.checkForResume();
		FallbackAdManager.onResume(activity);
	}

	static void onPause(Activity activity) {
	}

	static void onDestroy(Activity activity) {
		FallbackAdManager.checkForDestroy();
		FallbackAdManager.onDestroy(activity);
	}

	static void onBackPressed(Activity activity) {
		FallbackAdManager.release();
	}
}
