/*
 * Reads the display's pixel width and height from a Context's resources and returns them as a
 * (width, height) pair.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

public class Sax_Player_ScreenResolution {

    /**
     * The screen's width and height in pixels.
     */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
