/*
 * Builds one row for each file in the works folder, reading its length from the WAV header, and
 * shares one MediaPlayer across all rows. onPlay and onMore are the adapter's callbacks. Both
 * reset the player before changing it, and the adapter's selected position marks the row now
 * playing, with -1 for none.
 */
package com.norvefen.audio.editing.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.audio.editing.adapter.LocalAudioAdapter;
import com.norvefen.audio.editing.base.BaseActivity;
import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import peiyin.zhi.ying.editing.R;

/**
 * Lists the works folder (type 2, the only type the app starts it with): a row plays or stops,
 * and its "more" offers delete.
 */
public class LocalAudioActivity extends BaseActivity implements LocalAudioAdapter.LocalAudioListener {
    /**
     * One player serves every row and is released in onDestroy. It is reset before each new
     * source, since setDataSource needs the idle state.
     */
    private final MediaPlayer player = new MediaPlayer();
    private LocalAudioAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_audio;
    }

    @Override
    protected void initView() {
        initTopBar(getIntent().getStringExtra("title"));
        List<MediaModel> works = new ArrayList<>();
        for (File file : Pcm.worksDir(this).listFiles()) {
            try {
                // A file whose header cannot be read is left out of the list rather than stopping
                // the whole list.
                works.add(new MediaModel(Uri.fromFile(file).toString(), file.getName(), Pcm.durationMs(file), file.length(), file.lastModified()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalAudioAdapter(works).setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onPlay(MediaModel localAudio, int selectedPosition, int targetPosition) {
        player.reset();
        // Tapping the row that is already playing stops it: the reset above has already ended
        // playback, so only the mark is cleared.
        if (selectedPosition == targetPosition) {
            adapter.setSelectedPosition(-1);
            return;
        }
        try {
            player.setDataSource(this, Uri.parse(localAudio.getPath()));
            player.prepare();
            player.start();
            adapter.setSelectedPosition(targetPosition);
        } catch (IOException e) {
            Toast.makeText(this, "无法播放：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMore(MediaModel localAudio) {
        new AlertDialog.Builder(this).setTitle(localAudio.getName()).setItems(new String[]{"删除"}, (dialog, which) -> {
            player.reset();
            adapter.setSelectedPosition(-1);
            // The path is a file uri built in initView, so its path part names the file on disk.
            new File(Uri.parse(localAudio.getPath()).getPath()).delete();
            adapter.remove(localAudio);
        }).show();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
