package android.app.wallpaper;

/**
 * Test-side host fix: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which SDK 35
 * lacks; without it WallpaperManager.getInstance throws NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
