/*
 * Hands wallpaper picking to the apps that handle ACTION_SET_WALLPAPER, through a system chooser
 * titled "Select Wallpaper". It then finishes at once, so no screen of its own stays behind.
 */
package valrodex.win10launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's wallpaper chooser and finishes.
 */
public class WallpaperClassChoose extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), "Select Wallpaper"));
        finish();
    }
}
