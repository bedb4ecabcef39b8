/*
 * Animates zoom linearly around a fixed focus point. Each frame sets the scale to startScale plus
 * scaleDelta times the elapsed milliseconds, capped at the duration, and reposts itself on the
 * handler until the duration is reached.
 */
package net.mivorio.dev421413.app563649;

final class ZoomAnimationRunnable implements Runnable {

    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float focusX;
    final float focusY;

    ZoomAnimationRunnable(ImageViewTouchBase base, float durationMs, long startTime, float startZoom, float zoomDelta, float focalX, float focalY) {
        this.base = base;
        this.duration = durationMs;
        this.startTime = startTime;
        this.startScale = startZoom;
        this.scaleDelta = zoomDelta;
        this.focusX = focalX;
        this.focusY = focalY;
    }

    public void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(duration, now - startTime);
        // scaleDelta is a change per millisecond: starting at 1.0 with a delta of 0.005 over 200
        // ms, the final scale is 2.0.
        float newScale = startScale + (scaleDelta * currentMs);
        base.zoomTo(newScale, focusX, focusY);
        if (currentMs < duration) base.handler.post(this);
    }

}
