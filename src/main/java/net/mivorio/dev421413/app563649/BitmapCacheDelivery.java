package net.mivorio.dev421413.app563649;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapCacheDelivery implements Runnable {
    final BitmapLoadTask task;
    final BitmapRequest request;

    BitmapCacheDelivery(BitmapLoadTask loadTask, BitmapRequest iconRequest) {
        this.task = loadTask;
        this.request = iconRequest;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            BitmapLoadTask loaderTask = task;
            // Reads the cache again when it runs, so a bitmap cleared in between means no
            // callback.
            Bitmap bitmap = loaderTask.loader.cache.get(request.path);
            if (bitmap != null) {
                request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
