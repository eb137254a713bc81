/*
 * Test helpers that play the phone around the launcher. install registers a package with a
 * launcher activity in Robolectric's package manager, so MainActivity's app scan finds it, and
 * home creates a full home screen. started and open follow a screen's recorded startActivity
 * calls, and idle advances the main looper's clock for delayed work. withoutAStore changes how
 * Intents resolve for the rest of the test.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/**
 * The tests' phone: apps installed as a user's phone has them, and the way from a screen to the
 * one it opened.
 */
final class Phone {

    static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is what loadLabel returns without a resource, so it becomes the name
        // the home pages sort and show.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // Each app gets one activity named pkg + ".Main", which is what the tests expect a tap to
        // start.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        // getLaunchIntentForPackage looks for a MAIN/LAUNCHER filter; without one, the app would
        // be left off the home pages.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** A browser for https: links and no app for market: ones, as on a phone without a store. */
    static void withoutAStore() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);
        // With checkActivities on, startActivity throws for an Intent that no activity resolves.
        // market: links then fail, and the code under test must fall back to https.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The latest Intent that asked for the screen of that class, skipping later ones of others. */
    static Intent started(Activity from, String screen) {
        Intent intent;
        // Pops recorded Intents newest first and drops those without a component or for another
        // class. Running out fails the test with the screen's name. Dropped Intents are gone, so
        // ask for the newest screen first, as HomeScreenTest asks for ARCActivity before
        // NativeAdActivity.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(screen + " was not started", intent);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen));
        return intent;
    }

    /** Opens the screen that from asked for, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown.
        return Robolectric.buildActivity(screen, started(from, screen.getName())).setup().get();
    }

    static MainActivity home() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within the next millis of fake time. Calls add up, so
        // idle(700) then idle(200) reach 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
