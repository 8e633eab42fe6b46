/*
 * Shows a loading dialog and puts either the policy text or a failure message into one TextView.
 * The type extra picks the title and is also passed as the call's type parameter. The callback
 * fills the text, and the dialog is closed on error or on completion.
 */
package com.norvefen.audio.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norvefen.audio.editing.base.BaseActivity;
import com.norvefen.audio.editing.entity.ApiConfig;
import com.norvefen.audio.editing.entity.PolicyModel;
import com.rxjava.rxlife.h_2;

import l.f.i.p;

import peiyin.zhi.ying.editing.R;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 0) fetched from api/getPolicy.
 */
public class PrivacyActivity extends BaseActivity {
    private TextView content;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // A missing extra means 0, which is the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        initTopBar(type == 1 ? "用户协议" : "隐私政策");
        content = findViewById(R.id.content);
        showLoadingDialog("正在加载");
        p.n(ApiConfig.getPolicy).q("type", type).b(PolicyModel.class).g(h_2.c(this)).a(new h.a.a.g.a<PolicyModel>() {
            @Override
            public void e(PolicyModel policy) {
                // A reply whose code is not SUCCESSCODE still arrives here, so its msg is shown in
                // place of the text.
                content.setText(policy.code == PolicyModel.SUCCESSCODE ? policy.obj.privContent : "加载失败：" + policy.msg);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                content.setText("加载失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }
}
