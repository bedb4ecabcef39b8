/*
 * Receives the drawable once an icon load has finished.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    public void onDrawableReady(Drawable drawable);
}
