/*
 * In-memory bitmap store keyed by string, in which each entry can be reclaimed by the garbage
 * collector under memory pressure.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Simple in-memory cache implementation based on a HashMap.
 */
public final class HashMapBitmapCache implements BitmapCache {

    /**
     * Soft references let the collector drop bitmaps, so contains can report a key whose get then
     * returns null.
     */
    private final HashMap<String, SoftReference<Bitmap>> cache =
            new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Every method locks this instance, so a loader thread and the UI thread can share one cache.
     */
    @Override
    public final synchronized Bitmap get(String key) {
        return cache.get(key).get();
    }

    @Override
    public final synchronized void put(String key, Bitmap bitmap) {
        cache.put(key, new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public final synchronized boolean contains(String key) {
        return cache.containsKey(key);
    }
}
