/*
 * Base for the gallery screens. onCreate sets the layout, the action bar and the BitmapLoader,
 * then asks the subclass for the pager adapter, and the lifecycle callbacks forward to
 * ActivityLifecycleHelper. The wallpaper item finds the current page through getCachedFragment,
 * flags the subclass as waiting and registers its receiver for wallpaper changes. It then streams
 * the page's asset to WallpaperManager.
 */
package net.mivorio.dev421413.app563649;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the photo galleries share: a pager of PhotoViewerFragment pages, Up to the dashboard and
 * the shown photo as the wallpaper. Each gallery names its adapter, receiver and waiting flag.
 */
abstract class PhotoGalleryActivity extends SherlockFragmentActivity {

	/**
	 * Whether the caption panel is open; pages made later open in the same state.
	 */
	boolean visible = true;
	/**
	 * Read by PhotoViewerFragment through getActivity(), so it is created before the pager gets
	 * its adapter.
	 */
	BitmapLoader bitmapLoader;
	ViewPager pager;
	/**
	 * Read in onCreate and used again in onStart to recolour the bar.
	 */
	private int themeIndex;
	/**
	 * Non-null exactly while a receiver is registered.
	 */
	private BroadcastReceiver wallpaperReceiver;

	abstract PagerAdapter createAdapter();

	abstract Fragment getCachedFragment(int position);

	abstract BroadcastReceiver createWallpaperReceiver();

	abstract void setWaitingForWallpaper(boolean waiting);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		themeIndex = ActionBarHelper.getThemeIndex(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// No logo and Up shown; ActionBarHelper.handleMenuItem handles Up.
			ActionBarHelper.setDisplayOptions(actionBar, false, true);
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}
		bitmapLoader = BitmapLoader.create(this);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(createAdapter());
		ActivityLifecycleHelper.setup(this, (LinearLayout) findViewById(R.id.contentLayout));
		AnalyticsTracker.start(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.gallery, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.set_wallpaper) {
			setWallpaperFromCurrentPhoto();
			return true;
		}
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	/**
	 * The receiver is registered before the wallpaper changes, so its broadcast is not missed.
	 */
	private void setWallpaperFromCurrentPhoto() {
		PhotoViewerFragment page = (PhotoViewerFragment) getCachedFragment(pager.getCurrentItem());
		setWaitingForWallpaper(true);
		// A second request while one is pending reuses the registered receiver instead of
		// registering it again.
		if (wallpaperReceiver == null) {
			wallpaperReceiver = createWallpaperReceiver();
			registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		}
		try {
			InputStream stream = getAssets().open(page.assetPath());
			try {
				WallpaperManager.getInstance(this).setStream(stream);
			} finally {
				// The stream is closed even when setStream throws.
				stream.close();
			}
		} catch (IOException e) {
			// A failed open or set clears the waiting flag and unregisters at once.
			removeWallpaperReceiver();
		}
	}

	/**
	 * Stops waiting and unregisters the wallpaper receiver, if registered.
	 */
	final void removeWallpaperReceiver() {
		setWaitingForWallpaper(false);
		if (wallpaperReceiver != null) {
			// The null check keeps unregisterReceiver from throwing for a receiver that was never
			// registered, and lets this be called repeatedly.
			unregisterReceiver(wallpaperReceiver);
			wallpaperReceiver = null;
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.applyActionBarTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		// Unregistered before super.onDestroy, so a pending wait does not keep the receiver
		// registered after the activity is gone.
		removeWallpaperReceiver();
		super.onDestroy();
	}
}
