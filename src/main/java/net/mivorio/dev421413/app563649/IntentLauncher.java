/*
 * Holds an activity and an intent so a launch can be passed as a Runnable to ActivityUtils.launch;
 * run calls startActivity on the held activity.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts one intent from the activity that asked for it.
 */
final class IntentLauncher implements Runnable {
	final Activity activity;
	final Intent intent;

	IntentLauncher(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		activity.startActivity(intent);
	}
}
