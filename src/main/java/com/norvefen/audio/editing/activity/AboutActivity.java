/*
 * Shows a fixed about screen. The top bar gets a fixed title and a right-side image button that
 * closes the activity, and the version label is filled with a hard-coded string rather than one
 * read at runtime.
 */
package com.norvefen.audio.editing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norvefen.audio.editing.base.BaseActivity;

import peiyin.zhi.ying.editing.R;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClicked(view));
        version.setText("V1.2");
    }

    private void onBackClicked(View v) {
        finish();
    }
}
