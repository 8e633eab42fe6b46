/*
 * Saves two files into the works and opens the works list from the audio tab. It then checks the
 * rows' names and details, the play and pause icons as playback moves between rows, and deleting
 * one row through its dialog. Row views are fetched fresh after each looper idle, because a click
 * can rebind them.
 */
package com.norvefen.audio.editing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.util.Pcm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class LocalAudioActivityTest {
    private static View row(RecyclerView list, int position) {
        // Idling first lets the list lay out and bind, so the holder for the position exists.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int playIcon(RecyclerView list, int position) {
        // getCreatedFromResId gives the resource the drawable came from, which tells play from
        // pause.
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.iv_item)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myWorksListsPlaysAndDeletesTheSavedFiles() throws Exception {
        // Every file reports 1000 ms, which shows as 00:01 in the row.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // 8000 mono samples at 8000 Hz make one second.
        File speed = new Pcm(8000, 1, new short[8000]).save(context, "a.mp3", "speed");
        File volume = new Pcm(8000, 2, new short[16000]).save(context, "b.wav", "volume");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_audio).performClick();
        main.findViewById(R.id.my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The works screen is started with type 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        LocalAudioActivity works = Robolectric.buildActivity(LocalAudioActivity.class, intent).setup().get();
        RecyclerView list = works.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The order of the two files in the list is not fixed, so the speed row is found by name.
        int speedRow = text(row(list, 0), R.id.tv_item1).equals(speed.getName()) ? 0 : 1;
        assertEquals(volume.getName(), text(row(list, 1 - speedRow), R.id.tv_item1));
        // Only the duration and size are checked; the rest of the line is left out.
        assertTrue(text(row(list, speedRow), R.id.tv_item2).startsWith("00:01  15.7KB  "));
        // play moves the selection; playing row tapped again stops
        row(list, 0).findViewById(R.id.iv_item).performClick();
        assertEquals(R.mipmap.ic_pause, playIcon(list, 0));
        row(list, 1).findViewById(R.id.iv_item).performClick();
        // Starting the second row resets the first row to the play icon.
        assertEquals(R.mipmap.ic_play, playIcon(list, 0));
        assertEquals(R.mipmap.ic_pause, playIcon(list, 1));
        row(list, 1).findViewById(R.id.iv_item).performClick();
        assertEquals(R.mipmap.ic_play, playIcon(list, 1));
        row(list, speedRow).findViewById(R.id.tv_item3).performClick();
        // The first item of the row's dialog deletes the file from disk and from the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(speed.exists());
        assertTrue(volume.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(volume.getName(), text(row(list, 0), R.id.tv_item1));
    }
}
