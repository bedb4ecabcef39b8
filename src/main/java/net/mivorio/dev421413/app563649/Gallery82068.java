/*
 * Supplies the shared gallery with its own pager adapter and wallpaper receiver;
 * ViewerConfigGallery provides the waiting flag and onWallpaperSet.
 */
package net.mivorio.dev421413.app563649;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public class Gallery82068 extends ViewerConfigGallery {

    private Gallery82068PagerAdapter adapter;

    @Override
    PagerAdapter createAdapter() {
        // Kept for getCachedFragment, which can only find pages once onCreate has run this.
        adapter = new Gallery82068PagerAdapter(this, getSupportFragmentManager());
        return adapter;
    }

    @Override
    Fragment getCachedFragment(int position) {
        return adapter.getCachedFragment(position);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery82068WallpaperReceiver(this);
    }
}
