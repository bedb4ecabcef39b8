package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * load answers at once from the cache, or queues the request for a background thread.
 */
public class BitmapLoader {

    static final String TAG = BitmapLoader.class.getName();

    final BitmapCache cache;
    final ArrayList<BitmapRequest> queue;
    /**
     * Bound to the constructing thread's Looper, which also receives every callback.
     */
    final Handler handler = new Handler();
    private final BitmapLoadTask task = new BitmapLoadTask(this);

    WeakReference<Context> contextRef = null;
    /**
     * A Thread starts only once, so a new one replaces it after it terminates, or when the worker
     * finds the queue empty.
     */
    Thread thread = new Thread(task);

    /**
     * Private constructor. (Instances are obtained using create())
     *
     * @param cache     the cache implementation to use
     * @param container the Context to obtain resources from
     */
    private BitmapLoader(BitmapCache cache, Context container) {
        this.cache = cache;
        queue = new ArrayList<BitmapRequest>();
        contextRef = new WeakReference<Context>(container);
    }

    /**
     * Create a new instance of the BitmapLoader that will use a
     * hashmap for a simple in-memory cache. (Loaded Bitmaps are held
     * through soft references only which means they can be cleared by
     * the garbage collector. They will be loaded again from their source,
     * if needed again, after that.)
     *
     * @param container the Context to obtain resources from
     */

    public static BitmapLoader create(Context container) {
        return new BitmapLoader(new HashMapBitmapCache(), container);
    }


    /**
     * Returns the drawable on a cache hit; otherwise returns null and calls back later.
     */
    public final BitmapDrawable load(String path, BitmapCallback callback) {
        BitmapDrawable drawable = null;

        // Try cache first
        if (cache.contains(path)) {
            Bitmap bitmap = cache.get(path);
            if (bitmap != null) {
                drawable = new BitmapDrawable(contextRef.get().getResources(), bitmap);
            }
        }
        // A soft entry that was cleared counts as a miss and is loaded again.
        if (drawable == null) { // Load bitmap
            BitmapRequest request = new BitmapRequest(this, path, callback);
            // The worker takes requests and ends under the same lock.
            synchronized (queue) {
                queue.add(request);
                // A running thread picks up the new request in its loop, so nothing is started.
                if (thread.getState() == Thread.State.NEW) {
                    thread.start();
                } else if (thread.getState() == Thread.State.TERMINATED) {
                    thread = new Thread(task);
                    thread.start();
                }
            }
        }

        return drawable;
    }


}
