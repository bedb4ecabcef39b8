/*
 * Runnable posted to the UI thread that serves an icon request from the loader's cache, not from a
 * fresh load.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.Drawable;

final class CachedDrawableDelivery implements Runnable {
    final IconLoadTask task;
    final IconRequest request;

    CachedDrawableDelivery(IconLoadTask loadTask, IconRequest iconRequest) {
        task = loadTask;
        request = iconRequest;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // The cache is read when this runs, not when it was posted, so an entry evicted in
            // between means the callback is never called.
            Drawable drawable = task.loader.cache.get(request.iconId);
            if (drawable != null) {
                request.callback.onDrawableReady(drawable);
            }
        }
    }
}
