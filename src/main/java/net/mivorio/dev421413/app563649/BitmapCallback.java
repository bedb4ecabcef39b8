/*
 * Receives the drawable once a bitmap load has finished.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {
    public abstract void onBitmapLoaded(BitmapDrawable bitmap);
}
