package rocks.konzertmeister.production.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * Converts density-independent pixels to pixels of this screen, rounded to the nearest pixel.
     */
    public static int dpToPix(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
