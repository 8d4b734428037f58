/*
 * Robolectric test that starts MainActivity on item 1, opens the features tab, and checks the
 * feature rows and how the video pauses and resumes across tab switches. The rows are read by
 * position from the fragment in R.id.activity_layout. Host.runUntil polls for them because they
 * are not present right after the click.
 */
package org.quavalor.shop.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.ui.fragment.tabs.feature.recycler.FeaturesItem;

@RunWith(RobolectricTestRunner.class)
public class FeatureTabTest {

    @Test
    public void featuresShowPropertiesAndProductTabResumesTheVideo() {
        MainActivity activity = Host.start(1);
        Host.click(activity, "features");
        // Leaving the product tab must clear playWhenReady; the position is kept so the test can
        // later tell a resume from a restart.
        assertFalse(activity.exoPlayer.getPlayWhenReady());
        long paused = activity.exoPlayer.getCurrentPosition();
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.activity_layout).requireView();
        // The page's third child holds the RecyclerView as its first child; a change to that
        // layout order breaks these casts.
        RecyclerView rows = (RecyclerView) ((ViewGroup) page.getChildAt(2)).getChildAt(0);
        assertTrue(Host.runUntil(() -> rows.getChildCount() == 3, 5_000));
        Map<String, Integer> gravity = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            FeaturesItem row = (FeaturesItem) rows.getChildAt(i);
            // The mask keeps only the horizontal gravity bits, stored per title text.
            gravity.put(row.getTitleTV().getText().toString(), row.getDescriptionTV().getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
            // a divider under every row but the last
            assertEquals(i == 2, row.getLineView().getBackground() == null);
        }
        // The non-Latin title expects START, and the two Latin titles expect END.
        assertEquals(Gravity.START, (int) gravity.get("رنگ"));
        assertEquals(Gravity.END, (int) gravity.get("Power"));
        assertEquals(Gravity.END, (int) gravity.get("Bluetooth"));

        Host.click(activity, "product");
        assertTrue(Host.runUntil(activity.exoPlayer::isPlaying, 5_000));
        assertTrue(Host.clip(activity).endsWith("clip1.mp4"));
        // A position no earlier than the paused one shows playback went on from where it stopped.
        assertTrue(activity.exoPlayer.getCurrentPosition() >= paused);
        // the resumed video's end still moves on
        assertTrue(Host.runUntil(() -> Host.clip(activity).endsWith("clip2.mp4"), 10_000));
    }
}
