/*
 * Plain static fields that are never saved, so values set at runtime last only as long as the
 * process.
 */
package com.norvefen.audio.editing.common;

/**
 * Ad flags set by the splash from the remote config, and the app's config keys. The splash takes
 * the package-name fallback when the config key is "1" or the splash code id is empty.
 */
public class AppConfig {
    /**
     * When true, BaseAdActivity hides the banners and skips interval ads.
     */
    public static boolean adClosed;
    public static int vacation;
    public static String umengAppKey = "audio_editing_umeng";
    public static String configKey = "audio_editing_config";
    public static String splashCodeId = "887000001";
    /**
     * Filled by the setters below and null until they are called.
     */
    public static String appName, huawei, vivo, xiaomi, oppo, three;

    public static String getConfigKey() {
        return configKey;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
