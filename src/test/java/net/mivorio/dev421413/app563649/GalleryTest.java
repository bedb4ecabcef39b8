/*
 * Robolectric tests of the photo galleries. Each gallery activity is started directly and its
 * ViewPager moved page by page, without animation. The test waits for BitmapLoader to deliver a
 * page's bitmap before reading a pixel, then checks each page's photo colour, title and caption.
 * Further tests cover the tapped caption panel, setting the wallpaper from the menu, decoding from
 * a buffered stream, and drawable sizes from the loader's cache. ImageViewTouchTest reuses start
 * and photoView.
 */
package net.mivorio.dev421413.app563649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static <T extends PhotoGalleryActivity> T start(Class<T> gallery) {
        // An explicit intent for the class; setup() takes the activity to the resumed state with
        // its first pages created.
        return Robolectric.buildActivity(gallery, new Intent(RuntimeEnvironment.getApplication(), gallery)).setup().get();
    }

    /** The shown page's photo view (page 0 of a gallery just started), once BitmapLoader has delivered its bitmap. */
    static ImageViewTouch photoView(PhotoGalleryActivity g) throws InterruptedException {
        // Runs pending main-thread work first, so the current page's fragment and view exist.
        ShadowLooper.idleMainLooper();
        ImageViewTouch photo = (ImageViewTouch) page(g, g.pager.getCurrentItem()).findViewById(R.id.photo);
        // Waits at most 5 seconds, sleeping 10 ms and draining the main looper each round. On
        // timeout the view comes back without a drawable and the caller's assertions fail.
        for (long end = System.currentTimeMillis() + 5000; photo.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return photo;
    }

    private static View page(PhotoGalleryActivity g, int position) {
        return g.getCachedFragment(position).getView();
    }

    private static int pixel(ImageViewTouch photo) {
        // The colour at (5, 5) identifies the photo shown, since the tests pass each photo's
        // expected colour at that point.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void galleriesPageThroughTheirPhotosWithTitlesAndCaptions() throws Exception {
        // Gallery One gets three colours and Gallery Two two. The number of colours is also the
        // page count asserted.
        pageThrough(start(Gallery82066.class), "Gallery One", R.array.Gallery82066_photo_titles,
                R.array.Gallery82066_photo_captions, 0xFFC62828, 0xFF2E7D32, 0xFF1565C0);
        pageThrough(start(Gallery82067.class), "Gallery Two", R.array.Gallery82067_photo_titles,
                R.array.Gallery82067_photo_captions, 0xFFF9A825, 0xFF6A1B9A);
    }

    private static void pageThrough(PhotoGalleryActivity g, String name, int titles, int captions, int... colours)
            throws Exception {
        assertEquals(name, g.getSupportActionBar().getTitle());
        // The adapter must hold exactly one page per colour passed.
        assertEquals(colours.length, g.pager.getAdapter().getCount());
        for (int i = 0; i < colours.length; i++) {
            // Passing false skips the scroll animation, so the page changes at once.
            g.pager.setCurrentItem(i, false);
            assertEquals(colours[i], pixel(photoView(g)));
            assertEquals(g.getResources().getStringArray(titles)[i], text(page(g, i), R.id.photo_title));
            assertEquals(g.getResources().getStringArray(captions)[i], text(page(g, i), R.id.photo_caption));
        }
        // android.R.id.home is the action bar's Up item; it must start DashboardActivity.
        shadowOf(g).clickMenuItem(android.R.id.home);
        assertEquals(DashboardActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapTogglesCaptionPanelAndLaterPagesFollow() throws Exception {
        Gallery82066 g = start(Gallery82066.class);
        ImageViewTouch photo = photoView(g);
        View panel = page(g, 0).findViewById(R.id.caption_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The tap hides the panel with a slide animation. One second of looper time lets it finish
        // before GONE is checked.
        photo.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the slide-down ends
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(g.visible);

        // Page 2 did not exist while captions were shown. Created now, it must start with its
        // panel hidden to match the gallery.
        g.pager.setCurrentItem(1, false); // makes the third page
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page(g, 2).findViewById(R.id.caption_panel).getVisibility());

        // The second tap shows the panel at once: VISIBLE is asserted without idling the looper.
        photo.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(g.visible);
    }

    @Test
    public void wallpaperItemSetsShownPhotoAndToastsOnce() throws Exception {
        // The expected toast total. The toast count is global to the test, so it grows by one per
        // gallery.
        int toasts = 0;
        for (PhotoGalleryActivity g : new PhotoGalleryActivity[] {start(Gallery82066.class), start(Gallery82067.class)}) {
            g.pager.setCurrentItem(1, false);
            int colour = pixel(photoView(g));
            shadowOf(g).clickMenuItem(R.id.set_wallpaper);
            // The system wallpaper must be page 1's bitmap, compared by its (5, 5) pixel.
            assertEquals(colour, shadowOf(WallpaperManager.getInstance(g)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));

            toasts++;
            // Two ACTION_WALLPAPER_CHANGED broadcasts per gallery may raise the count by only one,
            // so the second must not toast again.
            for (int i = 0; i < 2; i++) {
                g.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
                ShadowLooper.idleMainLooper();
                assertEquals(toasts, ShadowToast.shownToastCount());
            }
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void photoDecodesFromAStreamThatRewindsOnlyToAMark() throws Exception {
        // BufferedInputStream supports mark and reset. decodeSampledBitmap must still return the
        // photo Gallery One shows on page 0.
        BufferedInputStream stream = new BufferedInputStream(RuntimeEnvironment.getApplication().getAssets()
                .open("Gallery82066/gallery_563649_421413_82066/photo_1.png"));
        assertEquals(0xFFC62828, ImageUtils.decodeSampledBitmap(stream).getPixel(5, 5));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromTheCacheHaveTheSizeOfFreshlyLoadedOnes() throws Exception {
        Gallery82066 g = start(Gallery82066.class);
        int width = photoView(g).getDrawable().getIntrinsicWidth();
        // The photo on page 0 has just been shown. A load with no callback must return a drawable
        // whose width matches the one on screen.
        assertEquals(width, g.bitmapLoader.load(((PhotoViewerFragment) g.getCachedFragment(0)).assetPath(), null)
                .getIntrinsicWidth());

        // Two requests for a photo not loaded yet: the second is answered from the cache.
        List<BitmapDrawable> delivered = new ArrayList<BitmapDrawable>();
        for (int i = 0; i < 2; i++) {
            // load either returns a drawable at once or returns null and delivers later through
            // the callback. Either way the drawable lands in delivered.
            BitmapDrawable cached = g.bitmapLoader.load("Gallery82066/gallery_563649_421413_82066/photo_3.png", delivered::add);
            if (cached != null) delivered.add(cached);
        }
        // Waits up to 5 seconds for both requests to be answered.
        for (long end = System.currentTimeMillis() + 5000; delivered.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, delivered.size());
        assertEquals(delivered.get(0).getIntrinsicWidth(), delivered.get(1).getIntrinsicWidth());
    }
}
