/*
 * Broadcast receiver that shows a long success toast and calls the gallery's uninstall method, but
 * only while the gallery's waitingForWallpaper flag is set. Broadcasts arriving when that flag is
 * false are ignored.
 */
package net.mivorio.dev421413.app563649;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver {
	final Gallery82066 gallery;

	WallpaperSetReceiver(Gallery82066 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.waitingForWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.uninstallWallpaperSetReceiver();
		}
	}
}
