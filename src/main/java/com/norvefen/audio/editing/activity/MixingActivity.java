/*
 * Two things share the music list: a preview MediaPlayer that loops an asset when its row is
 * tapped, and process, which mixes the track the adapter marks as used into the picked audio. The
 * used mark, not the playing one, decides the mix. When no track is marked, process throws, and
 * ToolActivity shows the message as a toast.
 */
package com.norvefen.audio.editing.activity;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.audio.editing.adapter.MusicAdapter;
import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

import java.io.IOException;
import java.util.Arrays;

import peiyin.zhi.ying.editing.R;

/**
 * Music mixing: the background music marked as used, from the app's assets/music, looped under
 * the picked audio at the chosen volume.
 */
public class MixingActivity extends ToolActivity {
    private MusicAdapter adapter;
    private MediaPlayer player;

    public MixingActivity() {
        super("配乐", "mix", "背景音量");
    }

    public static void start(Activity activity, MediaModel media) {
        start(activity, MixingActivity.class, media);
    }

    @Override
    protected void initView() {
        super.initView();
        player = new MediaPlayer();
        RecyclerView list = findViewById(R.id.list);
        list.setVisibility(RecyclerView.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(this));
        try {
            adapter = new MusicAdapter(Arrays.asList(getAssets().list("music")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        list.setAdapter(adapter.setListener((audio, playing, target) -> {
            player.reset();
            // Tapping the row that is playing stops the preview and clears the mark.
            if (playing == target) {
                adapter.setPlayingPosition(-1);
                return;
            }
            // openFd gives the asset's offset and length inside the package file, so the player
            // reads only that range.
            try (AssetFileDescriptor music = getAssets().openFd("music/" + audio)) {
                player.setDataSource(music.getFileDescriptor(), music.getStartOffset(), music.getLength());
                player.setLooping(true);
                player.prepare();
                player.start();
                adapter.setPlayingPosition(target);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    protected Pcm process(Pcm audio, float factor) throws IOException {
        int used = adapter.getUsedPosition();
        if (used == -1) {
            throw new IOException("请先选择一首背景音乐");
        }
        Pcm music = Pcm.read(getAssets().open("music/" + adapter.getItem(used)));
        int musicFrames = music.samples.length / music.channels;
        short[] samples = new short[audio.samples.length];
        for (int i = 0; i < samples.length; i++) {
            // Maps each output frame to the music frame at the same moment, scaled by the two
            // rates and wrapped so the music loops; the long product keeps frame times rate from
            // overflowing int. With audio at 44100, music at 22050 and 1000 music frames, output
            // frame 4000 reads music frame 2000 % 1000 = 0.
            int frame = (int) ((long) (i / audio.channels) * music.rate / audio.rate % musicFrames);
            // Mono music feeds every output channel, and music channels beyond the audio's own are
            // ignored.
            int channel = Math.min(i % audio.channels, music.channels - 1);
            // The music sample is scaled by the volume factor, added to the audio sample and
            // clipped to 16 bits.
            samples[i] = Pcm.clip(audio.samples[i] + music.samples[frame * music.channels + channel] * factor);
        }
        return new Pcm(audio.rate, audio.channels, samples);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
