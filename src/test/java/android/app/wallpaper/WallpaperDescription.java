package android.app.wallpaper;

/**
 * Test-only stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its signatures: the SDK 35 runtime jar lacks it, so WallpaperManager fails to load without it.
 */
public final class WallpaperDescription {
}
