/*
 * Runnable posted to the UI thread that passes an already built drawable to the request's
 * callback.
 */
package net.mivorio.dev421413.app563649;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDrawableDelivery implements Runnable {
    final BitmapLoadTask task;
    final BitmapRequest request;
    final BitmapDrawable drawable;

    BitmapDrawableDelivery(BitmapLoadTask loadTask, BitmapRequest bitmapRequest, BitmapDrawable d) {
        task = loadTask;
        request = bitmapRequest;
        drawable = d;
    }

    @Override
    public final void run() {
        // A request made without a callback is dropped quietly.
        if (request.callback != null) {
            request.callback.onBitmapLoaded(drawable);
        }
    }
}
