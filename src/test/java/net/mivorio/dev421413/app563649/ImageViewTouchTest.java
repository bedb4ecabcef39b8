package net.mivorio.dev421413.app563649;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The animations time themselves with System.currentTimeMillis(), which Robolectric leaves on the
 * wall clock: idling the main looper runs their frames until that time has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    /** A 300 x 300 photo view showing a 200 x 100 photo, set before layout: fitted at 300 x 150. */
    private static ImageViewTouch photoView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageViewTouch view = new ImageViewTouch(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 300));
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), photo));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void spreadZoomsInUpToMaxZoomAndPinchZoomsOutToNoLessThan09() {
        ImageViewTouch view = photoView();
        assertEquals(new RectF(0, 75, 300, 225), view.getBitmapRect());
        twoFingers(view, 100, 150, 200);
        assertEquals(2f, view.getScale(), 0.01f);
        assertFalse(view.scaling);
        twoFingers(view, 100, 400);
        assertEquals(view.getMaxZoom(), view.getScale(), 0.01f);
        twoFingers(view, 200, 100);
        assertEquals(view.getMaxZoom() / 2, view.getScale(), 0.01f);
        twoFingers(view, 200, 10);
        assertEquals(0.9f, view.getScale(), 0.01f);
    }

    @Test
    public void doubleTapAnimatesToDoubleTapScale() {
        ImageViewTouch view = photoView();
        float target = view.computeDoubleTapScale(1f, view.getMaxZoom());
        assertTrue(target > 1f);
        touch(view, ACTION_DOWN, 0, 150, 150);
        touch(view, ACTION_UP, 50, 150, 150);
        touch(view, ACTION_DOWN, 100, 150, 150);
        touch(view, ACTION_UP, 150, 150, 150);
        assertEquals(1f, view.getScale(), 0f);
        ShadowLooper.idleMainLooper();
        assertEquals(target, view.getScale(), 0.01f);
    }

    @Test
    public void dragPansOnlyWhenZoomedAndEndsWithNoGapAtAnEdge() {
        ImageViewTouch view = photoView();
        touch(view, ACTION_DOWN, 0, 100, 150);
        touch(view, ACTION_MOVE, 20, 250, 150);
        touch(view, ACTION_UP, 50, 250, 150);
        ShadowLooper.idleMainLooper();
        assertEquals(new RectF(0, 75, 300, 225), view.getBitmapRect());

        view.zoomTo(2f, 150, 150);
        touch(view, ACTION_DOWN, 0, 150, 150);
        touch(view, ACTION_MOVE, 20, 100, 150);
        assertEquals(-200f, view.getBitmapRect().left, 0.5f);
        touch(view, ACTION_MOVE, 40, 400, 150);
        assertEquals(0f, view.getBitmapRect().left, 0.5f);
        touch(view, ACTION_UP, 50, 400, 150);
        ShadowLooper.idleMainLooper();
        RectF rect = view.getBitmapRect();
        assertEquals(0f, rect.left, 0.5f);
        assertTrue(rect.right >= 300 && rect.top <= 0 && rect.bottom >= 300);
    }

    @Test
    public void flingMovesTheImageAndEndsWithinBounds() {
        ImageViewTouch view = photoView();
        view.zoomTo(2f, 150, 150);
        touch(view, ACTION_DOWN, 0, 100, 150);
        touch(view, ACTION_MOVE, 20, 120, 150);
        touch(view, ACTION_MOVE, 40, 140, 150);
        touch(view, ACTION_UP, 50, 140, 150);
        float before = view.getBitmapRect().left;
        ShadowLooper.idleMainLooper();
        RectF rect = view.getBitmapRect();
        assertTrue(rect.left > before + 10);
        assertTrue(rect.left <= 0.5f && rect.right >= 299.5f && rect.top <= 0 && rect.bottom >= 300);
    }

    @Test
    public void tapReachesClickListener() {
        ImageViewTouch view = photoView();
        final int[] clicks = new int[1];
        view.setOnClickListener(v -> clicks[0]++);
        touch(view, ACTION_DOWN, 0, 150, 150);
        touch(view, ACTION_UP, 50, 150, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, clicks[0]);
    }

    /** Two fingers about the view's center, their span going through spans. */
    private static void twoFingers(View view, float... spans) {
        float last = spans[spans.length - 1];
        touch(view, ACTION_DOWN, 0, 150 - spans[0] / 2, 150);
        for (int i = 0; i < spans.length; i++) {
            touch(view, i == 0 ? 0x105 : ACTION_MOVE, 10 * i, 150 - spans[i] / 2, 150, 150 + spans[i] / 2, 150);
        }
        touch(view, 0x106, 500, 150 - last / 2, 150, 150 + last / 2, 150);
        touch(view, ACTION_UP, 500, 150 - last / 2, 150);
    }

    /** One event, its time at millis after the gesture's down; xy holds each pointer's x, y. */
    private static void touch(View view, int action, long millis, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down + millis, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
