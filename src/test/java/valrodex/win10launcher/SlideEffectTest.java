/*
 * Checks the home pager's page-transition effects by fake-dragging MainActivity.awesomePager and
 * reading back the transforms of its first two pages as text. One test picks an effect in
 * SlidingPanelCooser and follows it into the "slidin" preference, the row ticks, the pager and a
 * restart. The other sets each of the ten TransitionEffect values directly and requires that only
 * Standard leaves the pages still and that no two effects match.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SlideEffectTest {
    /**
     * The text that swipe gives when neither page is rotated, shifted, scaled or faded.
     */
    static final String STILL = "0.0 0.0 0.0 0.0 1.00 1.00 1.0 | 0.0 0.0 0.0 0.0 1.00 1.00 1.0 | ";
    MainActivity home;

    @Before
    public void start() {
        home = Phone.home();
    }

    /** Where the two pages stand a quarter of the way through a swipe to the second page. */
    static String swipe(JazzyViewPager pager) {
        // Jumping to page 0 without animation makes every swipe start from the same place,
        // whatever an earlier swipe or effect left behind.
        pager.setCurrentItem(0, false);
        pager.beginFakeDrag();
        // A negative drag pulls toward page 1; on a 720 px wide pager it moves by -180 px.
        pager.fakeDragBy(-pager.getWidth() / 4f);
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View page = pager.getChildAt(i);
            pages.append(String.format("%.1f %.1f %.1f %.1f %.2f %.2f %.1f | ", page.getRotation(),
                    page.getRotationX(), page.getRotationY(), page.getTranslationX(),
                    page.getScaleX(), page.getScaleY(), page.getAlpha()));
        }
        // The drag has to end, because beginFakeDrag does not start a new drag while one is under
        // way, so the next swipe would move nothing.
        pager.endFakeDrag();
        return pages.toString();
    }

    static View tick(ListView effects, int position) {
        return effects.getAdapter().getView(position, null, effects).findViewById(R.id.imageView1);
    }

    @Test
    public void aTappedEffectIsStoredMovesTheTickMovesThePagesAndIsKeptOverARestart() {
        SlidingPanelCooser chooser = Robolectric.setupActivity(SlidingPanelCooser.class);
        ListView effects = chooser.findViewById(R.id.listView);
        assertEquals(10, effects.getAdapter().getCount());
        assertEquals(View.VISIBLE, tick(effects, 0).getVisibility());
        assertEquals(View.INVISIBLE, tick(effects, 2).getVisibility());
        assertEquals(STILL, swipe(MainActivity.awesomePager));

        effects.getAdapter().getView(2, null, effects).performClick();
        // The chosen row's position is stored as a string.
        assertEquals("2", MainActivity.sharedPreferences.getString("slidin", ""));
        assertEquals(View.INVISIBLE, tick(effects, 0).getVisibility());
        assertEquals(View.VISIBLE, tick(effects, 2).getVisibility());
        String cubeIn = swipe(MainActivity.awesomePager);
        assertNotEquals(STILL, cubeIn);

        Phone.home();
        // After a restart the pager must move exactly as before, so the effect is read back from
        // "slidin".
        assertEquals(cubeIn, swipe(MainActivity.awesomePager));
    }

    @Test
    public void eachOfTheTenEffectsMovesThePagesItsOwnWay() {
        Set<String> moves = new HashSet<>();
        for (JazzyViewPager.TransitionEffect effect : JazzyViewPager.TransitionEffect.values()) {
            MainActivity.awesomePager.setTransitionEffect(effect);
            String move = swipe(MainActivity.awesomePager);
            // Expects true only for Standard, so Standard must equal STILL and every other effect
            // must differ from it.
            assertEquals(effect + " " + move, effect == JazzyViewPager.TransitionEffect.Standard, move.equals(STILL));
            moves.add(move);
        }
        // Ten distinct texts mean no two effects place the pages alike at a quarter of a swipe.
        assertEquals(10, moves.size());
    }
}
