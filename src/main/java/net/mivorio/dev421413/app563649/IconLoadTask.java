/*
 * Worker loop for IconLoader. On a background thread it takes icon requests off the loader's queue
 * in the order they came. A request is served from the cache when it can be, and otherwise its
 * drawable is read from the loader's icon TypedArray, cached, and posted back through the loader's
 * Handler. The loop ends when the queue is empty and leaves the loader a fresh thread for the next
 * start.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadTask implements Runnable {
    final IconLoader loader;

    IconLoadTask(IconLoader iconLoader) {
        loader = iconLoader;
    }

    @Override
    public final void run() {
        // Locking the task keeps two threads running this same task from working the queue at
        // once.
        synchronized (this) {
            while (true) {
                IconRequest request;
                // The check for an empty queue and the remove happen under the queue lock, so no
                // request can slip in between them.
                synchronized (loader.queue) {
                    // Leaves a new thread for DashboardAdapter to start, as this one may not have
                    // ended yet when the next request comes.
                    if (loader.queue.isEmpty()) {
                        // A Thread can be started only once, so the loader gets an unstarted one
                        // here.
                        loader.thread = new Thread(this);
                        return;
                    }
                    // Removing index 0 serves requests in first-in, first-out order.
                    request = loader.queue.remove(0);
                }
                if (request != null) {
                    // Try to deliver a cached Drawable if we can
                    if (loader.cache.contains(request.iconId) && loader.cache.get(request.iconId) != null) {
                        // Deliver on the UI thread
                        loader.handler.post(new CachedDrawableDelivery(this, request));
                        // A cached entry skips loading; the cache is read again when the delivery
                        // runs.
                        continue;
                    }
                    // The context is needed both to rebuild the icon array and to load from it;
                    // without a context the request is dropped.
                    Context container = null;
                    if (loader.contextRef != null) {
                        container = loader.contextRef.get();
                    }

                    // Load requested drawable
                    TypedArray iconsArray = null;
                    if (loader.iconsRef != null) {
                        iconsArray = loader.iconsRef.get();
                    }
                    // The icon array is held weakly, so it may have been collected; it is then
                    // obtained again from the context's resources.
                    if (iconsArray == null) {
                        if (container != null) {
                            loader.reloadIcons(container.getResources());
                            if (loader.iconsRef != null) {
                                iconsArray = loader.iconsRef.get();
                            }
                        }
                    }
                    // Out-of-range ids are dropped with no callback. For example, with 12 icons an
                    // iconId of 12 fails the length test, and -1 fails the lower bound.
                    if (container != null && iconsArray != null && request != null
                            && request.iconId >= 0 && request.iconId < 0xffffff
                            && request.iconId < iconsArray.length()) {
                        try {
                            // A missing or unreadable entry throws NotFoundException, which is
                            // caught below, so that request gets no callback.
                            Drawable drawable = iconsArray.getDrawable(request.iconId);
                            // A null drawable is neither cached nor delivered.
                            if (drawable != null) {
                                // Put in cache
                                loader.cache.put(request.iconId, drawable);

                                // Deliver on the UI thread
                                loader.handler.post(new IconDeliveryTask(this, request, drawable));
                            }
                        } catch (Resources.NotFoundException e) {
                        }
                    }
                }
            }
        }
    }
}
