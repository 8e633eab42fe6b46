/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt): init succeeds at once and keeps
 * the personal-ads flag that its placeholder ads show.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static boolean initSuccess;
    static boolean personalRecommend = true;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * This stub ignores the context and always succeeds at once, while Pangle's init can call
     * fail.
     */
    public static void init(Context context, InitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setPersonalRecommend(boolean personalRecommend) {
        TTAdSdk.personalRecommend = personalRecommend;
    }
}
