/*
 * Builds a list screen of audios. A vertical RecyclerView uses MoreAudioAdapter over the list from
 * AudioModel.getMoreAudios(), the back button finishes, and both banner slots go to showBanners.
 * Tapping a row passes that row's title and url as the "title" and "url" extras, which
 * PlayerActivity reads in initPlayer to set its top bar and stream the audio.
 */
package com.norvefen.audio.editing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvefen.audio.editing.adapter.MoreAudioAdapter;
import com.norvefen.audio.editing.common.BaseAdActivity;
import com.norvefen.audio.editing.entity.AudioModel;

import peiyin.zhi.ying.editing.R;

/**
 * Lists the audios from AudioModel.getMoreAudios and opens PlayerActivity for the tapped row.
 */
public class MoreActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    private MoreAudioAdapter adapter;
    private AudioModel selectedAudio;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        topBar.setTitle("更多");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        list1.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the list returned at this moment, and the list is read only once per
        // initView.
        adapter = new MoreAudioAdapter(AudioModel.getMoreAudios());
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // The item is looked up by the clicked position. selectedAudio keeps only the most
                // recently tapped row, and this code uses it just to fill the intent.
                selectedAudio = adapter.getItem(position);
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("title", selectedAudio.title);
                intent.putExtra("url", selectedAudio.url);
                startActivity(intent);


            }
        });

        // Both banner containers are handed to the inherited showBanners after the list is set up,
        // matching the other ad-bearing screens.
        showBanners(bannerView, bannerView2);
    }

    private void onBackClicked(View v) {
        finish();
    }
}
