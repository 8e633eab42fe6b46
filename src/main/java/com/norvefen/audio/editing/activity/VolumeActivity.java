/*
 * Scales every sample by the factor and keeps the rate and channels; loud samples saturate instead
 * of wrapping.
 */
package com.norvefen.audio.editing.activity;

import android.app.Activity;

import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

/**
 * Changes the loudness: every sample times the factor, clipped to 16 bits.
 */
public class VolumeActivity extends ToolActivity {
    public VolumeActivity() {
        super("音量调节", "volume", "音量");
    }

    public static void start(Activity activity, MediaModel media) {
        start(activity, VolumeActivity.class, media);
    }

    @Override
    protected Pcm process(Pcm audio, float factor) {
        short[] samples = new short[audio.samples.length];
        for (int i = 0; i < samples.length; i++) {
            // At factor 2.0, 20000 becomes 40000 and is clipped to 32767, and -20000 becomes
            // -40000 and is clipped to -32768.
            samples[i] = Pcm.clip(audio.samples[i] * factor);
        }
        return new Pcm(audio.rate, audio.channels, samples);
    }
}
