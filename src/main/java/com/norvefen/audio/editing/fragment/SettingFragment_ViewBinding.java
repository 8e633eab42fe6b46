/*
 * Built with the fragment's root view. The constructor looks up each id, stores the notice icon on
 * the fragment and attaches one listener per view, each forwarding to viewClick; unbind later
 * clears the icon field and the back reference.
 */
package com.norvefen.audio.editing.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import peiyin.zhi.ying.editing.R;

/**
 * Binds the notice icon and sends it, along with the feedback, policy, privacy and about rows, to
 * viewClick. Debouncing drops quick repeat taps, and a missing id makes binding fail.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        this.target = target;
        // The description string goes into the error raised when the id is missing from the
        // layout.
        View noticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        // castView also checks that the view found is an ImageView and fails with the field
        // description if it is not.
        target.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // Calls through the final constructor argument, which shadows the field, so clicks
                // still reach the fragment after unbind nulls the field.
                target.viewClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.viewClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.viewClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.viewClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.about, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.viewClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are not removed here; only the fragment's icon field and this binding's
        // reference are cleared.
        target.qib_user_notice = null;
        target = null;
    }
}
