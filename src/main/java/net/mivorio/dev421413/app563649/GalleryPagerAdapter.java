/*
 * Feeds a view pager with one photo viewer fragment per entry of the gallery's photo file array,
 * pairing each file with the title and caption at the same index. Each fragment receives a path
 * under a fixed gallery folder, plus the gallery's current visible flag and viewer option.
 * Fragments the pager instantiates are tracked per position through weak references, so
 * getCachedFragment can reach a live one without keeping it from being collected.
 */
package net.mivorio.dev421413.app563649;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

	final Gallery82066 gallery;

	/**
	 * A cache of fragments.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentCache;

	public GalleryPagerAdapter(Gallery82066 gallery, FragmentManager fm) {
		super(fm);
		this.gallery = gallery;
		this.fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
	}

	/**
	 * index must be below the length of all three arrays, since titles and captions are read at
	 * the same index as files. Returns null when resources are unavailable.
	 */
	@Override
	public Fragment getItem(int index) {
		Fragment f = null;

		Resources resources = gallery.getResources();
		if (resources != null) {
			String[] files = resources.getStringArray(R.array.Gallery82066_photo_files);
			String[] titles = resources.getStringArray(R.array.Gallery82066_photo_titles);
			String[] captions = resources.getStringArray(R.array.Gallery82066_photo_captions);

			if (files != null && titles != null && captions != null) {
				// For a file entry "a.jpg" the path becomes
				// "Gallery82066/gallery_563649_421413_82066/a.jpg".
				final String url = "Gallery82066/gallery_563649_421413_82066/" + files[index];
				f = PhotoViewerFragment.newInstance(url, titles[index], captions[index], gallery.visible,
						gallery.viewerOption);
			}
		}

		return f;
	}

	@Override
	public int getCount() {
		// The page count comes from the file array alone, so the title and caption arrays must be
		// at least as long.
		return gallery.getResources().getStringArray(R.array.Gallery82066_photo_files).length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object o = super.instantiateItem(container, position);
		if (o != null) {
			// The cast relies on getItem producing only PhotoViewerFragment instances.
			PhotoViewerFragment fragment = (PhotoViewerFragment) o;
			WeakReference<Fragment> reference = fragmentCache.get(position);
			if (reference != null) {
				// Clears any earlier reference for this position before replacing it, so a stale
				// fragment is no longer reachable through the cache.
				reference.clear();
			}
			fragmentCache.put(position, new WeakReference<Fragment>(fragment));
		}
		return o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		WeakReference<Fragment> reference = fragmentCache.get(position);
		if (reference != null) {
			// The map entry stays but is cleared, so getCachedFragment returns null for this
			// position afterward.
			reference.clear();
		}
	}

	/**
	 * Returns null for an unknown position, a cleared entry, or a fragment already collected.
	 */
	public Fragment getCachedFragment(int position) {
		WeakReference<Fragment> reference = fragmentCache.get(position);
		if (reference != null) {
			return reference.get();
		} else {
			return null;
		}
	}
}
