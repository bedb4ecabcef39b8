/*
 * Drives ImageViewTouch with synthetic MotionEvents built by touch and twoFingers, placed relative
 * to the view's center. The tests check the scale and bitmap rectangle that pinch, double tap,
 * drag and fling leave behind. Each test begins from Gallery82066's first photo, already fitted by
 * GalleryTest.photoView. Drags go through the gallery's pager, which must pass them to the zoomed
 * photo instead of turning the page. Animated results are read after idling the main looper.
 */
package net.mivorio.dev421413.app563649;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The animations time themselves with System.currentTimeMillis(), which Robolectric leaves on the
 * wall clock: idling the main looper runs their frames until that time has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    /**
     * The shown photo view of a gallery page. The drag and fling tests need the photo, at max zoom,
     * wider than the view by 200 pixels.
     */
    private static ImageViewTouch photoView() throws InterruptedException {
        return GalleryTest.photoView(GalleryTest.start(Gallery82066.class));
    }

    @Test
    public void spreadZoomsInUpToMaxZoomAndPinchZoomsOutToNoLessThan09() throws Exception {
        ImageViewTouch view = photoView();
        assertFitted(view);
        // Spans are the distance between the fingers in pixels. Going from 100 to 200 doubles the
        // span and so the scale, giving 2. Going from 100 to 400 would quadruple it, and the
        // result is capped at getMaxZoom.
        twoFingers(view, 100, 150, 200);
        assertEquals(2f, view.getScale(), 0.01f);
        // scaling is false again once both fingers are up.
        assertFalse(view.scaling);
        twoFingers(view, 100, 400);
        assertEquals(view.getMaxZoom(), view.getScale(), 0.01f);
        // 200 to 100 halves the scale, to max/2. Then 200 to 10 would divide by 20, but the scale
        // stops at 0.9.
        twoFingers(view, 200, 100);
        assertEquals(view.getMaxZoom() / 2, view.getScale(), 0.01f);
        twoFingers(view, 200, 10);
        assertEquals(0.9f, view.getScale(), 0.01f);
    }

    @Test
    public void pageMadeAgainWithItsCachedPhotoShowsItFittedOnceLaidOut() throws Exception {
        Gallery82066 g = GalleryTest.start(Gallery82066.class);
        g.pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        g.pager.setCurrentItem(0, false);
        assertFitted(GalleryTest.photoView(g));
    }

    @Test
    public void doubleTapAnimatesToDoubleTapScale() throws Exception {
        ImageViewTouch view = photoView();
        // The scale a double tap from 1 should reach, taken from the view itself so the test does
        // not restate its formula.
        float target = view.computeDoubleTapScale(1f, view.getMaxZoom());
        assertTrue(target > 1f);
        // Two taps 100 ms apart, each held 50 ms: down at 0 and up at 50, then down at 100 and up
        // at 150.
        for (int t = 0; t < 200; t += 100) {
            touch(view, ACTION_DOWN, t, 0, 0);
            touch(view, ACTION_UP, t + 50, 0, 0);
        }
        // Just after the taps the scale is still 1, because the zoom is animated. Idling runs the
        // animation to the target.
        assertEquals(1f, view.getScale(), 0f);
        ShadowLooper.idleMainLooper();
        assertEquals(target, view.getScale(), 0.01f);
    }

    @Test
    public void dragPansOnlyWhenZoomedAndEndsWithNoGapAtAnEdge() throws Exception {
        Gallery82066 g = GalleryTest.start(Gallery82066.class);
        ImageViewTouch view = GalleryTest.photoView(g);
        View pager = g.pager; // drags go through the gallery's pager
        RectF fit = view.getBitmapRect();
        // Not zoomed, a 150 px drag (from -50 to 100) must leave the fitted rectangle unchanged.
        touch(pager, ACTION_DOWN, 0, -50, 0);
        touch(pager, ACTION_MOVE, 20, 100, 0);
        touch(pager, ACTION_UP, 50, 100, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(fit, view.getBitmapRect());

        // At max zoom the photo is wider than the view, so horizontal drags pan it.
        view.zoomTo(view.getMaxZoom(), view.getWidth() / 2f, view.getHeight() / 2f);
        float left = view.getBitmapRect().left;
        touch(pager, ACTION_DOWN, 0, 0, 0);
        touch(pager, ACTION_MOVE, 20, -50, 0);
        // A 50 px drag to the left moves the image 50 px left, within half a pixel.
        assertEquals(left - 50, view.getBitmapRect().left, 0.5f);
        // edge is half the width minus 1, so a drag from -edge to edge covers almost the full view
        // width.
        float edge = view.getWidth() / 2f - 1;
        touch(pager, ACTION_MOVE, 40, edge, 0);
        touch(pager, ACTION_UP, 50, edge, 0);
        touch(pager, ACTION_DOWN, 0, -edge, 0);
        touch(pager, ACTION_MOVE, 20, edge, 0);
        // That drag is longer than the 200 px the photo overhangs. It must stop with the photo's
        // left side at the view's left side, not beyond it.
        assertEquals(0f, view.getBitmapRect().left, 0.5f);
        touch(pager, ACTION_UP, 50, edge, 0);
        ShadowLooper.idleMainLooper();
        assertWithinView(view);
        // The pager must still be on page 0 after all these drags.
        assertEquals(0, g.pager.getCurrentItem());
    }

    @Test
    public void flingMovesTheImageAndEndsWithinBounds() throws Exception {
        ImageViewTouch view = photoView();
        view.zoomTo(view.getMaxZoom(), view.getWidth() / 2f, view.getHeight() / 2f);
        // Moves 40 px right in 40 ms and lifts, which starts a fling; idling then runs it.
        touch(view, ACTION_DOWN, 0, -40, 0);
        touch(view, ACTION_MOVE, 20, -20, 0);
        touch(view, ACTION_MOVE, 40, 0, 0);
        touch(view, ACTION_UP, 50, 0, 0);
        // left is read before idling, so the check measures only the motion after the finger
        // lifted.
        float left = view.getBitmapRect().left;
        ShadowLooper.idleMainLooper();
        assertTrue(view.getBitmapRect().left > left + 10);
        assertWithinView(view);
    }

    @Test
    public void tapReachesClickListener() throws Exception {
        ImageViewTouch view = photoView();
        final int[] clicks = new int[1];
        view.setOnClickListener(v -> clicks[0]++);
        touch(view, ACTION_DOWN, 0, 0, 0);
        touch(view, ACTION_UP, 50, 0, 0);
        // 400 ms of looper time passes before the count is read, covering the wait in which a
        // second tap could still come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, clicks[0]);
    }

    private static void assertFitted(ImageViewTouch view) {
        RectF fit = view.getBitmapRect();
        // Fitted means the larger of the width and height ratios is 1, so the photo reaches two
        // opposite sides. For example, an 800×600 rectangle in an 800×1000 view gives max(1, 0.6)
        // = 1. The photo's center must also match the view's.
        assertEquals(1f, Math.max(fit.width() / view.getWidth(), fit.height() / view.getHeight()), 0.01f);
        assertEquals(view.getWidth() / 2f, fit.centerX(), 0.5f);
        assertEquals(view.getHeight() / 2f, fit.centerY(), 0.5f);
    }

    /** Within the view: no gap at an edge, or centered where the image is the smaller. */
    private static void assertWithinView(ImageViewTouch view) {
        RectF offset = view.getCenter();
        assertEquals(0f, offset.left, 0.5f);
        assertEquals(0f, offset.top, 0.5f);
    }

    /** Two fingers about the view's center, their span going through spans (0x105, 0x106: pointer 1 down, up). */
    private static void twoFingers(View view, float... spans) {
        // last is reused for the pointer-up and final up events, so they report the fingers where
        // the last move left them.
        float last = spans[spans.length - 1];
        // The first finger goes down alone at -spans[0]/2. At i = 0 the second finger joins at
        // +spans[0]/2, and later spans become moves 10 ms apart. For example, spans 100, 150, 200
        // give a pointer down at 0 ms and moves at 10 and 20 ms, with both fingers lifting at 500
        // ms.
        touch(view, ACTION_DOWN, 0, -spans[0] / 2, 0);
        for (int i = 0; i < spans.length; i++) {
            touch(view, i == 0 ? 0x105 : ACTION_MOVE, 10 * i, -spans[i] / 2, 0, spans[i] / 2, 0);
        }
        touch(view, 0x106, 500, -last / 2, 0, last / 2, 0);
        touch(view, ACTION_UP, 500, -last / 2, 0);
    }

    /** One event, millis after the gesture's down; xy holds each pointer's x, y from the view's center. */
    private static void touch(View view, int action, long millis, float... xy) {
        // Pointer ids run from 0 to n-1 in order, so each pointer's index and id are the same.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = view.getWidth() / 2f + xy[2 * i];
            coords[i].y = view.getHeight() / 2f + xy[2 * i + 1];
        }
        // Each event gets a fresh down time and an event time millis after it. The spacing between
        // events therefore comes from millis alone.
        long down = SystemClock.uptimeMillis();
        // Precision is 1 on both axes; meta state, buttons, device id, edge flags, source and
        // flags are all 0.
        MotionEvent event = MotionEvent.obtain(down, down + millis, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Dispatch is synchronous, so the event can be returned to the pool right after it.
        event.recycle();
    }
}
