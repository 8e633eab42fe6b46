/*
 * Runs the shared flow of the Home tools. start puts the picked media in the intent. initView
 * reads it back and sets up the factor bar. save decodes the audio, runs the subclass's process
 * and writes the result off the UI thread. Subclasses pass a title, a tool id that goes into the
 * file name, and a factor label, with null hiding the bar. The listener is set before setProgress
 * so that call can fill the label.
 */
package com.norvefen.audio.editing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvefen.audio.editing.base.BaseActivity;
import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

import java.io.IOException;
import java.util.Locale;

import peiyin.zhi.ying.editing.R;

/**
 * A Home tool on the picked audio: a factor from 0.5 to 2.0 (none for the format tool), and save,
 * which writes the changed audio as a new file in the works folder.
 */
public abstract class ToolActivity extends BaseActivity {
    private final String title;
    private final String tool;
    private final String factorName;
    protected MediaModel media;
    protected SeekBar factorBar;

    protected ToolActivity(String title, String tool, String factorName) {
        this.title = title;
        this.tool = tool;
        this.factorName = factorName;
    }

    static void start(Activity activity, Class<? extends ToolActivity> tool, MediaModel media) {
        activity.startActivity(new Intent(activity, tool).putExtra("media", media));
    }

    /**
     * Runs on the save thread, not the UI thread. An IOException's message becomes the failure
     * toast.
     */
    protected abstract Pcm process(Pcm audio, float factor) throws IOException;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool;
    }

    @Override
    protected void initView() {
        media = (MediaModel) getIntent().getSerializableExtra("media");
        initTopBar(title);
        ((TextView) findViewById(R.id.name)).setText(media.getName());
        TextView factorLabel = findViewById(R.id.factor_label);
        factorBar = findViewById(R.id.factor);
        factorBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                factorLabel.setText(String.format(Locale.US, "%s %.1fx", factorName, factor()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Progress 5 is factor 1.0, which leaves the audio unchanged.
        factorBar.setProgress(5);
        if (factorName == null) {
            factorLabel.setVisibility(View.GONE);
            factorBar.setVisibility(View.GONE);
        }
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private float factor() {
        // Progress p maps to 0.5 + p/10: 0 gives 0.5, 5 gives 1.0 and 15 gives 2.0.
        return 0.5f + factorBar.getProgress() / 10f;
    }

    private void save() {
        // The factor is read on the UI thread before the thread starts, so the worker never
        // touches the SeekBar.
        float factor = factor();
        showLoadingDialog("正在处理");
        new Thread(() -> {
            String message;
            try {
                // The whole file is decoded into memory, processed and saved in one pass.
                Pcm audio = process(Pcm.read(this, Uri.parse(media.getPath())), factor);
                message = "已保存到我的作品：" + audio.save(this, media.getName(), tool).getName();
            } catch (IOException e) {
                message = "处理失败：" + e.getMessage();
            }
            // An effectively final copy, since the lambda cannot capture message, which is
            // assigned in two places.
            String result = message;
            runOnUiThread(() -> {
                dismissLoadingDialog();
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            });
        }).start();
    }
}
