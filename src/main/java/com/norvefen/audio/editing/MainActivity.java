/*
 * Keeps all three tab fragments added to one container at once and switches tabs by hiding and
 * showing them, so each tab keeps its views and state. initView adds them in one committed
 * transaction before the first select. Each bar button at index i selects the fragment at the same
 * index.
 */
package com.norvefen.audio.editing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.audio.editing.base.BaseActivity;
import com.norvefen.audio.editing.fragment.HomeFrament;
import com.norvefen.audio.editing.fragment.SettingFragment;
import com.norvefen.audio.editing.fragment.Tab2Frament;

import peiyin.zhi.ying.editing.R;

/**
 * Main screen: Home, Audio and Settings share one container, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_audio, R.id.tab_setting};
    /**
     * Same order as TABS: a tab's index picks both its button and its fragment.
     */
    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            transaction.add(R.id.container, fragments[i]);
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        // commitNow finishes the adds before select hides and shows the fragments.
        transaction.commitNow();
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
