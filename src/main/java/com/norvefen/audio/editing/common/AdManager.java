/*
 * Holds the application context in a static field, so App must call init before any other method
 * runs. preferences and initSdk both read that context. The personal-ads flag lives in the ad
 * preferences file and is handed to the SDK both before init and on every change.
 */
package com.norvefen.audio.editing.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The ad SDK's entry: init, ad loaders, and the personal-ads flag, kept in preferences and handed
 * to the SDK.
 */
public class AdManager {
    private static final AdManager manager = new AdManager();
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static AdManager getManager() {
        return manager;
    }

    public static void initSdk(TTAdSdk.InitCallback callback) {
        TTAdSdk.setPersonalRecommend(isPersonalRecommend());
        TTAdSdk.init(context, callback);
    }

    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative(activity);
    }

    public static boolean isPersonalRecommend() {
        // Defaults to on until the user changes it.
        return preferences().getBoolean("personal_recommend", true);
    }

    public static void setPersonalRecommend(boolean personalRecommend) {
        preferences().edit().putBoolean("personal_recommend", personalRecommend).apply();
        // Applied to the SDK at once as well, not only at the next initSdk.
        TTAdSdk.setPersonalRecommend(personalRecommend);
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("ad", Context.MODE_PRIVATE);
    }
}
