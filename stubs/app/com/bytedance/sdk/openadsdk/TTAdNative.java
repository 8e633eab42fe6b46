/*
 * Stand-in for Pangle's ad loader: every ad is a placeholder view saying what it is, delivered
 * on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener {
        void onBannerAdLoad(View ad);
    }

    /**
     * This stub ignores the slot and the timeout and never calls onError or onTimeout, while
     * Pangle's loader can report both.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder("开屏广告"))));
    }

    public void loadBannerExpressAd(BannerAdListener listener) {
        handler.post(() -> listener.onBannerAdLoad(placeholder("横幅广告")));
    }

    /**
     * Shows an interstitial placeholder in a dialog; a tap closes it, then onClosed runs.
     */
    public void showInteractionExpressAd(Runnable onClosed) {
        Dialog dialog = new Dialog(context);
        View ad = placeholder("插屏广告（点击关闭）");
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }

    private TextView placeholder(String kind) {
        TextView view = new TextView(context);
        view.setText(kind + (TTAdSdk.personalRecommend ? " · 个性化" : " · 非个性化"));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF6D4C41);
        return view;
    }
}
