/*
 * Robolectric tests of the full-screen ad screen and its counter under "PAIDapppred". Each open
 * goes through a fresh home screen, whose start asks for the ad screen, and Phone.open builds the
 * screen from that Intent. The counter rises by one per opening until it holds "off". When an
 * opening brings it to "2", the close button shows an upsell dialog instead of finishing. The
 * NativeAd test double is cleared after each test.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @After
    public void noAd() {
        NativeAd.clearAd();
    }

    static String counter() {
        // Read through MainActivity's shared preferences, which the latest home() set.
        return MainActivity.sharedPreferences.getString("PAIDapppred", "");
    }

    static NativeAdActivity open() {
        return Phone.open(Phone.home(), NativeAdActivity.class);
    }

    @Test
    public void eachOpeningCountsUpFromOneAndOffStays() {
        // Preferences persist across opens within a test, so three openings read 1, 2 and 3.
        for (String expected : new String[] {"1", "2", "3"}) {
            open();
            assertEquals(expected, counter());
        }
        // Once "off" is stored, an opening leaves it as it is.
        MainActivity.editor.putString("PAIDapppred", "off").commit();
        open();
        assertEquals("off", counter());
    }

    @Test
    public void aHandedAdShowsAndATapOnItFinishesTheScreen() {
        NativeAd.setAd("Weather Pro", "Forecasts for ten days", "2 friends use it", "Install");
        NativeAdActivity screen = open();
        View ad = ((LinearLayout) screen.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Weather Pro", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Forecasts for ten days", ((TextView) ad.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("2 friends use it", ((TextView) ad.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        View media = ad.findViewById(R.id.native_ad_media);
        // The media fills the screen width at a 2:1 ratio, so a 480 px wide screen gives 480 by
        // 240.
        assertEquals(MainActivity.width, media.getLayoutParams().width);
        assertEquals(MainActivity.width / 2, media.getLayoutParams().height);
        ad.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeFinishesButAtTwoTheUpsellDialogGivesThreeChoices() {
        NativeAdActivity screen = open();
        screen.tocloseText.performClick();
        assertTrue(screen.isFinishing());
        // The first close also records "1" under "nativeadshow".
        assertEquals("1", MainActivity.sharedPreferences.getString("nativeadshow", ""));

        // The dialog buttons in order. The first stores "off" and opens the premium store page.
        // The second sets the counter to "-3". The third stores "off" and opens no page.
        int[] buttons = {R.id.TextView02, R.id.TextView01, R.id.never};
        String[] after = {"off", "-3", "off"};
        for (int i = 0; i < buttons.length; i++) {
            // Set to 1 so that this opening counts it to 2, the value at which close shows the
            // dialog.
            MainActivity.editor.putString("PAIDapppred", "1").commit();
            screen = open();
            // Clears what the opening started, so the only Intent left afterwards is the one the
            // dialog button may start.
            shadowOf(screen).clearNextStartedActivities();
            screen.tocloseText.performClick();
            // Not finishing shows that close opened the dialog instead.
            assertFalse(screen.isFinishing());
            Dialog upsell = ShadowDialog.getLatestDialog();
            upsell.findViewById(buttons[i]).performClick();
            assertEquals(after[i], counter());
            assertFalse(upsell.isShowing());
            assertTrue(screen.isFinishing());
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(i == 0 ? "market://details?id=valrodex.win10launcherPremium" : null,
                    store == null ? null : store.getDataString());
        }
    }
}
