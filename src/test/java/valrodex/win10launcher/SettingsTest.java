/*
 * Drives the settings list of PrefrencePage under Robolectric and checks, by row position, what
 * each of its 19 rows starts or changes. Each test starts with a Mail app installed, home up
 * through Phone.home, and a settings activity. row builds a row view from the list's adapter, and
 * tap clicks it and takes the intent that click started. Home-screen effects are read through
 * MainActivity's static sharedPreferences and mainLayout, so settings and home share that state
 * within a test.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity home;
    PrefrencePage settings;

    @Before
    public void openSettings() {
        Phone.install("com.example.mail", "Mail");
        home = Phone.home();
        settings = Robolectric.setupActivity(PrefrencePage.class);
        // Robolectric keeps one queue of started activities for the whole application, so intents
        // left by starting home or settings are dropped here; otherwise the first tap could return
        // one of them.
        shadowOf(settings).clearNextStartedActivities();
    }

    /**
     * getView with a null convertView inflates a new row on each call, so a row read after a
     * change shows the state stored at that moment, which the switch test relies on.
     */
    View row(int position) {
        ListView rows = settings.findViewById(R.id.listView);
        return rows.getAdapter().getView(position, null, rows);
    }

    Intent tap(int position) {
        row(position).performClick();
        // Takes the intent off the queue, so two taps never see the same one; null means the click
        // started nothing.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void nineteenRowsEachActByTheirPlace() {
        assertEquals(19, ((ListView) settings.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(WallpaperClassChoose.class.getName(), tap(1).getComponent().getClassName());
        assertEquals(SlidingPanelCooser.class.getName(), tap(3).getComponent().getClassName());
        String[] screens = {Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_SOUND_SETTINGS,
                Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS,
                Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS,
                Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_APPLICATION_SETTINGS,
                Intent.ACTION_POWER_USAGE_SUMMARY};
        // screens[i] belongs to row 6 + i, so rows 6 to 14 run from display settings to power
        // usage.
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], tap(6 + i).getAction());
        }
        assertEquals("market://details?id=valrodex.win10launcher", tap(16).getDataString());
        // Rows 17 and 18 start a chooser; the intent the user would pick from sits in its
        // EXTRA_INTENT.
        Intent share = tap(17).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=valrodex.win10launcher"));
        Intent mail = tap(18).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void whereNothingHandlesARowItIsIgnoredAndFeedbackToastsWithoutAMailApp() {
        // With checkActivities on, Robolectric throws for an intent that no activity resolves
        // instead of recording it, so null here means the row started nothing and kept the
        // exception from escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int position : new int[] {6, 14, 16}) {
            assertNull(tap(position));
        }
        row(18).performClick();
        assertEquals("No email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void row5AsksForTheCityAndATapOnRow4AsksNothing() {
        row(4).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        row(5).performClick();
        assertEquals("Please set the city name you want weather report of..",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theBlackBackgroundSwitchFlipsTheHomeBackgroundAndTheNextStartKeepsIt() {
        // Black is the state before any tap; a tap stores "OFF", shows switchoff and clears the
        // background, and the next tap reverses all three.
        assertEquals(Color.BLACK, ((ColorDrawable) MainActivity.mainLayout.getBackground()).getColor());
        ImageView off = row(4).findViewById(R.id.imageView1);
        off.performClick();
        assertEquals("OFF", MainActivity.sharedPreferences.getString(MainActivity.DIMPREF, ""));
        assertEquals(R.drawable.switchoff, shadowOf(off.getDrawable()).getCreatedFromResId());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) MainActivity.mainLayout.getBackground()).getColor());
        // A fresh home start must read "OFF" back and stay transparent, and a row built afterwards
        // must still show switchoff.
        Phone.home();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) MainActivity.mainLayout.getBackground()).getColor());
        ImageView on = row(4).findViewById(R.id.imageView1);
        assertEquals(R.drawable.switchoff, shadowOf(on.getDrawable()).getCreatedFromResId());
        on.performClick();
        assertEquals("ON", MainActivity.sharedPreferences.getString(MainActivity.DIMPREF, ""));
        assertEquals(R.drawable.switchon, shadowOf(on.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLACK, ((ColorDrawable) MainActivity.mainLayout.getBackground()).getColor());
    }

    @Test
    public void theAccentColourIsStoredTheAppRestartsAndIconsAndTheAdButtonCarryIt() throws Exception {
        // Row 2 opens the colour picker; its positive button stores the accent, schedules a
        // restart and calls System.exit(0).
        row(2).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        long now = System.currentTimeMillis();
        // checkExit throws so that the exit unwinds back into this test instead of stopping the
        // JVM; checkPermission allows everything else, including the reset to null in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs queued work too, so an exit posted after the click still happens inside the
            // try.
            Phone.idle(0);
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        int accent = 0xffffff00;
        assertEquals(accent, MainActivity.sharedPreferences.getInt("122", 0));
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, restart.getType());
        // The alarm must fall 100 to 999 ms after now, which is taken before the click: a trigger
        // at now + 500 passes, one at now + 1000 fails.
        assertTrue(restart.getTriggerAtMs() - now >= 100 && restart.getTriggerAtMs() - now < 1000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());

        home = Phone.home();
        ListView apps = home.findViewById(R.id.appList);
        View icon = apps.getAdapter().getView(0, null, apps).findViewById(R.id.app_icon);
        assertEquals(accent, ((ColorDrawable) icon.getBackground()).getColor());
        // With a bitmap set, WallpaperManager.getDrawable returns it through WallpaperShadow
        // rather than null while the menu is built.
        WallpaperManager.getInstance(home).setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        MenuClass menu = MenuTest.menu(home);
        assertEquals(accent, ((ColorDrawable) menu.nativeAdCallToAction.getBackground()).getColor());
    }
}
