/*
 * Runs MainActivity as a scripted session rather than a check. It reads words from the "launch"
 * system property: an optional numeric selected item, then clicks or "wait N". It then prints the
 * visible texts and the player and background image state, and saves a PNG of the window. The
 * Config fixes a 960x540 dp landscape screen, and NATIVE graphics mode makes drawing produce real
 * pixels.
 */
package org.quavalor.shop.sample;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: MainActivity under Robolectric, its host, as start.sh runs it with the
 * user's arguments in the system property "launch": an optional selected_item, then clicks on
 * named controls and "wait N" (N seconds of the host's time). It prints what the screen shows and
 * writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopLauncher {

    @Test
    public void launch() throws Exception {
        // After trim, splitting yields an empty word only when the property is empty, so the
        // remove below leaves no words in that case.
        Deque<String> args = new ArrayDeque<>(Arrays.asList(System.getProperty("launch", "").trim().split("\\s+")));
        args.remove("");
        // Only a leading all-digit word is taken as the item; for example, "2 features wait 3"
        // starts on item 2, clicks features, then runs 3000 ms.
        boolean selected = !args.isEmpty() && args.peek().matches("\\d+");
        MainActivity activity = Host.start(selected ? Integer.valueOf(args.poll()) : null);
        // One second of host time lets the first screen settle before any action.
        Host.run(1000);
        while (!args.isEmpty()) {
            String action = args.poll();
            // "wait" takes the next word as seconds; a missing or non-numeric word makes parseLong
            // throw. Any other word goes to Host.click.
            if (action.equals("wait")) Host.run(Long.parseLong(args.poll()) * 1000);
            else Host.click(activity, action);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println(activity.isFinishing() ? "The screen has closed (finish())." : "The screen shows:");
        printTexts(screen);
        // The clip address and the playing state are printed only while the player view is shown.
        System.out.println("player: " + (activity.styledPlayerView.isShown()
                ? "shown, " + Host.clip(activity)
                + (activity.exoPlayer.isPlaying() ? " playing" : " not playing") : "hidden"));
        // Reports the top-left pixel's colour with the alpha masked off, and only for a
        // BitmapDrawable.
        System.out.println("background image: " + (activity.bgImageView.isShown()
                && activity.bgImageView.getDrawable() instanceof BitmapDrawable
                ? String.format("shown, colour #%06X", 0xFFFFFF & ((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap().getPixel(0, 0))
                : "hidden"));
        // The bitmap takes the decor view's size; the PNG path is relative to the working
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("A picture of the window: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden or fully transparent subtrees are skipped, so labels faded to alpha 0 are not
        // printed.
        if (!view.isShown() || view.getAlpha() == 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
