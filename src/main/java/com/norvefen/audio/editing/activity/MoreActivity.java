package com.norvefen.audio.editing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.a.a.c.d_2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvefen.audio.editing.adapter.MoreAudioAdapter;
import com.norvefen.audio.editing.common.BaseAdActivity;
import com.norvefen.audio.editing.entity.AudioModel;

import peiyin.zhi.ying.editing.R;

/**
 * Lists the audios from AudioModel.getAudios2 and opens PlayerActivity for the tapped row.
 */
public class MoreActivity extends BaseAdActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView list1;
    @BindView
    FrameLayout bannerView;
    @BindView
    FrameLayout bannerView2;
    private MoreAudioAdapter adapter;
    private AudioModel selectedAudio;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        topBar.w("更多");
        topBar.r().setOnClickListener(v -> onBackClicked(v));
        list1.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MoreAudioAdapter(AudioModel.getAudios2());
        list1.setAdapter(adapter);
        adapter.M(new d_2() {
            @Override
            public void c(com.chad.library.a.a.a<?, ?> quickAdapter, View view, int position) {
                selectedAudio = adapter.v(position);
                Intent intent = new Intent(activity, PlayerActivity.class);
                // The "title" and "url" keys must match what PlayerActivity reads in initPlayer.
                // The url is parsed there as the data source.
                intent.putExtra("title", selectedAudio.title);
                intent.putExtra("url", selectedAudio.url);
                startActivity(intent);


            }
        });

        // Fills the two banner containers bound from activity_more.
        showBanners(bannerView, bannerView2);
    }

    private void onBackClicked(View v) {
        finish();
    }
}
