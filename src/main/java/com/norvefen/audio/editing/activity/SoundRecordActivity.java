/*
 * Records 16-bit mono at 44100 Hz. The button starts recording once microphone permission is
 * granted. A background thread reads into memory until the flag is cleared, then saves through Pcm
 * and reports the result on the UI thread. The volatile recording flag is the only link between
 * the button, onDestroy and that thread.
 */
package com.norvefen.audio.editing.activity;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.TextView;
import android.widget.Toast;

import com.norvefen.audio.editing.base.BaseActivity;
import com.norvefen.audio.editing.util.Pcm;
import com.norvefen.audio.editing.util.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import peiyin.zhi.ying.editing.R;

/**
 * Records from the microphone; stop saves the recording as a WAV in the works folder.
 */
public class SoundRecordActivity extends BaseActivity {
    private static final int RATE = 44100;
    /**
     * Written on the UI thread and read by the recording thread. volatile makes the cleared value
     * visible there, so the loop ends.
     */
    private volatile boolean recording;
    private TextView recordButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        initTopBar("录音");
        recordButton = findViewById(R.id.record_button);
        recordButton.setOnClickListener(v -> {
            if (recording) {
                recording = false;
            } else {
                PermissionUtil.request(this, this::startRecording, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    private void startRecording() {
        // The minimum buffer for this format sizes both the AudioRecord and each read.
        int bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        recorder.startRecording();
        recording = true;
        recordButton.setText("停止录音");
        new Thread(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = recorder.read(buffer, 0, buffer.length);
                // A negative read, which is an error code, writes nothing.
                out.write(buffer, 0, Math.max(read, 0));
            }
            recorder.stop();
            recorder.release();
            String message;
            try {
                // The bytes are little-endian 16-bit samples, as Pcm.of expects. The file name is
                // built from the given name and the record tool id.
                message = "已保存到我的作品：" + Pcm.of(RATE, 1, out.toByteArray()).save(this, "录音", "record").getName();
            } catch (IOException e) {
                message = "保存失败：" + e.getMessage();
            }
            String result = message;
            runOnUiThread(() -> {
                recordButton.setText("开始录音");
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen also ends the loop, and whatever was recorded is still saved.
        recording = false;
        super.onDestroy();
    }
}
