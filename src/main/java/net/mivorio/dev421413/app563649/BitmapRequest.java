/*
 * Immutable record of one bitmap load: owning loader, asset path and optional callback.
 */
package net.mivorio.dev421413.app563649;

final class BitmapRequest {
    final BitmapLoader loader;
    final String path;
    final BitmapCallback callback;

    public BitmapRequest(BitmapLoader bitmapLoader, String assetPath, BitmapCallback cb) {
        loader = bitmapLoader;
        path = assetPath;
        callback = cb;
    }
}
