/*
 * Stores the application context in AdManager at process start, before any screen runs, so its
 * preference reads and SDK init have a context.
 */
package com.norvefen.audio.editing;

import android.app.Application;

import com.norvefen.audio.editing.common.AdManager;

/**
 * Hands the application context to AdManager.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.init(this);
    }
}
