/*
 * Lists audio names as rows, each with a play-or-pause icon and a used marker. playingPosition is
 * set from outside: a play tap reports the current and the tapped position to the MusicListener,
 * and the caller then moves the icon with setPlayingPosition. usedPosition is toggled inside the
 * adapter and read back through getUsedPosition.
 */
package com.norvefen.audio.editing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import peiyin.zhi.ying.editing.R;

public class MusicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private MusicListener listener;
    /**
     * Each of these holds one row index, and -1 means none.
     */
    private int playingPosition = -1;
    private int usedPosition = -1;

    public MusicAdapter(List<String> audios) {
        super(R.layout.item_music, audios);
    }

    private void onPlayClicked(String audio, int position, View v) {
        listener.onPlay(audio, playingPosition, position);
    }

    /**
     * Tapping the used row again clears it. With usedPosition at 4, a tap on row 4 sets -1 and a
     * tap on row 1 sets 1.
     */
    private void onUsedClicked(int position, View v) {
        setUsedPosition(usedPosition == position ? -1 : position);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_item1);
        // The position comes from looking the string up in the data, so two equal names both get
        // the first one's position.
        int position = getItemPosition(item);
        iv.setImageResource(position == playingPosition ? R.mipmap.ic_pause : R.mipmap.ic_play);
        helper.setText(R.id.tv_item, item);
        ImageView iv2 = helper.getView(R.id.iv_item2);
        iv2.setImageResource(position == usedPosition ? R.mipmap.ic_music_used : R.mipmap.ic_music_used_not);
        // Both handlers are attached only when a listener is set at bind time, and that includes
        // the used toggle, which never calls the listener.
        if (listener != null) {
            iv.setOnClickListener(v -> onPlayClicked(item, position, v));
            iv2.setOnClickListener(v -> onUsedClicked(position, v));
        }
    }

    public int getUsedPosition() {
        return usedPosition;
    }

    public MusicAdapter setListener(MusicListener listener) {
        this.listener = listener;
        return this;
    }

    public void setPlayingPosition(int playingPosition) {
        int oldPlayingPosition = this.playingPosition;
        this.playingPosition = playingPosition;
        if (oldPlayingPosition != -1) {
            notifyItemChanged(oldPlayingPosition);
        }
        if (this.playingPosition != -1) {
            notifyItemChanged(this.playingPosition);
        }
    }

    private void setUsedPosition(int usedPosition) {
        int oldUsedPosition = this.usedPosition;
        this.usedPosition = usedPosition;
        if (oldUsedPosition != -1) {
            notifyItemChanged(oldUsedPosition);
        }
        if (this.usedPosition != -1) {
            notifyItemChanged(this.usedPosition);
        }
    }

    public interface MusicListener {
        void onPlay(String audio, int playing, int target);
    }
}
