/*
 * Icon cache that stores each drawable as a bitmap in Picasso's LruCache. Entries are keyed by the
 * icon id as text. On get, bitmaps are wrapped again as BitmapDrawables using a weakly held
 * context's resources, so old entries are evicted by least-recent use, not by id.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * A LRU (Least Recently Used) based DrawableCache suitable for use with IconLoader.
 */
public final class LruDrawableCache implements DrawableCache {

    /**
     * The keys are the decimal text of the icon id.
     */
    private final LruCache cache;
    private WeakReference<Context> contextRef = null;

    public LruDrawableCache(Context context) {
        // The context is held weakly so that the cache does not keep it alive; the context is
        // needed later only for its resources.
        cache = new LruCache(context);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Drawable get(int iconId) {
        // Icon id 7 is looked up under the key "7".
        Bitmap bitmap = cache.get(Integer.toString(iconId));

        Resources resources = null;
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                resources = context.getResources();
            }
        }
        // Returns null when the bitmap is absent or the context has been collected, even if the
        // entry exists.
        Drawable result = null;
        if (bitmap != null && resources != null) {
            result = new BitmapDrawable(resources, bitmap);
        }
        return result;
    }

    @Override
    public void put(int iconId, Drawable drawable) {
        Bitmap bitmap = null;

        // A BitmapDrawable's own bitmap is stored as it is; any other drawable is drawn into a new
        // bitmap.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Create a bitmap for any other kind of Drawable so we can put it in the cache
            int width = drawable.getIntrinsicWidth();
            // Drawables without a natural size report -1, so each side is held to at least 1
            // pixel, giving a 1 by 1 bitmap.
            if (width <= 0) {
                width = 1;
            }
            int height = drawable.getIntrinsicHeight();
            if (height <= 0) {
                height = 1;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting bounds to the full canvas makes the drawable fill the bitmap when drawn.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // The bitmap is never null by this point, since one of the two branches always sets it.
        if (bitmap != null) {
            cache.set(Integer.toString(iconId), bitmap);
        }
    }

    @Override
    public boolean contains(int iconId) {
        // Presence is tested by fetching the bitmap, which also counts as a use for the
        // least-recently-used order.
        return cache.get(Integer.toString(iconId)) != null;
    }
}
