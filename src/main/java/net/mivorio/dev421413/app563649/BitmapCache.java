/*
 * String-keyed store of bitmaps, with lookup, insertion and presence test.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.Bitmap;

public interface BitmapCache {

    public abstract Bitmap get(String key);

    public abstract void put(String key, Bitmap bitmap);

    public abstract boolean contains(String key);
}
