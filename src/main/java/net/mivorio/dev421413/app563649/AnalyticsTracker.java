/*
 * start returns at once without touching the activity, so calling it from onCreate has no effect.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;

/**
 * Stand-in for the analytics service that the screens report to: there is no analytics service
 * here, so starting a session records nothing and sends nothing.
 */
final class AnalyticsTracker {

	static void start(Activity activity) {
	}
}
