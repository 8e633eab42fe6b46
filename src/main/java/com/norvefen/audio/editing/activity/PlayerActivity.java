/*
 * Streams one audio in a loop from the "title" and "url" intent extras, with play/pause, a seek
 * bar and elapsed and total time labels. initView wires the controls, starts async preparation in
 * initPlayer and shows a loading dialog. onPrepared starts playback, hides the dialog, sets the
 * seek bar's max to the duration in milliseconds and starts ProgressThread, which copies the
 * player position into the bar. Each progress change refreshes both labels through formatTime. The
 * volatile flags link the UI thread and ProgressThread, and onDestroy clears playing and joins the
 * thread before releasing the player.
 */
package com.norvefen.audio.editing.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvefen.audio.editing.common.BaseAdActivity;

import peiyin.zhi.ying.editing.R;

public class PlayerActivity extends BaseAdActivity {
    @BindView(R.id.totalTime)
    TextView totalTime;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.proTime)
    TextView proTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.playorpause)
    ImageButton playOrPause;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    private MediaPlayer mediaPlayer;
    /**
     * volatile because ProgressThread reads playing from its own thread. paused records a user
     * pause so the toggle knows which way to switch.
     */
    private volatile boolean paused = false, playing = false;
    private ProgressThread progressThread;

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            this.mediaPlayer.reset();
            // Any failure here, including a null url extra that Uri.parse rejects, is caught and
            // only printed. onPrepared then never runs, so neither playback nor ProgressThread
            // starts.
            this.mediaPlayer.setDataSource(PlayerActivity.this, Uri.parse(url));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    dismissLoadingDialog();
                    playOrPause.setImageResource(R.mipmap.ic_pause);
                    int duration = mediaPlayer.getDuration();
                    // The bar's range is in milliseconds, the same unit as the positions
                    // ProgressThread writes and onStopTrackingTouch seeks to.
                    seekBar.setMax(duration);
                    playing = true;

                    progressThread = new ProgressThread();
                    progressThread.start();

                }
            });
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPlayClick() {
        playOrPause.setOnClickListener(new PlayClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerActivity.this.finish();
                // The player is stopped here, and onDestroy later releases it.
                mediaPlayer.stop();
            }
        });
        bindPlayClick();
        initPlayer();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and ProgressThread updates. The elapsed label uses the
                // player's position, not the bar's progress, so while the thumb is dragged it
                // still shows the playback time.
                int totalSeconds = mediaPlayer.getDuration() / 1000; //获取音频文件的总时间
                int currentPosition = mediaPlayer.getCurrentPosition(); //获取当前时间

                proTime.setText(formatTime(currentPosition / 1000));
                totalTime.setText(formatTime(totalSeconds));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the thumb is released, using the bar's progress as a
                // millisecond position.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
        showLoadingDialog("正在加载");

        showBanners(bannerView, bannerView2);

    }

    class ProgressThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Loops until onDestroy clears playing or the progress reaches the bar's max, calling
            // setProgress from this background thread on each pass.
            while (playing && seekBar.getProgress() < seekBar.getMax()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());

            }
        }
    }

    private class PlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            // Only the playorpause id acts, so the listener does nothing if it is attached to
            // another view.
            switch (v.getId()) {
                case R.id.playorpause:

                    // Pauses only when the player reports playing and no user pause is recorded.
                    // Every other state, including a user pause, calls start.
                    if (mediaPlayer.isPlaying() && !paused) {

                        mediaPlayer.pause();
                        paused = true;
                        playOrPause.setImageResource(R.mipmap.ic_play);
                    } else {

                        mediaPlayer.start();
                        paused = false;
                        playOrPause.setImageResource(R.mipmap.ic_pause);
                    }
                    break;
            }
        }

    }

    /**
     * Turns whole seconds into mm:ss, padding minutes and seconds below 10 with a zero. Minutes
     * are not capped at 59, so 75 gives "01:15", 605 gives "10:05", 3725 gives "62:05" and 7 gives
     * "00:07". Negative input falls through to "00:" plus the number, as in "00:-5".
     */
    public String formatTime(int time) {

        String min;
        String second;

        if (time >= 60) {

            if (time / 60 >= 0 && time / 60 < 10) {

                min = "0" + time / 60;

                if (time % 60 >= 0 && time % 60 < 10) {

                    second = "0" + time % 60;
                    return min + ":" + second;

                } else {
                    return min + ":" + (time % 60);
                }
            } else {

                if (time % 60 >= 0 && time % 60 < 10) {

                    second = "0" + time % 60;
                    return (time / 60) + ":" + second;

                } else {
                    return (time / 60) + ":" + (time % 60);
                }

            }


        } else {

            if (time >= 0 && time < 10) {

                return ("00:0" + time);
            } else {
                return ("00:" + time);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear playing and wait for ProgressThread to leave its loop before releasing the player.
        playing = false;
        // progressThread is null when the player never prepared, and then there is nothing to wait
        // for.
        if (progressThread != null) {
            try {
                // If the wait is interrupted, the interruption is ignored and release goes ahead
                // without waiting further.
                progressThread.join();
            } catch (InterruptedException ignored) {
            }
        }
        // stop is called only while playing. release always runs, and the player must not be used
        // after it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }
}
