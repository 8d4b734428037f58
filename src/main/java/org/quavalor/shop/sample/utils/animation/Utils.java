package org.quavalor.shop.sample.utils.animation;

import android.content.Context;

public class Utils {
    /**
     * Converts a size given in dp to pixels on this context's screen.
     */
    public static int pxFromDp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
