/*
 * Keeps the waiting flag as wallpaperPending. onWallpaperSet ends the wait through
 * removeWallpaperReceiver, which clears the flag and unregisters the receiver.
 */
package net.mivorio.dev421413.app563649;

/**
 * The galleries whose adapters read viewerConfig and whose receivers call onWallpaperSet
 * (all but Gallery82066).
 */
abstract class ViewerConfigGallery extends PhotoGalleryActivity {

    /**
     * Whether the caption panel slides when a photo is tapped; false opens and closes it at once.
     */
    boolean viewerConfig = true;
    boolean wallpaperPending = false;

    @Override
    void setWaitingForWallpaper(boolean waiting) {
        wallpaperPending = waiting;
    }

    void onWallpaperSet() {
        removeWallpaperReceiver();
    }
}
