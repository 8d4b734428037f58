package org.quavalor.shop.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.ui.fragment.tabs.product.ProductFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTopBarAndProductTab() {
        MainActivity activity = Host.start(null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_layout) instanceof ProductFragment);
        assertEquals(1, activity.currentItemId);
        System.out.println("state " + activity.exoPlayer.getPlaybackState() + " " + activity.exoPlayer.getCurrentMediaItem().localConfiguration.uri + " " + activity.exoPlayer.isPlaying());
        for (int i = 0; i < 20; i++) {
            Host.run(500);
            System.out.println("state " + activity.exoPlayer.getPlaybackState() + " " + activity.exoPlayer.getMediaItemCount() + " " + activity.exoPlayer.getCurrentMediaItem().localConfiguration.uri + " " + activity.exoPlayer.isPlaying() + " pos " + activity.exoPlayer.getCurrentPosition()+ " img " + activity.bgImageView.getVisibility() + " " + activity.bgImageView.getDrawable());
        }
    }
}
