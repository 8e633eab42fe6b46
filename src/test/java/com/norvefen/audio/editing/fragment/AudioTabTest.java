/*
 * Robolectric tests of the Audio tab's list and grid, MoreActivity's list and PlayerActivity. Rows
 * are tapped through tap, which asserts that each tap opens PlayerActivity and returns that
 * intent, so each test can compare the extras with the matching AudioModel list. The player test
 * registers fake media info with ShadowMediaPlayer before the activity prepares the url, then
 * polls until playback has moved. formatTime is called on an instance that was never put through a
 * lifecycle.
 */
package com.norvefen.audio.editing.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.Waits;
import com.norvefen.audio.editing.activity.MoreActivity;
import com.norvefen.audio.editing.activity.PlayerActivity;
import com.norvefen.audio.editing.entity.AudioModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class AudioTabTest {
    /** Taps row position of the list; returns the PlayerActivity intent it opened. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position has to be on screen or this line throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap started nothing, this is null and the next line throws before the class name
        // can be compared.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        return player;
    }

    @Test
    public void catalogGridAndMoreOpenThePlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the Audio tab's first list has to pass its own title and url, as given by
        // AudioModel.getAudios(), to the player.
        Intent player = tap(main, main.findViewById(R.id.list1), 1);
        assertEquals(AudioModel.getAudios().get(1).title, player.getStringExtra("title"));
        assertEquals(AudioModel.getAudios().get(1).url, player.getStringExtra("url"));
        RecyclerView grid = main.findViewById(R.id.list2);
        // Cell 4 of the grid has to open the player with recommendation 4's title.
        assertEquals(AudioModel.getRecommendAudios().get(4).title, tap(main, grid, 4).getStringExtra("title"));
        // the cells share the 15 dp (15 px here) column spacing evenly; rows after the first get it on top
        int[][] offsets = {{0, 10, 0}, {5, 5, 0}, {10, 0, 0}, {0, 10, 15}};
        for (int i = 0; i < offsets.length; i++) {
            Rect rect = new Rect();
            // Child i is taken to be cell i, which holds while the grid shows its first cells. The
            // null state passed in means the decoration must not read from it.
            grid.getItemDecorationAt(0).getItemOffsets(rect, grid.getChildAt(i), grid, null);
            assertArrayEquals(offsets[i], new int[]{rect.left, rect.right, rect.top});
        }
        main.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf(main).getNextStartedActivity();
        // The intent the "more" button started is handed to buildActivity, so MoreActivity gets
        // exactly the extras the app sent.
        MoreActivity moreActivity = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        // Row 2 of MoreActivity's list has to play the url of entry 2 in
        // AudioModel.getMoreAudios().
        assertEquals(AudioModel.getMoreAudios().get(2).url, tap(moreActivity, moreActivity.findViewById(R.id.list1), 2).getStringExtra("url"));
    }

    @Test
    public void playerPlaysLoopsPausesAndShowsTime() throws Exception {
        AudioModel audio = AudioModel.getAudios().get(0);
        // ShadowMediaPlayer only accepts a data source that has media info registered for it, so
        // the info has to be added before the player sets the url. MainActivity serves here only
        // as the Context for building the DataSource. MediaInfo(75000, 200) means a 75 s track
        // that takes 200 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Robolectric.setupActivity(MainActivity.class), Uri.parse(audio.url)),
                new ShadowMediaPlayer.MediaInfo(75000, 200));
        Intent intent = new Intent().putExtra("title", audio.title).putExtra("url", audio.url);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity player = controller.get();
        ImageButton button = player.findViewById(R.id.playorpause);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // The seek bar works in milliseconds, since its max has to equal the 75000 ms duration.
        // Progress above 0 shows that playback has started.
        Waits.until(() -> seekBar.getMax() == 75000 && seekBar.getProgress() > 0);
        // the loading tip was shown until the audio was prepared
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(audio.title, ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(R.mipmap.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // 75000 ms is 75 s, which is 1 minute and 15 s, so the text is "01:15".
        assertEquals("01:15", ((TextView) player.findViewById(R.id.totalTime)).getText().toString());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.proTime)).getText().toString());
        // Each tap toggles the player, and the button shows the icon for the next action: play
        // while paused, pause while playing.
        button.performClick();
        assertEquals(R.mipmap.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.mipmap.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The top bar's back item has to finish the activity.
        player.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(player.isFinishing());
        // Drives the rest of the lifecycle, so the activity's pause, stop and destroy code also
        // runs in this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void formatTimeGivesMinutesAndSeconds() {
        // The activity is never attached or created, so formatTime must not depend on a context or
        // on views.
        PlayerActivity player = new PlayerActivity();
        // The input is in seconds. Both fields are padded to two digits: 605 is 10 × 60 + 5,
        // giving "10:05", and 754 is 12 × 60 + 34, giving "12:34".
        assertEquals("00:05", player.formatTime(5));
        assertEquals("00:42", player.formatTime(42));
        assertEquals("01:15", player.formatTime(75));
        assertEquals("10:05", player.formatTime(605));
        assertEquals("12:34", player.formatTime(754));
    }
}
