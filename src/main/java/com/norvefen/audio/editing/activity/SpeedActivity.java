/*
 * Resamples by dropping or repeating whole frames at the same rate, which changes length and pitch
 * together.
 */
package com.norvefen.audio.editing.activity;

import android.app.Activity;

import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

/**
 * Changes the speed: at factor 2 the audio lasts half as long.
 */
public class SpeedActivity extends ToolActivity {
    public SpeedActivity() {
        super("变速", "speed", "速度");
    }

    public static void start(Activity activity, MediaModel media) {
        start(activity, SpeedActivity.class, media);
    }

    @Override
    protected Pcm process(Pcm audio, float factor) {
        // The output frame count is the input frames divided by factor: 1000 frames give 500 at
        // 2.0 and 2000 at 0.5.
        int frames = (int) (audio.samples.length / audio.channels / factor);
        short[] samples = new short[frames * audio.channels];
        for (int i = 0; i < samples.length; i++) {
            // Output frame n takes input frame n times factor, truncated, from the same channel.
            samples[i] = audio.samples[(int) (i / audio.channels * factor) * audio.channels + i % audio.channels];
        }
        return new Pcm(audio.rate, audio.channels, samples);
    }
}
