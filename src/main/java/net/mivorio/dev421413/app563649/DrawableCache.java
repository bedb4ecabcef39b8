package net.mivorio.dev421413.app563649;

import android.graphics.drawable.Drawable;

/**
 * Defines the interface that must be implemented by all DrawableCache
 * implementations.
 */
public interface DrawableCache {
    /**
     * Keys are indexes into the icon array.
     */
    public Drawable get(int iconId);

    public void put(int iconId, Drawable drawable);

    public boolean contains(int iconId);
}
