package org.quavalor.shop.sample;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The host's part of a start under Robolectric, as a device gives it: Retrofit's callbacks on the
 * main looper, a pass-through decoder for the catalog's clips, and the main looper driven in the
 * host's time.
 */
final class Host {

    static MainActivity start(Integer selectedItem) {
        System.setProperty("java.vm.name", "Dalvik");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 36))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        ShadowMediaCodec.addDecoder("host.avc.decoder",
                new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (selectedItem != null) intent.putExtra("selected_item", selectedItem);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runUntil(() -> activity.currentItemId != -1, 10_000);
        return activity;
    }

    /** Drives the main looper through ms of the host's time, letting other threads run between steps. */
    static void run(long ms) {
        runUntil(() -> false, ms);
    }

    static boolean runUntil(BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 20) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** Clicks a control by the name a user gives it, then lets the screen settle. */
    static void click(MainActivity activity, String name) {
        ViewGroup left = (ViewGroup) activity.topBar.getChildAt(0);
        ViewGroup tabs = activity.topBar.getProductTabs();
        View view;
        switch (name) {
            case "comments": view = tabs.getChildAt(0); break;
            case "features": view = tabs.getChildAt(1); break;
            case "product": view = tabs.getChildAt(2); break;
            case "home": view = left.getChildAt(1); break;
            case "search": view = left.getChildAt(2); break;
            default: view = mediaControls(activity).getChildAt(
                    java.util.Arrays.asList("previous", "play", "next", "back").indexOf(name));
        }
        view.performClick();
        run(1000);
    }

    /** The address of the clip in the player. */
    static String clip(MainActivity activity) {
        return activity.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** ProductFragment's row of previous, play, next and back. */
    static ViewGroup mediaControls(MainActivity activity) {
        return (ViewGroup) productColumn(activity, 1).getChildAt(4);
    }

    /** ProductFragment's columns: 0 the QR code and its caption, 1 the product's details. */
    static ViewGroup productColumn(MainActivity activity, int column) {
        ViewGroup content = (ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(org.quavalor.shop.R.id.activity_layout).requireView();
        return (ViewGroup) content.getChildAt(column);
    }
}
