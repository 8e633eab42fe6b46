/*
 * Runs a feedback form that is checked only on the device. Back closes the screen. Submit shows an
 * error tip on the input while it is empty; otherwise it shows a thank-you toast and closes the
 * screen, and nothing is sent anywhere. Every view lookup goes through findViewCached.
 */
package com.norvefen.audio.editing.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.HashMap;

import com.norvefen.audio.editing.common.BaseAdActivity;

import peiyin.zhi.ying.editing.R;

/**
 * 意见反馈
 */
public final class FeedbackActivity extends BaseAdActivity {
    private HashMap<Integer, View> viewCache;

    /**
     * Static helper that forwards to the inherited showErrorTip, so the click listener can show
     * the tip on the input view.
     */
    public static final void showTip(FeedbackActivity activity, View v, String tip) {
        activity.showErrorTip(v, tip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        findViewCached(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        findViewCached(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // TextUtils.isEmpty is true for null or zero-length text, so input made only of
                // spaces counts as non-empty and is accepted.
                if (TextUtils.isEmpty(((EditText) findViewCached(R.id.feedbackInput)).getText())) {
                    FeedbackActivity.showTip(FeedbackActivity.this, FeedbackActivity.this.findViewCached(R.id.feedbackInput), "建议反馈不能为空");
                } else {
                    Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵建议~", Toast.LENGTH_LONG).show();
                    FeedbackActivity.this.finish();
                }
            }
        });
        showBanners((FrameLayout) this.findViewCached(R.id.bannerView), (FrameLayout) this.findViewCached(R.id.bannerView2));
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    /**
     * Creates the id-to-view map on first use and returns the stored view for each id after that.
     * If findViewById returns null, that null is stored, but get then returns null again, so the
     * lookup is repeated on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
