/*
 * Extends PhotoGalleryActivity directly and stores its waiting flag as waitingForWallpaper. Its
 * receiver is a WallpaperSetReceiver, and uninstallWallpaperSetReceiver delegates to
 * removeWallpaperReceiver, which also clears the flag.
 */
package net.mivorio.dev421413.app563649;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public class Gallery82066 extends PhotoGalleryActivity {

	/**
	 * Whether the caption panel slides when a photo is tapped; false opens and closes it at once.
	 */
	boolean viewerOption = true;
	boolean waitingForWallpaper = false;
	private GalleryPagerAdapter adapter;

	@Override
	PagerAdapter createAdapter() {
		// The adapter is kept so getCachedFragment can reach it. The base calls this in onCreate,
		// so a call to getCachedFragment before that finds it null.
		adapter = new GalleryPagerAdapter(this, getSupportFragmentManager());
		return adapter;
	}

	@Override
	Fragment getCachedFragment(int position) {
		return adapter.getCachedFragment(position);
	}

	@Override
	BroadcastReceiver createWallpaperReceiver() {
		return new WallpaperSetReceiver(this);
	}

	@Override
	void setWaitingForWallpaper(boolean waiting) {
		waitingForWallpaper = waiting;
	}

	void uninstallWallpaperSetReceiver() {
		removeWallpaperReceiver();
	}
}
