package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapCacheDelivery implements Runnable {
    final BitmapLoadTask task;
    final BitmapRequest request;

    BitmapCacheDelivery(BitmapLoadTask loadTask, BitmapRequest bitmapRequest) {
        this.task = loadTask;
        this.request = bitmapRequest;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // Reads the cache again when it runs, so a bitmap cleared in between means no
            // callback. The context's resources give the drawable the screen's density, as a
            // fresh load does; if the context was collected, the request is dropped.
            Bitmap bitmap = task.loader.cache.get(request.path);
            Context context = task.loader.contextRef.get();
            if (bitmap != null && context != null) {
                request.callback.onBitmapLoaded(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
    }
}
