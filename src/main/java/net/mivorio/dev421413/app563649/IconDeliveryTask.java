/*
 * Runnable posted to the UI thread that hands a freshly loaded icon drawable to the request's
 * callback.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.Drawable;

final class IconDeliveryTask implements Runnable {
    final IconLoadTask task;
    final IconRequest request;
    final Drawable drawable;

    IconDeliveryTask(IconLoadTask loadTask, IconRequest iconRequest, Drawable d) {
        task = loadTask;
        request = iconRequest;
        drawable = d;
    }

    @Override
    public final void run() {
        // A request made without a callback is dropped quietly.
        if (request.callback != null) {
            request.callback.onDrawableReady(drawable);
        }
    }
}
