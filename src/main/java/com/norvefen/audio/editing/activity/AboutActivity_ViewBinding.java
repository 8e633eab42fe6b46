/*
 * Fills AboutActivity's top bar and version fields by id from the given view tree, throwing with
 * the field name if either view is missing or of the wrong type. unbind clears both fields and
 * then the target, so calling it a second time would throw.
 */
package com.norvefen.audio.editing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import peiyin.zhi.ying.editing.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.version = null;
        target = null;
    }
}
