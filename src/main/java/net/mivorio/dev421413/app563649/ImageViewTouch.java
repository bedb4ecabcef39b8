/*
 * Every touch goes to a pinch detector, then to a gesture detector whose listener calls back into
 * this view. The event is always consumed, so the whole gesture stays here. Double-tap and fling
 * animations are runnables posted on the base's handler, so new content cancels them.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The zoomable photo view: pinch and double tap zoom, drag and fling pan while zoomed, tap
 * clicks and long press long-clicks.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    final GestureDetector gestureDetector;
    final ScaleDetector scaleDetector;
    // The scale the next pinch step starts from.
    float scaleFactor = 1f;
    // True while a pinch is under way, until the touch ends.
    boolean scaling;
    // 1 while a pinch is under way, 0 otherwise.
    int touchMode;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
        final ImageViewTouchZoomListener zoomListener = new ImageViewTouchScaleListener(this);
        scaleDetector = new ScaleDetector(context, new SimpleScaleListener() {
            @Override
            public boolean onScale(ScaleDetector detector) {
                // Each step passes the ratio of the finger spans: fingers moving from 200 to 220
                // pixels apart give 1.1 about the focus point.
                return zoomListener.onScale(detector.getSpan() / detector.getPrevSpan(), detector.focusX, detector.focusY);
            }
        });
    }

    @Override
    void applyContent(Drawable content, int orientation, boolean animate) {
        super.applyContent(content, orientation, animate);
        // This runs after the base has reset its zoom, so the next pinch starts from fitted again,
        // even when the base defers the content until layout.
        scaleFactor = 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        final int action = event.getActionMasked();
        // Up and cancel end a gesture, so the pinch flags are reset here, after both detectors
        // have seen the event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
            touchMode = 0;
        }
        return true;
    }

    /** From fitted (or smaller) the double tap zooms to 2 (at most max); when zoomed, back to fitted. */
    float computeDoubleTapScale(float scale, float max) {
        // With max 3, scale 1 gives 2 and scale 2.5 gives 1; with max 1.5, scale 1 gives 1.5.
        return scale > 1f ? 1f : Math.min(2f, max);
    }

    /** Zooms to scale about x, y over durationMs. */
    void zoomToAnimated(float scale, float x, float y, float durationMs) {
        final float start = getScale();
        // The runnable gets the start scale and the change per unit of duration: going from 1 to 2
        // over 300 gives 1/300.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), start, (scale - start) / durationMs, x, y));
    }

    /**
     * Throws the zoomed image by the distance velocity (pixels per second) covers in the half
     * second animation; it ends back within the view.
     */
    void fling(float velocityX, float velocityY) {
        // At exactly scale 1 nothing moves. Otherwise 1200 pixels per second gives a 600 pixel
        // throw.
        if (getScale() == 1f) return;
        handler.post(new CenterAnimationRunnable(this, System.currentTimeMillis(), velocityX / 2f, velocityY / 2f));
    }

    /**
     * While zoomed, a drag that can still move the image pans it, so the gallery's pager does not
     * take it to turn the page.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        final RectF rect = getBitmapRect();
        // At scale 1.5 in a view 1080 wide, with the image spanning -200 to 1420, both directions
        // return true. At the fitted scale both return false, and the pager turns the page.
        return getScale() > 1f && (direction < 0 ? rect.left < 0 : rect.right > getWidth());
    }

    /** Runs after a long press has been reported with performLongClick. */
    static void afterLongPress() {
        Log.d("ImageViewTouch", "long press handled");
    }
}
