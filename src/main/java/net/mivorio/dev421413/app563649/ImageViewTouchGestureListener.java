/*
 * Turns gesture-detector callbacks into zoom, fling, pan and click calls on an ImageViewTouch. A
 * double tap picks a target with computeDoubleTapScale, clamps it to between 0.9 and the maximum
 * zoom, stores it in scaleFactor and animates to it over 200 ms around the tap point. Fling and
 * scroll are ignored while a pinch is in progress or when more than one pointer is down, so they
 * do not compete with scaling.
 */
package net.mivorio.dev421413.app563649;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch view;

    ImageViewTouchGestureListener(ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        final float scale = view.getScale();
        float target = view.computeDoubleTapScale(scale, view.getMaxZoom());
        target = Math.min(view.getMaxZoom(), Math.max(target, 0.9F));
        view.scaleFactor = target;
        view.zoomToAnimated(target, e.getX(), e.getY(), 200.0F);
        view.invalidate();
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        if (view.scaleDetector.isInProgress()) {
            return false;
        }

        // The velocity is divided by 3 to damp the fling, so 3000 px/s becomes 1000.
        view.fling(velocityX / 3.0F, velocityY / 3.0F);

        view.invalidate();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        if (!view.scaling) {
            view.performLongClick();
            ImageViewTouch.afterLongPress();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = false;
        if (e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !view.scaleDetector.isInProgress()) {
            // The view pans only when its scale is not exactly 1; at 1 the scroll is not consumed
            // and false is returned.
            if (view.getScale() != 1f) {
                view.panBy(-distanceX, -distanceY);
                view.invalidate();
                result = super.onScroll(e1, e2, distanceX, distanceY);
            }
        }
        return result;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick() || super.onSingleTapConfirmed(e);
    }
}
