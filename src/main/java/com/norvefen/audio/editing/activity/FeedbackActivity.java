package com.norvefen.audio.editing.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import com.norvefen.audio.editing.ViewIds;
import com.norvefen.audio.editing.common.BaseAdActivity;

import peiyin.zhi.ying.editing.R;

/**
 * 意见反馈
 */
public final class FeedbackActivity extends BaseAdActivity {
    /**
     * Created lazily on the first findViewCached call. It maps view id to view.
     */
    private HashMap viewCache;

    public static final void showTip(FeedbackActivity activity, View v, String tip) {
        activity.showErrorTip(v, tip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        ((ImageView) findViewCached(ViewIds.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        ((TextView) findViewCached(ViewIds.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Blank input shows an error tip on the field and keeps the screen open. Any text
                // only thanks the user and closes the screen.
                if (TextUtils.isEmpty((((EditText) findViewCached(ViewIds.feedbackInput)).getText()))) {
                    FeedbackActivity.showTip(FeedbackActivity.this, (EditText) FeedbackActivity.this.findViewCached(ViewIds.feedbackInput), "建议反馈不能为空");
                } else {
                    Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵建议~", 1).show();
                    FeedbackActivity.this.finish();
                }
            }
        });
        showBanners((FrameLayout) this.findViewCached(ViewIds.bannerView), (FrameLayout) this.findViewCached(ViewIds.bannerView2));
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    /**
     * Looks up each id once and reuses the view afterwards. A failed lookup is stored as null, and
     * null counts as absent, so a missing id is searched again on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
