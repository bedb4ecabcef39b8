/*
 * Helpers used around a screen launch: prepareLaunch resets the ad fallback on a fresh
 * FallbackAdManager, and launch runs an IntentLauncher.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;

/**
 * Launch helpers for ActivityLauncher.
 */
final class ActivityUtils {

	/**
	 * Readies a launch: the next screen's ad fallback starts from its first network again.
	 */
	static void prepareLaunch() {
		new FallbackAdManager().resetFallbackIndex();
	}

	static void launch(Activity activity, IntentLauncher launcher) {
		// A null activity or launcher starts nothing and reports nothing.
		if (activity != null && launcher != null) {
			launcher.run();
		}
	}
}
