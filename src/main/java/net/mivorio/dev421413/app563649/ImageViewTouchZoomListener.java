package net.mivorio.dev421413.app563649;

public interface ImageViewTouchZoomListener {
    /**
     * @param scale the change of scale since the previous event, about centerX, centerY.
     */
    boolean onScale(float scale, float centerX, float centerY);
}
