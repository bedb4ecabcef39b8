package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Requests queue here and IconLoadTask drains them on a background thread.
 */
public final class IconLoader {

    final DrawableCache cache;
    final ArrayList<IconRequest> queue;
    /**
     * Bound to the constructing thread's Looper, so construct on a thread that has one.
     */
    final Handler handler = new Handler();
    final IconLoadTask task = new IconLoadTask(this);

    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconsRef = null;
    private int iconsResId = 0;

    Thread thread = new Thread(task);

    /**
     * @param cache the cache implementation to use
     * @param container the Context to obtain resources from
     */
    IconLoader(DrawableCache cache, Context container) {
        this.cache = cache;
        queue = new ArrayList<IconRequest>();
        iconsResId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(container);
        Resources resources = container.getResources();
        // With null resources, iconsRef stays null and is obtained later through reloadIcons.
        if (resources != null) {
            TypedArray array = resources.obtainTypedArray(iconsResId);
            // A weak reference, so the array may vanish; IconLoadTask obtains it again when it
            // does.
            iconsRef = new WeakReference<TypedArray>(array);
        }
    }

    /**
     * Recycle the icon helper array.
     */
    public final void recycleIcons() {
        // This does nothing if no array was obtained or it was already collected.
        if (iconsRef != null) {
            TypedArray array = iconsRef.get();
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Recycle the current icon helper array and obtain a fresh one from the given resources.
     */
    public final void reloadIcons(Resources resources) {
        // The old array is recycled before a new one replaces it.
        recycleIcons();
        // With null resources, iconsRef still points at the array just recycled.
        if (resources != null) {
            TypedArray array = resources.obtainTypedArray(iconsResId);
            iconsRef = new WeakReference<TypedArray>(array);
        }
    }
}
