/*
 * Robolectric tests of the product tab for items 1 to 3. They cover the detail texts and price,
 * the discount badge, the QR code's encoded text or placeholder, stepping through media with
 * previous and next, and play and back moving the views. Views are found by position through
 * Host.productColumn and Host.mediaControls and the private helpers below, so any change to the
 * ProductFragment layout order breaks these lookups.
 */
package org.quavalor.shop.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.quavalor.shop.R;

@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {

    @Test
    public void showsTheSelectedProduct() throws Exception {
        MainActivity activity = Host.start(1);
        ViewGroup details = Host.productColumn(activity, 1);
        // Child 2 of the details column is a row holding the price text (0), the badge (1) and the
        // model (2).
        ViewGroup modelPrice = (ViewGroup) details.getChildAt(2);
        assertEquals("صوتی/اسپیکر", text(details, 0));
        assertEquals("اسپیکر رومیزی", text(details, 1));
        // The expected price keeps a trailing space after the currency word, and assertEquals
        // matches it exactly.
        assertEquals("125900 تومان ", text(modelPrice, 0));
        assertEquals(View.VISIBLE, modelPrice.getChildAt(1).getVisibility());
        assertEquals("SP-100", text(modelPrice, 2));
        assertEquals("اسپیکر کوچک با صدای شفاف", text(details, 3));
        assertEquals(1, activity.currentItemId);
        // The QR image must be a BitmapDrawable; its ARGB pixels are handed to ZXing, which must
        // decode a text ending in the selected item's id.
        Bitmap qr = ((BitmapDrawable) qrCode(activity).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://127.0.0.1:8765/shop/1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void emptyDiscountHidesBadgeAndMissingLinkKeepsPlaceholder() {
        MainActivity second = Host.start(2);
        assertEquals(2, second.currentItemId);
        // For item 2, the badge at position 1 of the price row is GONE rather than INVISIBLE.
        assertEquals(View.GONE, ((ViewGroup) Host.productColumn(second, 1).getChildAt(2)).getChildAt(1).getVisibility());
        MainActivity third = Host.start(3);
        // Item 3 keeps img_test_qr, read through the Robolectric shadow's record of the resource
        // id it was created from.
        assertEquals(R.drawable.img_test_qr, shadowOf(qrCode(third).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mediaStepsThroughVideosThenImages() {
        MainActivity activity = Host.start(1);
        List<String> spinner = new ArrayList<>();
        View loadingView = activity.findViewById(R.id.loadingView);
        // Records each playback state with the loadingView visibility at that moment, so the later
        // checks see the spinner shown while buffering and hidden once ready.
        activity.exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                spinner.add(state + ":" + loadingView.getVisibility());
            }
        });
        assertPlaying(activity, "clip1.mp4");
        // Previous on the first clip stays on clip1 instead of wrapping around.
        Host.click(activity, "previous");
        assertPlaying(activity, "clip1.mp4");
        Host.click(activity, "next");
        assertPlaying(activity, "clip2.mp4");
        assertTrue(spinner.contains(Player.STATE_BUFFERING + ":" + View.VISIBLE));
        // When ready the spinner becomes INVISIBLE, not GONE.
        assertTrue(spinner.contains(Player.STATE_READY + ":" + View.INVISIBLE));
        // the video's end moves on to the image
        assertTrue(Host.runUntil(() -> activity.bgImageView.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.INVISIBLE, activity.styledPlayerView.getVisibility());
        // The image's drawable is set after the view becomes visible, so it is waited for
        // separately.
        assertTrue(Host.runUntil(() -> activity.bgImageView.getDrawable() != null, 5_000));
        Host.click(activity, "next");
        assertEquals(View.VISIBLE, activity.bgImageView.getVisibility());
        // Previous from the image returns to clip2, and assertPlaying waits until it plays.
        Host.click(activity, "previous");
        assertPlaying(activity, "clip2.mp4");
    }

    @Test
    public void playSlidesDetailsDownAndBackRestoresThem() {
        MainActivity activity = Host.start(1);
        View name = Host.productColumn(activity, 1).getChildAt(1);
        View qr = qrCode(activity);
        View back = Host.mediaControls(activity).getChildAt(3);
        // Play hides the product background, shows the back control and slides the name and the QR
        // code down (positive translation).
        Host.click(activity, "play");
        assertEquals(View.GONE, activity.bgProductSurface.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue(name.getTranslationY() > 0 && qr.getTranslationY() > 0);
        Host.click(activity, "back");
        assertEquals(View.VISIBLE, activity.bgProductSurface.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        // Back restores the surface, hides the back control and brings both translations back to
        // 0.
        assertEquals(0f, name.getTranslationY() + qr.getTranslationY(), 0f);
    }

    /**
     * Checks the clip's suffix first, then waits up to 5 s for playback, then checks that the
     * player view is shown and the image view is GONE.
     */
    private static void assertPlaying(MainActivity activity, String clip) {
        assertTrue(Host.clip(activity).endsWith(clip));
        assertTrue(Host.runUntil(activity.exoPlayer::isPlaying, 5_000));
        assertEquals(View.VISIBLE, activity.styledPlayerView.getVisibility());
        assertEquals(View.GONE, activity.bgImageView.getVisibility());
    }

    private static ImageView qrCode(MainActivity activity) {
        return (ImageView) Host.productColumn(activity, 0).getChildAt(0);
    }

    private static String text(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }
}
