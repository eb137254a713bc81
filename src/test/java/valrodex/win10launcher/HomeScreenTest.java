/*
 * Robolectric tests of the home screen's two app pages and its search. Before each test, three
 * apps are installed and a home screen is created. Both pages then list the three apps with the
 * launcher itself, sorted by label. The labels helper reads what the grid or list adapter would
 * draw, and Phone.started finds the Intents that the taps produced.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    MainActivity home;

    @Before
    public void phoneWithApps() {
        Phone.install("com.example.mail", "Mail");
        Phone.install("com.example.maps", "Maps");
        // Installed before home() because onCreate reads the package list only once.
        Phone.install("com.example.camera", "Camera");
        home = Phone.home();
    }

    /**
     * The labels that a page's rows show in the TextView of that id, each row bound into the one
     * before it, as a scrolled page recycles them.
     */
    static List<String> labels(MainActivity home, int page, int label) {
        AbsListView rows = home.findViewById(page);
        List<String> labels = new ArrayList<>();
        View row = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Passing the previous row back as convertView checks that a recycled row is fully
            // rebound, not only a freshly inflated one.
            row = rows.getAdapter().getView(i, row, rows);
            labels.add(((TextView) row.findViewById(label)).getText().toString());
        }
        return labels;
    }

    @Test
    public void bothPagesListTheInstalledAppsAndTheAdAndPromoOpen() {
        // The launcher's own app is listed because it has a launch intent too, and sorting by
        // label puts it last.
        List<String> apps = List.of("Camera", "Mail", "Maps", "Win 10 Launcher");
        assertEquals(apps, labels(home, R.id.appGrid, R.id.grid_text));
        assertEquals(apps, labels(home, R.id.appList, R.id.app_name));
        assertEquals(2, MainActivity.awesomePager.getAdapter().getCount());
        Phone.started(home, ARCActivity.class.getName());
        Phone.started(home, NativeAdActivity.class.getName());
    }

    @Test
    public void aTapOnAnAppOnEitherPageOpensIt() {
        GridView grid = home.findViewById(R.id.appGrid);
        // Position 1 in the sorted grid is Mail, so its launch activity com.example.mail.Main must
        // start.
        grid.performItemClick(null, 1, 0);
        Phone.started(home, "com.example.mail.Main");
        ListView list = home.findViewById(R.id.appList);
        list.performItemClick(null, 0, 0);
        Phone.started(home, "com.example.camera.Main");
    }

    @Test
    public void searchLeavesTheAppsWhoseLabelHoldsItCaseAside() {
        EditText search = home.findViewById(R.id.searchBox);
        // Uppercase "MA" still keeps Mail and Maps. Camera holds "am" but no "ma", so it drops
        // out.
        search.setText("MA");
        assertEquals(List.of("Mail", "Maps"), labels(home, R.id.appList, R.id.app_name));
        ((ListView) home.findViewById(R.id.appList)).performItemClick(null, 1, 0);
        Phone.started(home, "com.example.maps.Main");
        search.setText("");
        assertEquals(List.of("Camera", "Mail", "Maps", "Win 10 Launcher"), labels(home, R.id.appList, R.id.app_name));
    }
}
