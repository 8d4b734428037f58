/*
 * Robolectric tests of MainActivity driven through Host. They cover the default start, the
 * navigation clicks that swap in NotImplementedFragment and pause the player or finish the
 * activity, and the focus animations on a tab and on the QR code. Each test starts a fresh
 * activity and advances host time with Host.run, so animations of 300 ms have ended before values
 * are read.
 */
package org.quavalor.shop.sample;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.ui.fragment.tabs.NotImplementedFragment;
import org.quavalor.shop.sample.ui.fragment.tabs.product.ProductFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTopBarAndProductTab() {
        // Null adds no selected_item extra, yet the activity is expected to land on item 1.
        MainActivity activity = Host.start(null);
        assertEquals(1, activity.currentItemId);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_layout) instanceof ProductFragment);
        assertEquals(View.VISIBLE, activity.bgProductSurface.getVisibility());
        // logo, home and search; comments, features and product
        assertEquals(3, ((ViewGroup) activity.topBar.getChildAt(0)).getChildCount());
        assertEquals(3, activity.topBar.getProductTabs().getChildCount());
    }

    @Test
    public void otherTabsShowThePlaceholderAndPause() {
        MainActivity activity = Host.start(1);
        // Search swaps the placeholder into the content area and pauses the player without
        // finishing the activity.
        Host.click(activity, "search");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_layout) instanceof NotImplementedFragment);
        assertFalse(activity.exoPlayer.getPlayWhenReady());
        assertFalse(activity.isFinishing());
        // Comments, unlike search, finishes the activity.
        Host.click(activity, "comments");
        assertTrue(activity.isFinishing());
        // Finishing alone does not run onDestroy here, so it is called through the
        // instrumentation; the player must then be back in STATE_IDLE.
        getInstrumentation().callActivityOnDestroy(activity);
        assertEquals(Player.STATE_IDLE, activity.exoPlayer.getPlaybackState());

        // A second, separate activity checks that home also finishes while the placeholder is
        // shown.
        MainActivity home = Host.start(1);
        Host.click(home, "home");
        assertTrue(home.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.activity_layout) instanceof NotImplementedFragment);
    }

    @Test
    public void focusedTabRisesAndQrCodeGrows() {
        MainActivity activity = Host.start(1);
        ViewGroup tab = (ViewGroup) activity.topBar.getProductTabs().getChildAt(1);
        View icon = ((ViewGroup) tab.getChildAt(0)).getChildAt(0);
        View label = ((ViewGroup) tab.getChildAt(0)).getChildAt(1);
        // The focus listener is called directly, so the check does not depend on how focus moves
        // in the test window.
        tab.getOnFocusChangeListener().onFocusChange(tab, true);
        // 500 ms of host time covers the 300 ms animation.
        Host.run(500);
        // Focus lifts the icon (negative translation) and fades in the label and the tab's second
        // child fully.
        assertTrue(icon.getTranslationY() < 0);
        assertEquals(1f, label.getAlpha(), 0f);
        assertEquals(1f, tab.getChildAt(1).getAlpha(), 0f);
        tab.getOnFocusChangeListener().onFocusChange(tab, false);
        Host.run(500);
        assertEquals(0f, icon.getTranslationY(), 0f);
        assertEquals(0f, label.getAlpha(), 0f);

        View qr = Host.productColumn(activity, 0).getChildAt(0);
        qr.getOnFocusChangeListener().onFocusChange(qr, true);
        Host.run(500);
        // Focus scales the QR code to 2, and losing focus returns it to 1.
        assertEquals(2f, qr.getScaleX(), 0f);
        qr.getOnFocusChangeListener().onFocusChange(qr, false);
        Host.run(500);
        assertEquals(1f, qr.getScaleY(), 0f);
    }
}
