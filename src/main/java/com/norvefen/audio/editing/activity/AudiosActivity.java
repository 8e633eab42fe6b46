/*
 * Passes the decoded audio through unchanged, so ToolActivity's save rewrites it as a 16-bit WAV.
 * The null factor name hides the factor bar.
 */
package com.norvefen.audio.editing.activity;

import android.app.Activity;

import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

/**
 * Format conversion: the picked audio, WAV or MP3, saved as WAV.
 */
public class AudiosActivity extends ToolActivity {
    public AudiosActivity() {
        super("格式转换", "wav", null);
    }

    public static void start(Activity activity, MediaModel media) {
        start(activity, AudiosActivity.class, media);
    }

    @Override
    protected Pcm process(Pcm audio, float factor) {
        return audio;
    }
}
