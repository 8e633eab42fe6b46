/*
 * Shows local audio files as rows with a name, a duration, size and date line, a play-or-pause
 * icon and a view that reports onMore, and passes taps on those two views to a LocalAudioListener.
 * The pause icon marks the row at selectedPosition, and only setSelectedPosition moves it,
 * redrawing the rows it touches.
 */
package com.norvefen.audio.editing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import peiyin.zhi.ying.editing.R;

public class LocalAudioAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    /**
     * Row that shows the pause icon; -1 means no row.
     */
    private int selectedPosition = -1;
    private LocalAudioListener listener;

    public LocalAudioAdapter(List<MediaModel> localAudios) {
        super(R.layout.item_local_audio, localAudios);
    }

    private void onMoreClicked(MediaModel localAudio, View v) {
        listener.onMore(localAudio);
    }

    /**
     * Hands over the selection as it was before the tap along with the tapped row; nothing changes
     * here until setSelectedPosition is called.
     */
    private void onPlayClicked(MediaModel localAudio, int position, View v) {
        listener.onPlay(localAudio, selectedPosition, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView iv = helper.getView(R.id.iv_item);
        int position = getItemPosition(item);
        iv.setImageResource(position == selectedPosition ? R.mipmap.ic_pause : R.mipmap.ic_play);
        helper.setText(R.id.tv_item1, item.getName());
        helper.setText(R.id.tv_item2, item.getDuration() + "  " + item.getSize() + "  " + item.getDate());
        // Handlers are attached only if a listener is set when the row binds, so rows bound before
        // setListener ignore taps until they are rebound.
        if (listener != null) {
            helper.getView(R.id.tv_item3).setOnClickListener(v -> onMoreClicked(item, v));
            iv.setOnClickListener(v -> onPlayClicked(item, position, v));
        }
    }

    public LocalAudioAdapter setListener(LocalAudioListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Redraws the old and the new row and skips -1: moving from 2 to 5 refreshes rows 2 and 5, and
     * clearing from 3 to -1 refreshes only row 3.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
    }

    public interface LocalAudioListener {
        void onMore(MediaModel localAudio);

        void onPlay(MediaModel localAudio, int selectedPosition, int targetPosition);
    }
}
