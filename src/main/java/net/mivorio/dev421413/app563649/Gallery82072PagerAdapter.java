/*
 * Supplies ViewPager pages, one per entry in the gallery's photo file array, each a
 * PhotoViewerFragment built from the matching file, title and caption entries. instantiateItem
 * records each fragment under its position as a weak reference, so getCachedFragment can find it
 * without keeping it alive. destroyItem clears that reference after the base class has destroyed
 * the page. The three string arrays must line up by index: getCount uses only the file array, so a
 * shorter title or caption array makes getItem throw at the higher positions.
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

/**
 * @see android.support.v4.view.PagerAdapter
 */
public final class Gallery82072PagerAdapter extends FragmentStatePagerAdapter {

    final Gallery82072 gallery;
    /**
     * Entries are cleared but never removed, so a lookup can find a reference that has gone and
     * return null.
     */
    private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

    public Gallery82072PagerAdapter(Gallery82072 gallery, final FragmentManager fm) {
        super(fm);
        this.gallery = gallery;
    }

    public final Fragment getCachedFragment(final int pos) {
        final WeakReference<Fragment> ref = fragments.get(pos);
        return ref != null ? ref.get() : null;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        final WeakReference<Fragment> ref = fragments.get(position);
        if (ref != null) {
            ref.clear();
        }
    }

    @Override
    public final int getCount() {
        return gallery.getResources().getStringArray(R.array.Gallery82072_photo_files).length;
    }

    @Override
    public final Fragment getItem(final int pos) {
        Fragment f = null;
        final Resources res = gallery.getResources();
        if (res != null) {
            final String[] photoFilenames = res.getStringArray(R.array.Gallery82072_photo_files);
            final String[] photoTitles = res.getStringArray(R.array.Gallery82072_photo_titles);
            final String[] photoCaptions = res.getStringArray(R.array.Gallery82072_photo_captions);
            if (photoFilenames != null && photoTitles != null && photoCaptions != null) {
                // The path is the fixed folder prefix joined with the file name at this position;
                // the gallery's current visibility flag and viewer config are passed into each new
                // page.
                f = PhotoViewerFragment.newInstance("Gallery82072/gallery_563649_421413_82072/" + photoFilenames[pos], photoTitles[pos], photoCaptions[pos], gallery.visible, gallery.viewerConfig);
            }
        }
        return f;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int pos) {

        final Object obj = super.instantiateItem(container, pos);
        if (obj != null) {
            final PhotoViewerFragment f = (PhotoViewerFragment) obj;

            final WeakReference<Fragment> ref0 = fragments.get(pos);
            if (ref0 != null) {
                ref0.clear();
            }

            fragments.put(pos, new WeakReference<Fragment>(f));
        }

        return obj;
    }
}
