/*
 * Replaces WallpaperManager.getDrawable with a drawable built from the bitmap that the shadow
 * already stores.
 */
package valrodex.win10launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Test-side host fix: Robolectric's getDrawable() gives null even after setBitmap; this one serves
 * the wallpaper that the test set, as a phone would.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        // Only the system wallpaper is read, so a bitmap set for the lock screen alone leaves
        // getDrawable null.
        Bitmap wallpaper = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return wallpaper == null ? null
                : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
    }
}
