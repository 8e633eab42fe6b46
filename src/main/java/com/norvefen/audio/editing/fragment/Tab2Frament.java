/*
 * Audio tab with two lists: list1 shows AudioModel.getAudios() in a single column, and list2 shows
 * AudioModel.getRecommendAudios() in a three-column grid. A tap on a list item stores the item in
 * selectedAudio, and a tap on the more or my button stores its id in pendingClickId; both then
 * call requestAction. The block posted in initData reads those two fields to start MoreActivity,
 * LocalAudioActivity or PlayerActivity, then clears them.
 */
package com.norvefen.audio.editing.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.audio.editing.activity.LocalAudioActivity;
import com.norvefen.audio.editing.activity.MoreActivity;
import com.norvefen.audio.editing.activity.PlayerActivity;
import com.norvefen.audio.editing.ad.BaseFragment;
import com.norvefen.audio.editing.adapter.MoreAudioAdapter;
import com.norvefen.audio.editing.adapter.RecommendAudioAdapter;
import com.norvefen.audio.editing.decoration.GridSpaceDecoration;
import com.norvefen.audio.editing.entity.AudioModel;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import peiyin.zhi.ying.editing.R;

public class Tab2Frament extends BaseFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private MoreAudioAdapter moreAdapter;
    private RecommendAudioAdapter recommendAdapter;
    /**
     * -1 when no button is waiting.
     */
    private int pendingClickId = -1;
    /**
     * List item waiting to be played; null when there is none.
     */
    private AudioModel selectedAudio;
    /**
     * Only the most recent intent is kept here, and each branch builds a new one.
     */
    private Intent pendingIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        moreAdapter = new MoreAudioAdapter(AudioModel.getAudios());
        list1.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taken from the adapter's data at the tapped position; both lists write the same
                // field, so the later tap wins.
                selectedAudio = moreAdapter.getItem(position);
                requestAction();

            }
        });
        list2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The span count of 3 matches the grid's columns, and the two 15 dp gaps are converted to
        // pixels for the screen's density.
        list2.addItemDecoration(new GridSpaceDecoration(
                3, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 15)));
        recommendAdapter = new RecommendAudioAdapter(AudioModel.getRecommendAudios());
        list2.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedAudio = recommendAdapter.getItem(position);
                requestAction();
            }
        });
    }

    @Override
    protected void initData() {
        // a clicked button wins over a clicked list item
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (pendingClickId != -1) {
                    switch (pendingClickId) {
                        case R.id.more:
                            startActivity(new Intent(getContext(), MoreActivity.class));
                            break;
                        case R.id.my:
                            // Opens the local list with the extras type 2 and a fixed title
                            // string.
                            pendingIntent = new Intent(getContext(), LocalAudioActivity.class);
                            pendingIntent.putExtra("type", 2);
                            pendingIntent.putExtra("title", "我的作品");
                            startActivity(pendingIntent);
                            break;
                    }
                } else if (selectedAudio != null) {
                    // The player gets the selected item's title and url as extras.
                    pendingIntent = new Intent(getContext(), PlayerActivity.class);
                    pendingIntent.putExtra("title", selectedAudio.title);
                    pendingIntent.putExtra("url", selectedAudio.url);
                    startActivity(pendingIntent);
                }
                // Cleared whether or not anything started, so the next run begins with no choice
                // left over.
                pendingClickId = -1;
                selectedAudio = null;
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Bound to the more and my buttons; it starts nothing itself.
        pendingClickId = view.getId();
        requestAction();
    }

}
