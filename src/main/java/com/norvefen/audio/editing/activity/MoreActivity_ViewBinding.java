/*
 * Fills MoreActivity's top bar, list and two banner containers by id with findRequiredViewAsType,
 * which throws with the field name when a view is missing or of the wrong type. unbind nulls all
 * four fields and then the target, so a second unbind call would throw on the null target.
 */
package com.norvefen.audio.editing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import peiyin.zhi.ying.editing.R;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.list1 = null;
        target.bannerView = null;
        target.bannerView2 = null;
        target = null;
    }
}
