/*
 * Builds ImageViews laid out for a LinearLayout parent. initImage sets the drawable, converts the
 * width, height and four margins from dp to pixels through Utils.pxFromDp, and attaches
 * LinearLayout params with the given gravity. initIcon builds on initImage and then sets focusable
 * and clickable.
 */
package org.quavalor.shop.sample.utils.animation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Creates image views sized in dp; MATCH_PARENT and WRAP_CONTENT pass as they are.
 */
public class LayoutParamsUtils {

    public ImageView initIcon(int drawable, int width, int height, Context context, int gravity,
                              int left, int top, int right, int bottom, boolean focusable, boolean clickable) {
        ImageView icon = initImage(drawable, width, height, context, gravity, left, top, right, bottom);
        icon.setFocusable(focusable);
        icon.setClickable(clickable);
        return icon;
    }

    public ImageView initImage(int drawable, int width, int height, Context context, int gravity,
                               int left, int top, int right, int bottom) {
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        // Width and height go through toPx, so negative size constants reach the params unchanged,
        // while the margins below are always scaled.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(toPx(context, width), toPx(context, height));
        layoutParams.gravity = gravity;
        // Margins have no sign check; for example, a left of 8 at density 2 becomes 16 px.
        layoutParams.setMargins(Utils.pxFromDp(context, left), Utils.pxFromDp(context, top),
                Utils.pxFromDp(context, right), Utils.pxFromDp(context, bottom));
        image.setLayoutParams(layoutParams);
        return image;
    }

    private int toPx(Context context, int size) {
        // Any negative size is returned as is, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep
        // their meaning; 40 at density 1.5 becomes round(60.0) = 60 px, and 0 stays 0.
        return size < 0 ? size : Utils.pxFromDp(context, size);
    }
}
