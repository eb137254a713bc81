/*
 * Robolectric tests of the menu screen, opened by tapping the home screen's Menu button. Each test
 * starts with a 40 by 40 wallpaper split white and black down the middle, so the blurred
 * background can be judged by its brightness across the seam. The NativeAd test double is cleared
 * after each test, so an ad handed to one test doesn't reach the next. The tests cover the
 * background, the ad area, and the six grid entries with their store links.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    MainActivity home;

    /** A wallpaper white on its left half and black on its right. */
    @Before
    public void phoneWithAWallpaper() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                // Color.WHITE has red 255 and Color.BLACK red 0, so the red channel alone measures
                // brightness later.
                wallpaper.setPixel(x, y, x < 20 ? Color.WHITE : Color.BLACK);
            }
        }
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(wallpaper);
        home = Phone.home();
    }

    @After
    public void noAd() {
        NativeAd.clearAd();
    }

    static MenuClass menu(MainActivity home) {
        home.findViewById(R.id.menuButton).performClick();
        // Phone.open builds the menu from the Intent the button click started, as the system
        // would.
        return Phone.open(home, MenuClass.class);
    }

    @Test
    public void itsBackgroundIsTheWallpaperBlurredAndTheProgressBarGoesWithoutAnAd() {
        MenuClass menu = menu(home);
        Bitmap background = ((BitmapDrawable) menu.mainLin.getBackground()).getBitmap();
        assertEquals(40, background.getWidth());
        int white = Color.red(background.getPixel(0, 20));
        int edge = Color.red(background.getPixel(20, 20));
        int black = Color.red(background.getPixel(39, 20));
        // The seam pixel must lie strictly between 60 and 200, below the white end and above the
        // black one. That proves blurring happened without pinning the exact radius.
        assertTrue(white + " > " + edge + " > " + black, white > edge && edge > black && edge > 60 && edge < 200);
        // With no ad handed, the bar must still end up hidden.
        assertEquals(View.GONE, menu.bar.getVisibility());
    }

    @Test
    public void aHandedAdReplacesTheProgressBar() {
        NativeAd.setAd("Weather Pro", "Forecasts", "2 friends use it", "Install");
        MenuClass menu = menu(home);
        assertEquals(View.GONE, menu.bar.getVisibility());
        assertEquals("Weather Pro", menu.nativeAdTitle.getText().toString());
        // isShown requires the title's container and all its ancestors to be visible, not only the
        // text view.
        assertTrue(((View) menu.nativeAdTitle.getParent()).isShown());
    }

    @Test
    public void theSixEntriesOpenTheirScreensAndStorePages() {
        MenuClass menu = menu(home);
        assertEquals(6, menu.gridView.getAdapter().getCount());
        View cell = menu.gridView.getAdapter().getView(0, null, menu.gridView);
        // Rebinding cell 0's view for position 5 checks that a recycled cell gets the new label.
        cell = menu.gridView.getAdapter().getView(5, cell, menu.gridView);
        assertEquals("More From Us", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        // The first three grid positions open these screens by class; positions 3 to 5 open store
        // pages instead.
        Class<?>[] screens = {PrefrencePage.class, SlidingPanelCooser.class, WallpaperClassChoose.class};
        for (int i = 0; i < screens.length; i++) {
            menu.gridView.performItemClick(null, i, 0);
            Phone.started(menu, screens[i].getName());
        }
        String[] pages = {"market://details?id=valrodex.win10launcher",
                "market://details?id=valrodex.win10launcherPremium", "market://developer?id=Example+Studio"};
        for (int i = 0; i < pages.length; i++) {
            menu.gridView.performItemClick(null, 3 + i, 0);
            // While a store can take market: links, the menu starts them directly; each click's
            // Intent is read right after that click.
            assertEquals(pages[i], shadowOf(menu).getNextStartedActivity().getDataString());
        }
        // Where nothing handles market:, each page opens in the browser.
        Phone.withoutAStore();
        for (int i = 0; i < pages.length; i++) {
            menu.gridView.performItemClick(null, 3 + i, 0);
            assertEquals(pages[i].replace("market://", "https://play.google.com/store/apps/"),
                    shadowOf(menu).getNextStartedActivity().getDataString());
        }
    }
}
