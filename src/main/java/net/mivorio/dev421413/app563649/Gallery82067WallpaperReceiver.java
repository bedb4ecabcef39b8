/*
 * Handles a broadcast by showing a long success toast and calling onWallpaperSet, only while the
 * gallery has a wallpaper request pending; broadcasts that arrive with nothing pending do nothing.
 */
package net.mivorio.dev421413.app563649;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery82067WallpaperReceiver extends BroadcastReceiver {

    final Gallery82067 gallery;

    Gallery82067WallpaperReceiver(final Gallery82067 gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (gallery.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.onWallpaperSet();
        }
    }
}
