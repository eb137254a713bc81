/*
 * Installs seven apps as com.example.<lower-case name>, sets up MainActivity, draws the window's
 * decor view into an ARGB bitmap of the view's size and writes it out as PNG. NATIVE graphics
 * makes Robolectric draw real pixels, and the qualifiers fix a 360 by 640 dp screen at xhdpi,
 * which is 720 by 1280 px.
 */
package valrodex.win10launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: Robolectric launches MainActivity on a phone with a few apps and writes a
 * picture of the home screen to target/home-screen.png. Asserts nothing; not in the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHomeScreen {

    @Test
    public void start() throws Exception {
        for (String app : new String[] {"Calendar", "Camera", "Clock", "Mail", "Maps", "Music", "Phone"}) {
            Phone.install("com.example." + app.toLowerCase(), app);
        }
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream fails if the target folder does not exist; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
