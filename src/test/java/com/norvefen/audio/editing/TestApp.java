/*
 * Puts fixed ad state into the static fields after the app's own startup.
 */
package com.norvefen.audio.editing;

import com.norvefen.audio.editing.common.AppConfig;
import com.norvefen.audio.editing.common.BaseAdActivity;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as Robolectric runs it (found by name beside App). Each test is a new process: the ad
 * state starts from its defaults, and the device has the shared storage that Robolectric leaves
 * out and Environment.isExternalStorageManager() reads.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // super runs first so that these values overwrite whatever App.onCreate leaves in the same
        // fields.
        super.onCreate();
        ShadowEnvironment.addExternalDir("sdcard");
        AppConfig.adClosed = false;
        AppConfig.configKey = "audio_editing_config";
        BaseAdActivity.adIntervalMs = 60000;
        BaseAdActivity.lastAdTime = 0L;
        BaseAdActivity.coldStart = true;
    }
}
