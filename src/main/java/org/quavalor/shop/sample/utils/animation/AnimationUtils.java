package org.quavalor.shop.sample.utils.animation;

import android.view.View;

public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * Lifts the view by distance dp; moveDownAnim puts it back.
     */
    public static void moveUpAnim(View view, int distance) {
        slide(view, -distance);
    }

    public static void moveDownAnim(View view, int distance) {
        slide(view, 0);
    }

    public static void fadeView(View view, float from, float to) {
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(DURATION);
    }

    public static void barcodeAnimation(View view, float from, float to) {
        view.setScaleX(from);
        view.setScaleY(from);
        view.animate().scaleX(to).scaleY(to).setDuration(DURATION);
    }

    /**
     * Slides the view down by distance dp, out of the way; moveViewUpAnim brings it back.
     */
    public static void moveViewDownAnim(View view, int distance) {
        slide(view, distance);
    }

    public static void moveViewUpAnim(View view, int distance) {
        slide(view, 0);
    }

    private static void slide(View view, int dp) {
        view.animate().translationY(Utils.pxFromDp(view.getContext(), dp)).setDuration(DURATION);
    }
}
