/*
 * Binds each AudioModel to an item_tab2 cell of the recommendation grid: Glide loads img with the
 * ic_empty placeholder until the image arrives, and title fills the text view.
 */
package com.norvefen.audio.editing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.audio.editing.entity.AudioModel;

import java.util.List;

import peiyin.zhi.ying.editing.R;

public class RecommendAudioAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {
    public RecommendAudioAdapter(List<AudioModel> audios) {
        super(R.layout.item_tab2, audios);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioModel item) {
        ImageView imageView = helper.findView(R.id.img);
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);
        helper.setText(R.id.title, item.title);
    }
}
