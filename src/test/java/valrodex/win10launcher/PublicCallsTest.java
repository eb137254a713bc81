/*
 * Robolectric tests of three public entry points: the wallpaper screen, the settings list's
 * download call and Util.dpToPx. Each screen test creates a home screen first so that
 * MainActivity's shared statics are set.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void theWallpaperScreenOpensTheSystemChooserAndFinishes() {
        Phone.home();
        WallpaperClassChoose screen = Robolectric.setupActivity(WallpaperClassChoose.class);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real request in EXTRA_INTENT, so the wallpaper action is read from
        // there.
        assertEquals(Intent.ACTION_SET_WALLPAPER,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadShowsBlurringThenToastsAndFinishesItsScreen() {
        Phone.home();
        PrefrencePage settings = Robolectric.setupActivity(PrefrencePage.class);
        CustomAdapterPrefrence rows = (CustomAdapterPrefrence) ((ListView) settings.findViewById(R.id.listView)).getAdapter();
        rows.download();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Blurring Background", shadowOf(progress).getMessage().toString());
        // The dialog must still show at 1400 ms and be gone by 1500 ms, with the toast appearing
        // only then.
        Phone.idle(1400);
        assertTrue(progress.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        Phone.idle(100);
        assertFalse(progress.isShowing());
        assertEquals("Wallpaper Blurred", ShadowToast.getTextOfLatestToast());
        // download also finishes the settings screen it came from.
        assertTrue(settings.isFinishing());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxUsesTheDensityAndTruncates() {
        // hdpi has density 1.5, so 3 dp is 4.5 px, cut to 4 rather than rounded to 5.
        assertEquals(4, Util.dpToPx(RuntimeEnvironment.getApplication().getResources(), 3));
    }
}
