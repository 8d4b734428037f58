/*
 * Runs the shop's main screen, which swaps tab fragments into one container while one ExoPlayer
 * plays video behind them. onCreate reads the selected item from the launching intent, binds the
 * views and calls init. init builds the player and its state listener, sets the top bar handler
 * that picks a fragment and background for each tab id, and commits a ProductFragment as the first
 * tab. setUpVideo plays a URL on the shared player, and setOnVideoFinished stores the callback
 * that the listener runs when playback ends. The player stays alive until onDestroy releases it.
 */
package org.quavalor.shop.sample;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.ui.common_ui.topbar.TopBar;
import org.quavalor.shop.sample.ui.fragment.tabs.NotImplementedFragment;
import org.quavalor.shop.sample.ui.fragment.tabs.feature.FeatureFragment;
import org.quavalor.shop.sample.ui.fragment.tabs.product.OnVideoFinished;
import org.quavalor.shop.sample.ui.fragment.tabs.product.ProductFragment;
import org.quavalor.shop.sample.utils.animation.LayoutParamsUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Only setOnVideoFinished sets this, and the STATE_ENDED branch of the player listener calls
     * it.
     */
    private OnVideoFinished onVideoFinished;
    private ImageView loadingView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public ExoPlayer exoPlayer;
    public StyledPlayerView styledPlayerView;
    public ImageView bgProductSurface, bgImageView, homeLeftBg;
    public TopBar topBar;
    public LayoutParamsUtils layoutParamsUtils;
    public int currentItemId = -1;
    public boolean shouldContinue = false;
    public int shopLinkFromIntent = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only on a fresh start; after a recreation with saved state the field
        // keeps its default of 1. If the extras lack the key, Bundle.getInt returns 0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                shopLinkFromIntent = 1;
            } else {
                shopLinkFromIntent = extras.getInt("selected_item");
            }
        }
        // The views must be looked up after setContentView and before init, which uses
        // styledPlayerView, bgProductSurface and homeLeftBg.
        setContentView(R.layout.activity_main);
        styledPlayerView = findViewById(R.id.exoplayer_view);
        bgProductSurface = findViewById(R.id.bg_rec);
        bgImageView = findViewById(R.id.image_view);
        homeLeftBg = findViewById(R.id.home_left_bg);
        init();
    }

    public void setUpVideo(String url) {
        playVideo(Uri.parse(url));
        // Makes the player view non-focusable, so it does not take focus.
        styledPlayerView.setFocusable(false);
    }

    private void init() {
        exoPlayer = new ExoPlayer.Builder(this).build();
        // While buffering, this shows loadingView with the playerspinner drawable loaded through
        // Glide. When playback ends it runs the stored callback, then hides the view. Any other
        // state hides it. loadingView is assigned further down in init.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                if (playbackState == Player.STATE_BUFFERING) {
                    loadingView.setVisibility(View.VISIBLE);
                    Glide.with(MainActivity.this).
                            load(R.drawable.playerspinner).
                            into(loadingView);
                } else if (playbackState == Player.STATE_ENDED) {
                    onVideoFinished.finished();
                    loadingView.setVisibility(View.INVISIBLE);
                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        });
        styledPlayerView.setPlayer(exoPlayer);
        layoutParamsUtils = new LayoutParamsUtils();
        fragmentManager = getSupportFragmentManager();
        loadingView = findViewById(R.id.loadingView);
        topBar = findViewById(R.id.top_bar);
        // Each click opens a new transaction, which is committed after the switch. Id 0 shows
        // products, 2 shows features, 4 shows the placeholder, and 1 and 3 also finish the
        // activity. Any other id commits an empty transaction.
        topBar.setOnTopBarItemClickListener(itemId -> {
            fragmentTransaction = fragmentManager.beginTransaction();
            switch (itemId) {
                case 0:
                    System.out.println("load product frag");
                    fragmentTransaction.replace(R.id.activity_layout, new ProductFragment());
                    // Only the product tab uses rectangle_bg and leaves the player running. The
                    // other tabs use rectangle_bg2 and pause it.
                    bgProductSurface.setImageDrawable(getResources().getDrawable(R.drawable.rectangle_bg));
                    bgProductSurface.setVisibility(View.VISIBLE);
                    homeLeftBg.setVisibility(View.GONE);
                    break;
                case 3:
                case 1:
                    finish();
                    // falls through: these tabs also show the placeholder fragment
                case 4:
                    fragmentTransaction.replace(R.id.activity_layout, new NotImplementedFragment());
                    bgProductSurface.setImageDrawable(getResources().getDrawable(R.drawable.rectangle_bg2));
                    exoPlayer.pause();
                    homeLeftBg.setVisibility(View.GONE);
                    break;
                case 2:
                    System.out.println("loat features frag");
                    // Set only when the features tab is chosen, and never cleared in this class.
                    shouldContinue = true;
                    exoPlayer.pause();
                    fragmentTransaction.replace(R.id.activity_layout, new FeatureFragment());
                    bgProductSurface.setImageDrawable(getResources().getDrawable(R.drawable.rectangle_bg2));
                    homeLeftBg.setVisibility(View.GONE);
                    break;
            }
            fragmentTransaction.commit();
        });
        // The first tab is the product fragment. The player view starts hidden.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_layout, new ProductFragment());
        styledPlayerView.setVisibility(View.INVISIBLE);
        homeLeftBg.setVisibility(View.GONE);
        bgProductSurface.setImageDrawable(getResources().getDrawable(R.drawable.rectangle_bg));
        fragmentTransaction.commit();
    }

    private void playVideo(Uri uri) {
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // setMediaItem replaces the playlist, so each setUpVideo call plays its own item.
        exoPlayer.setMediaItem(mediaItem);
        // prepare must come before play so the item loads. Loading moves the player through
        // buffering, which shows the spinner.
        exoPlayer.prepare();
        exoPlayer.play();
    }

    @Override
    public void onBackPressed() {
        // The player is paused here and released in onDestroy.
        super.onBackPressed();
        // The pause runs after the superclass handles the back press, which may already be
        // finishing the activity.
        exoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player can't be used again, so this must run last in the activity's
        // life.
        exoPlayer.release();
    }

    /**
     * Each call replaces any earlier callback, so only one listener is told when a video ends.
     */
    public void setOnVideoFinished (OnVideoFinished onVideoFinished) {
        this.onVideoFinished = onVideoFinished;
    }
}
