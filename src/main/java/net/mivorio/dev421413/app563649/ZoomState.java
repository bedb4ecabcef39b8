/*
 * Pairs a drawable with its rotation so both can be handed over as one value. Both fields are
 * final and set only by the constructor.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.Drawable;

/**
 * Content waiting for ImageViewTouchBase.applyContent: a drawable and its rotation in degrees.
 */
final class ZoomState {

    final Drawable content;
    final int orientation;

    ZoomState(Drawable content, int orientation) {
        this.content = content;
        this.orientation = orientation;
    }

    int getOrientation() {
        return orientation;
    }
}
