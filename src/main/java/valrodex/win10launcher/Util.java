/*
 * Converts density-independent pixels to pixels with the display metrics, cutting off any
 * fraction; 10 dp at density 1.5 gives 15.
 */
package valrodex.win10launcher;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                res.getDisplayMetrics());
    }
}
