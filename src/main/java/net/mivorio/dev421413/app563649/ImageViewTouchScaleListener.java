/*
 * Applies pinch zoom by multiplying the stored scaleFactor by each step's ratio, clamping the
 * result to between 0.9 and the maximum zoom, and zooming around the pinch focus. For example, 1.5
 * times 0.5 gives 0.75, which clamps to 0.9. It also marks the view as scaling and sets touchMode
 * to 1.
 */
package net.mivorio.dev421413.app563649;

final class ImageViewTouchScaleListener implements ImageViewTouchZoomListener {

    final ImageViewTouch view;

    ImageViewTouchScaleListener(ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public boolean onScale(float scale, float centerX, float centerY) {
        view.scaling = true;

        {
            float targetScale = view.scaleFactor * scale;

            targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));

            view.zoomTo(targetScale, centerX, centerY);

            view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));

            view.touchMode = 1;

            view.invalidate();
        }

        return true;
    }
}
