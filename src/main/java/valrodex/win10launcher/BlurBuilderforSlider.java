/*
 * Makes a box-blurred copy of a bitmap in plain Java. The pixels are read into one row-major int
 * array, averaged along each row, then along each column, and written into a new ARGB_8888 bitmap.
 * The single helper, pass, serves both directions because it takes the start of each line and the
 * stride between that line's pixels.
 */
package valrodex.win10launcher;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs in plain Java: each pixel becomes the mean of its RADIUS neighbours on either side, first
 * along the rows, then along the columns.
 */
public class BlurBuilderforSlider {
    private static final int RADIUS = 8;

    /**
     * Returns a blurred copy; the given bitmap stays as it is.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass walks h rows of w pixels, rows starting w apart, stride 1. The second
        // walks w columns of h pixels, columns starting 1 apart, stride w. With w=40, pixel (3,2)
        // sits at index 2*40+3=83 in both passes.
        pixels = pass(pass(pixels, h, w, w, 1), w, h, 1, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each of lines lines of length pixels; a line starts lineStep after the one before,
     * and its pixels lie step apart.
     */
    private static int[] pass(int[] in, int lines, int length, int lineStep, int step) {
        // Writing into a fresh array keeps later pixels averaging the unblurred input rather than
        // neighbours already blurred in this pass.
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so n counts only the pixels summed. With
                // RADIUS 8, i=0 averages 9 pixels and a pixel in the middle of a long line
                // averages 17. n is at least 1 whenever length is above 0.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // Each channel is averaged on its own and truncated by integer division, so it
                // stays in 0..255 and repacks without carrying into its neighbour. Alpha was read
                // with >>> so its top bit is not sign-extended.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
