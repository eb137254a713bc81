/*
 * Lists the transition effects by name in enum order, so a row's position equals the index
 * MainActivity reads under "slidin". Every row gets the same tick drawable;
 * CustomAdapterSlidingPanel decides which row shows it.
 */
package valrodex.win10launcher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Lists the page sliding effects; the tick marks the stored one.
 */
public class SlidingPanelCooser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pref_page);
        // values() returns the enum in declaration order, so names[i] and ticks[i] line up with
        // ordinal i.
        JazzyViewPager.TransitionEffect[] effects = JazzyViewPager.TransitionEffect.values();
        String[] names = new String[effects.length];
        int[] ticks = new int[effects.length];
        for (int i = 0; i < effects.length; i++) {
            // "CubeIn" is shown as "Cube In".
            names[i] = effects[i].name().replaceAll("(?<=[a-z])(?=[A-Z])", " ");
            ticks[i] = R.drawable.tick;
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new CustomAdapterSlidingPanel(this, names, ticks));
    }
}
