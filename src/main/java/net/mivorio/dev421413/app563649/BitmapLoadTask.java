package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Drains BitmapLoader's queue; any request that fails gets no callback.
 */
final class BitmapLoadTask implements Runnable {

    final BitmapLoader loader;

    BitmapLoadTask(BitmapLoader bitmapLoader) {
        loader = bitmapLoader;
    }

    @Override
    public final void run() {
        // Locks on the task, so only one run drains the queue at a time.
        synchronized (this) {
            while (true) {
                BitmapRequest request;
                synchronized (loader.queue) {
                    // Leaves a new thread for load to start, as this one may not have ended yet
                    // when the next request comes.
                    if (loader.queue.isEmpty()) {
                        loader.thread = new Thread(this);
                        return;
                    }
                    request = loader.queue.remove(0);
                }
                // A null entry ends the run and leaves later requests queued.
                if (request == null) {
                    return;
                }

                // Try to deliver a cached Bitmap if we can
                if (loader.cache.contains(request.path) && loader.cache.get(request.path) != null) {
                    // Deliver on the UI thread
                    loader.handler.post(new BitmapCacheDelivery(this, request));
                    continue;
                }

                // Load requested Bitmap
                Context container = null;
                if (loader.contextRef != null) {
                    container = loader.contextRef.get();
                }

                // If the context was collected, the request is dropped.
                if (container != null) {

                    try {
                        // Throws IOException if the asset is missing, which drops the request.
                        InputStream stream = container.getResources().getAssets().open(request.path);
                        try {
                            // A null result gives no cache entry and no callback.
                            Bitmap bitmap = ImageUtils.decodeSampledBitmap(stream);
                            if (bitmap != null) {
                                // Put in cache
                                loader.cache.put(request.path, bitmap);

                                // Deliver on the UI thread
                                BitmapDrawable drawable = new BitmapDrawable(container.getResources(), bitmap);
                                loader.handler.post(new BitmapDrawableDelivery(this, request, drawable));
                            }
                        } finally {
                            // Always closes the stream, even when decoding throws.
                            stream.close();
                        }
                    } catch (IOException e) {
                        // Asset could not be read
                    }
                }
            }
        }
    }
}
