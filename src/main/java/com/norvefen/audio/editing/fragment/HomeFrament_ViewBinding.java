/*
 * Connects the home fragment to its layout. record is stored on the fragment, and taps on record,
 * music, adjust, format and speed all go to the fragment's onClick through debouncing listeners
 * that drop quick repeat taps. A missing id makes binding fail with the given description.
 */
package com.norvefen.audio.editing.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import peiyin.zhi.ying.editing.R;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;

    public HomeFrament_ViewBinding(final HomeFrament target, View view) {
        this.target = target;
        // The record view is both a bound field and a click source, so it is looked up once and
        // used for both.
        View recordView = Utils.findRequiredView(view, R.id.record, "field 'record' and method 'onClick'");
        target.record = Utils.castView(recordView, R.id.record, "field 'record'", ImageView.class);
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.music, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.adjust, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.format, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.speed, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the field and the back reference are cleared; the listeners stay on the views and
        // still reach the fragment through the captured constructor argument.
        target.record = null;
        target = null;
    }
}
