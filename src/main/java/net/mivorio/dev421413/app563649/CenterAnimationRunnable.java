/*
 * Animates a pan toward a target offset over 500 ms. It reposts itself on the view's handler until
 * the time is up, then pans away in one step any offset that getCenter still reports. Each frame
 * applies only the difference from the previous eased position, so the translations add up to the
 * eased total.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.RectF;

final class CenterAnimationRunnable implements Runnable {

    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float targetX;
    final float targetY;
    float currentX;
    float currentY;

    CenterAnimationRunnable(ImageViewTouchBase base, long startTime, float targetX, float targetY) {
        this.base = base;
        this.duration = 500;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.currentX = 0;
        this.currentY = 0;
    }

    public void run() {
        final long now = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame uses the end of the curve and
        // the "< duration" test below stops reposting.
        final float currentMs = Math.min(duration, now - startTime);
        final float newX = Easing.easeOutCubic(currentMs, targetX, duration);
        final float newY = Easing.easeOutCubic(currentMs, targetY, duration);

        base.translateBy(newX - currentX, newY - currentY);
        currentX = newX;
        currentY = newY;
        if (currentMs < duration) {
            base.handler.post(this);
        } else {
            final RectF centerR = base.getCenter();
            if (centerR.left != 0 || centerR.top != 0) {
                base.panBy(centerR.left, centerR.top);
            }
        }
    }
}
