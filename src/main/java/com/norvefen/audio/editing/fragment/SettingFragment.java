/*
 * Settings screen. The notice icon mirrors AdManager's personal recommendation flag, and a tap
 * flips that flag, swaps the icon and shows a toast; the other rows open the policy page, the
 * privacy page, feedback or about.
 */
package com.norvefen.audio.editing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.audio.editing.activity.AboutActivity;
import com.norvefen.audio.editing.activity.FeedbackActivity;
import com.norvefen.audio.editing.activity.PrivacyActivity;
import com.norvefen.audio.editing.ad.BaseFragment;
import com.norvefen.audio.editing.common.AdManager;

import peiyin.zhi.ying.editing.R;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        // Synced on every initView, so the icon follows the stored flag rather than the last tap.
        if (AdManager.isPersonalRecommend()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick
    public void viewClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.qib_user_notice:
                // Branches on the stored flag, not on the icon, and sets both the icon and the
                // flag to the opposite state.
                if (AdManager.isPersonalRecommend()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalRecommend(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalRecommend(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.policy:
                // Both rows open PrivacyActivity and differ only in the int passed: 1 for policy
                // and 0 for layoutPrivacy.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

}
