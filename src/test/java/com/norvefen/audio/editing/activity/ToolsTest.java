/*
 * Exercises the four audio tools, the home buttons that open them and the recorder, end to end. A
 * WAV of known samples is built with Pcm and handed to a tool as a MediaModel. The tool saves, and
 * the saved work is read back and compared sample by sample. The helpers build the input, set the
 * tool's factor bar, tap save, wait for the tool's toast and list the works folder in sorted
 * order. Each test runs in a new process, so the works folder starts empty.
 */
package com.norvefen.audio.editing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.Waits;
import com.norvefen.audio.editing.util.Pcm;
import com.quexin.pickmedialib.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A picked file: these samples in a WAV outside the works folder. */
    private MediaModel picked(short... samples) throws Exception {
        // The file is moved out to the cache so that the works folder holds only what the tool
        // saves; renameTo must succeed for that.
        File file = new Pcm(8000, 1, samples).save(context, "voice.wav", "src");
        File outside = new File(context.getCacheDir(), "voice.wav");
        assertTrue(file.renameTo(outside));
        // The path is the file URI as a string; the home test parses it back into the picked URI.
        return new MediaModel(Uri.fromFile(outside).toString(), outside.getName(), 0, outside.length(), 0);
    }

    private static short[] ramp(int length) {
        short[] samples = new short[length];
        // Values step by 2 and wrap at 20000, so sample i is 2i for i below 10000 (for example
        // 2468 at 1234), and neighbouring samples always differ.
        for (int i = 0; i < length; i++) samples[i] = (short) (i * 2 % 20000);
        return samples;
    }

    private Activity tool(Class<? extends Activity> tool, MediaModel media, int progress) {
        Activity activity = Robolectric.buildActivity(tool, new Intent().putExtra("media", media)).setup().get();
        ((SeekBar) activity.findViewById(R.id.factor)).setProgress(progress);
        return activity;
    }

    /** Saves, waits for the tool's message, returns the works. */
    private File[] save(Activity tool) throws Exception {
        // Clearing toasts first makes the wait end only on this save's message.
        ShadowToast.reset();
        tool.findViewById(R.id.save).performClick();
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] works = Pcm.worksDir(context).listFiles();
        // listFiles has no set order; sorting makes index 0 the same on every run.
        Arrays.sort(works);
        return works;
    }

    private Pcm read(File file) throws Exception {
        return Pcm.read(context, Uri.fromFile(file));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; returns the screen that this started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps an icon of a row; returns the icon it shows then. */
    private static int tap(RecyclerView list, int position, int id) {
        // The holder is looked up again after idling because the click can rebind the row.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeButtonsAskPermissionPickAudioAndOpenTheirTool() throws Exception {
        MediaModel media = picked(ramp(10));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and tools are matched by index.
        int[] buttons = {R.id.speed, R.id.music, R.id.adjust, R.id.format};
        Class<?>[] tools = {SpeedActivity.class, MixingActivity.class, VolumeActivity.class, AudiosActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent pick = click(main, buttons[i]);
            assertEquals("audio/*", pick.getType());
            // The picked result carries only the URI, yet the opened tool gets a MediaModel named
            // after the file.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(media.getPath())));
            idle();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(tools[i].getName(), opened.getComponent().getClassName());
            assertEquals("voice.wav", ((MediaModel) opened.getSerializableExtra("media")).getName());
        }
        // a cancelled pick opens nothing
        shadowOf(main).receiveResult(click(main, R.id.speed), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The record button starts its screen with no picker.
        assertEquals(SoundRecordActivity.class.getName(), click(main, R.id.record).getComponent().getClassName());
        // without all-files access the system screen for it opens first, with request code 1025
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ERRORED);
        main.findViewById(R.id.speed).performClick();
        idle();
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals(1025, asked.requestCode);
    }

    @Test
    public void speedTwiceAsFastIsHalfAsLong() throws Exception {
        short[] voice = ramp(8000);
        // Progress 15 gives double speed here: 8000 samples become 4000, and output 1234 equals
        // input 2468, so every second sample is kept.
        Pcm fast = read(save(tool(SpeedActivity.class, picked(voice), 15))[0]);
        assertEquals(4000, fast.samples.length);
        assertEquals(voice[2 * 1234], fast.samples[1234]);
    }

    @Test
    public void halfVolumeIsHalfTheAmplitudeAndEachSaveIsANewFile() throws Exception {
        short[] voice = ramp(8000);
        // Progress 0 halves the volume: sample 4321 holds 8642 and comes back as 4321.
        Activity volume = tool(VolumeActivity.class, picked(voice), 0);
        // a second tap before the first save ends: two works, and no loading tip stays
        volume.findViewById(R.id.save).performClick();
        save(volume);
        File dir = Pcm.worksDir(context);
        // Both works must exist and every shown dialog must be closed before checking.
        Waits.until(() -> dir.list().length == 2 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        File[] works = dir.listFiles();
        for (File work : works) {
            Pcm quiet = read(work);
            assertEquals(voice[4321] / 2, quiet.samples[4321]);
            // The volume change keeps the length.
            assertEquals(voice.length, quiet.samples.length);
        }
    }

    @Test
    public void mixingNeedsAUsedMusicThenHoldsBoth() throws Exception {
        // The music list items report 2000 ms each.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        short[] voice = ramp(20000);
        Activity mixing = tool(MixingActivity.class, picked(voice), 5);
        // Without a chosen music, nothing is written.
        assertEquals(0, save(mixing).length);
        assertEquals("处理失败：请先选择一首背景音乐", ShadowToast.getTextOfLatestToast());
        RecyclerView music = mixing.findViewById(R.id.list);
        // preview play/stop, and the used mark that moves or clears
        assertEquals(R.mipmap.ic_pause, tap(music, 1, R.id.iv_item1));
        assertEquals(R.mipmap.ic_play, tap(music, 1, R.id.iv_item1));
        // The first tap marks row 0 used, the second clears it, and tapping row 1 moves the mark
        // there.
        tap(music, 0, R.id.iv_item2);
        assertEquals(R.mipmap.ic_music_used_not, tap(music, 0, R.id.iv_item2));
        assertEquals(R.mipmap.ic_music_used, tap(music, 1, R.id.iv_item2));
        Pcm mix = read(save(mixing)[0]);
        // The bundled calm.wav is the expected music; it loops by index modulo its length, and the
        // sum is clipped by Pcm.clip.
        Pcm calm = Pcm.read(context.getAssets().open("music/calm.wav"));
        assertEquals(voice.length, mix.samples.length);
        // Sample 19999 checks the far end, where the music has looped if it is shorter than the
        // voice.
        for (int i : new int[]{100, 5000, 19999}) {
            assertEquals(Pcm.clip(voice[i] + calm.samples[i % calm.samples.length]), mix.samples[i]);
        }
    }

    @Test
    public void formatGivesAWavOfTheSameSound() throws Exception {
        File mp3 = new File(context.getCacheDir(), "tone.mp3");
        // The test resource is copied to a file so that it can be given as a file URI.
        try (InputStream in = getClass().getResourceAsStream("/tone.mp3"); FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(in.readAllBytes());
        }
        Pcm wav = read(save(tool(AudiosActivity.class, new MediaModel(Uri.fromFile(mp3).toString(), "tone.mp3", 0, 0, 0), 5))[0]);
        assertEquals(44100, wav.rate);
        assertEquals(1, wav.channels);
        // At 44100 Hz mono, 22050 to 26000 samples is between 0.5 s and about 0.59 s.
        assertTrue(wav.samples.length > 22050 && wav.samples.length < 26000);
        int peak = 0;
        for (short sample : wav.samples) peak = Math.max(peak, Math.abs(sample));
        // The peak must stay within 7000 to 9000, so the level survives the conversion.
        assertTrue("peak " + peak, peak > 7000 && peak < 9000);
    }

    @Test
    public void recordingSavesTheMicrophoneIntoTheWorks() throws Exception {
        // Recording needs the microphone permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Each read blocks for 1 ms, pacing the recording thread like a real device.
                LockSupport.parkNanos(1000000);
                // Every byte is 3, so each 16-bit sample reads back as 0x0303.
                Arrays.fill(buffer, offset, offset + size, (byte) 3);
                return size;
            }
        });
        Activity recorder = Robolectric.buildActivity(SoundRecordActivity.class).setup().get();
        TextView button = recorder.findViewById(R.id.record_button);
        button.performClick();
        assertEquals("停止录音", button.getText().toString());
        // 50 ms of recording gives some samples before the stop.
        Thread.sleep(50);
        button.performClick();
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("开始录音", button.getText().toString());
        // The recording is the only work, so it is the first entry.
        Pcm recording = read(Pcm.worksDir(context).listFiles()[0]);
        assertTrue(recording.samples.length > 0);
        // The last sample is checked, so the end of the recording must be written too.
        assertEquals(0x0303, recording.samples[recording.samples.length - 1]);
    }
}
