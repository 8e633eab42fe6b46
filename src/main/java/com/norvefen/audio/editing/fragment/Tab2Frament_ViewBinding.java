/*
 * Fills the fragment's two RecyclerView fields and sends taps on the more and my buttons to its
 * onClick through debouncing listeners; unbind nulls the two lists and the back reference.
 */
package com.norvefen.audio.editing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import peiyin.zhi.ying.editing.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;

    public Tab2Frament_ViewBinding(final Tab2Frament target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view is not a RecyclerView.
        target.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(view, R.id.list2, "field 'list2'", RecyclerView.class);
        Utils.findRequiredView(view, R.id.more, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        Utils.findRequiredView(view, R.id.my, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        target.list1 = null;
        target.list2 = null;
        // The click listeners stay attached and still call the fragment through the captured
        // constructor argument.
        target = null;
    }
}
