/*
 * Fills PlayerActivity's view fields from the inflated layout when it is constructed, and clears
 * them again in unbind. findRequiredViewAsType throws when an id is missing or has a different
 * view type. unbind nulls each field and then the target, so the activity holds no views once it
 * is unbound.
 */
package com.norvefen.audio.editing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import peiyin.zhi.ying.editing.R;

/**
 * Binds the views of activity_player into PlayerActivity's fields by view id.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;

    /**
     * source is the root that the ids are searched under. Each line fills one field on target, and
     * the quoted text names that field in the error if its view is missing.
     */
    public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.playOrPause = Utils.findRequiredViewAsType(source, R.id.playorpause, "field 'playOrPause'", ImageButton.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.proTime = Utils.findRequiredViewAsType(source, R.id.proTime, "field 'proTime'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.playOrPause = null;
        target.seekBar = null;
        target.proTime = null;
        target.totalTime = null;
        target.bannerView = null;
        target.bannerView2 = null;
        target = null;
    }
}
