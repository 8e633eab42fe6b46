/*
 * Banners and interval ads both check AppConfig.adClosed first. The interval state is static, so
 * it spans every screen in the process: one clock, started by the first request, limits interval
 * ads app-wide.
 */
package com.norvefen.audio.editing.common;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.norvefen.audio.editing.base.BaseActivity;

/**
 * A screen with banners, and the interval-ad state that the splash sets.
 */
public abstract class BaseAdActivity extends BaseActivity {
    public static long adIntervalMs = 60 * 1000;
    /**
     * The elapsedRealtime of the last ad or cold-start request. That clock keeps counting through
     * sleep and ignores changes to the wall clock.
     */
    public static long lastAdTime = 0L;
    public static boolean coldStart = true;

    /**
     * Whether the top container gets a banner too.
     */
    protected boolean isTopBarVisible() {
        return false;
    }

    /**
     * Puts a banner in each container while ads are on; otherwise the containers hide.
     */
    protected void showBanners(FrameLayout top, FrameLayout bottom) {
        showBanner(top, isTopBarVisible() && !AppConfig.adClosed);
        showBanner(bottom, !AppConfig.adClosed);
    }

    private void showBanner(FrameLayout container, boolean on) {
        container.setVisibility(on ? View.VISIBLE : View.GONE);
        if (on) {
            AdManager.getManager().createAdNative(this).loadBannerExpressAd(ad -> {
                // Replaces whatever the container held, so a reload never stacks banners.
                container.removeAllViews();
                container.addView(ad);
            });
        }
    }

    /**
     * Runs action, after an interval ad when one is due: none at a cold start, which starts the
     * clock, then at most one per adIntervalMs.
     */
    public static void runAfterIntervalAd(Activity activity, Runnable action) {
        long now = SystemClock.elapsedRealtime();
        // With the default 60 s, a request 30 s after the last ad runs at once, while one 61 s
        // after shows an ad first. When ads are closed, the action runs without moving the clock.
        if (coldStart || AppConfig.adClosed || now - lastAdTime < adIntervalMs) {
            if (coldStart) {
                coldStart = false;
                lastAdTime = now;
            }
            action.run();
        } else {
            // The clock restarts when the ad is requested, before it is shown, and the action is
            // handed to the ad call to run afterward.
            lastAdTime = now;
            AdManager.getManager().createAdNative(activity).showInteractionExpressAd(action);
        }
    }
}
