/*
 * Builds an indeterminate progress dialog that shows the loading string; the caller shows it and
 * must dismiss or remove it.
 */
package net.mivorio.dev421413.app563649;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * The dialog a feed screen shows while its feed loads.
 */
final class DialogFactory {

	static Dialog createDialog(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage(activity.getString(R.string.youtube_loading));
		return dialog;
	}
}
