/*
 * Stand-in for a Pangle splash ad: a placeholder view; onAdShow, then onAdTimeOver after a
 * three-second countdown, or onAdSkip when it is tapped.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    /**
     * This stub always returns 0 here, and setDownloadListener below keeps nothing. Pangle gives
     * each ad's own type and reports download progress to the listener.
     */
    public int getInteractionType() {
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeOver = listener::onAdTimeOver;
        handler.post(() -> listener.onAdShow(view, 0));
        handler.postDelayed(timeOver, 3000);
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
    }
}
