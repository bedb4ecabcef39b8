/*
 * Holds a deferred call to applyContent so it can be posted and run later; the content and
 * orientation are read from the ZoomState only when it runs.
 */
package net.mivorio.dev421413.app563649;

final class ImageViewTouchBaseRunnable implements Runnable {

    final ImageViewTouchBase base;
    final ZoomState state;
    final boolean animate;

    ImageViewTouchBaseRunnable(ImageViewTouchBase base, ZoomState state, boolean animate) {
        this.base = base;
        this.state = state;
        this.animate = animate;
    }

    public void run() {
        base.applyContent(state.content, state.getOrientation(), animate);
    }
}
