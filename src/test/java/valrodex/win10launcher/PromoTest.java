/*
 * Robolectric tests of the promo screen, which each home start opens until ARCHLAUNCHER holds
 * "off". Preferences persist within a test, so storing "off" on close stops the next home start
 * from asking for it. The tests step the lifecycle by hand to see the views hidden before their
 * fades and check the 32-cell grid. They drive the delayed store jump with Phone.idle.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    MainActivity home;

    @Before
    public void start() {
        home = Phone.home();
    }

    @Test
    public void afterItsFadesTheTextsPulseAndImageShowOverTheDotsAndBackDoesNothing() {
        // Only create has run here, so the hidden state checked next is the one the screen starts
        // in.
        ActivityController<ARCActivity> opening = Robolectric.buildActivity(ARCActivity.class,
                Phone.started(home, ARCActivity.class.getName())).create();
        ARCActivity promo = opening.get();
        assertEquals(View.INVISIBLE, promo.textView2.getVisibility());
        assertEquals(View.INVISIBLE, promo.pulsatorLayout.getVisibility());
        // The remaining lifecycle steps let the screen lay out and run its fades before isShown is
        // checked.
        opening.start().postCreate(null).resume().visible();
        assertEquals(32, promo.gridView.getAdapter().getCount());
        ImageView empty = promo.gridView.getAdapter().getView(1, null, promo.gridView).findViewById(R.id.imageView1);
        View recycled = promo.gridView.getAdapter().getView(1, promo.gridView.getAdapter().getView(0, null, promo.gridView), promo.gridView);
        // View 1 built fresh and view 1 bound over view 0's cell must hold the same drawable
        // object, so rebinding keeps the shared image.
        assertSame(empty.getDrawable(), ((ImageView) recycled.findViewById(R.id.imageView1)).getDrawable());
        for (View shown : new View[] {promo.textView, promo.textView2, promo.pulsatorLayout, promo.image}) {
            assertTrue(shown.isShown());
        }
        promo.onBackPressed();
        // Back is swallowed: the screen keeps running.
        assertFalse(promo.isFinishing());
    }

    @Test
    public void closeStoresOffSoTheNextStartDoesNotOpenIt() {
        ARCActivity promo = Phone.open(home, ARCActivity.class);
        promo.closeImg.performClick();
        assertTrue(promo.isFinishing());
        assertEquals("off", MainActivity.sharedPreferences.getString(MainActivity.ARCHLAUNCHER, ""));
        shadowOf(promo).clearNextStartedActivities();
        MainActivity again = Phone.home();
        // The new home start asks only for the ad screen; a second pop finds nothing, so the promo
        // was not started.
        assertEquals(NativeAdActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aTapOnTheTextOrImageOpensTheStorePageAfterTheZoomOut() {
        for (int tapped = 0; tapped < 2; tapped++) {
            // Clearing the key lets the fresh home start ask for the promo again in the second
            // round.
            MainActivity.editor.putString(MainActivity.ARCHLAUNCHER, "").commit();
            home = Phone.home();
            ARCActivity promo = Phone.open(home, ARCActivity.class);
            if (tapped == 1) {
                // From the second round on, market: links don't resolve, so the image tap must
                // fall back to the web store address.
                Phone.withoutAStore();
            }
            (tapped == 0 ? promo.textView2 : promo.image).performClick();
            // At 700 ms the zoom out is still running; by 900 ms the screen has started the store
            // page and finished.
            Phone.idle(700);
            assertFalse(promo.isFinishing());
            Phone.idle(200);
            assertTrue(promo.isFinishing());
            Intent store = shadowOf(promo).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(tapped == 0 ? "market://details?id=valrodex.scifilauncher"
                    : "https://play.google.com/store/apps/details?id=valrodex.scifilauncher", store.getDataString());
            // Either tap also stores "off", so the promo doesn't come back.
            assertEquals("off", MainActivity.sharedPreferences.getString(MainActivity.ARCHLAUNCHER, ""));
        }
    }
}
