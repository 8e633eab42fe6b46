/*
 * Base for the app's screens. onCreate sets the status bar mode, fills activity and context and
 * applies the enter animation, then calls preInit, sets the layout from getLayoutId, binds views
 * with ButterKnife and calls initView, in that order. The class also holds one tip dialog and one
 * loading dialog that subclasses open through the show methods. It plays a back animation on
 * finish, routes request code 1025 to onSystemPermissionBack, and on destroy unregisters from
 * EventBus and cancels both dialogs.
 */
package com.norvefen.audio.editing.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import peiyin.zhi.ying.editing.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    protected Activity activity;
    protected Context context;
    /**
     * Kept apart from tipDialog, so a loading dialog and a tip can be open at the same time.
     */
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Runs before setContentView, so no view from the layout is bound yet; it does nothing by
     * default.
     */
    protected void preInit() {

    }

    protected void showWarningTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        // A tip still showing is closed before tipDialog is replaced. The delayed dismiss closes
        // whichever tip is current when it fires, not necessarily this one.
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        // the tip closes itself after one second
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Any earlier loading dialog is closed first, so the field never loses track of a visible one.
     */
    protected void showLoadingDialog(String text) {
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * The reference is kept after dismissing; onDestroy cancels and clears it.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Works like showWarningTip but with an info icon; both share tipDialog, so each replaces the
     * other.
     */
    protected void showErrorTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(text);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * Titles the top bar; its back button closes the screen.
     */
    protected void initTopBar(String title) {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * Read once in onCreate, before the layout is set; subclasses return true to get QMUI's light
     * status bar mode.
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, where the exit transition takes effect.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025: back from the system permission screen
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        preInit();
        // The layout must be set before ButterKnife.bind looks up views, and initView runs after
        // binding so the bound fields are already filled.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Checked first, so screens that never registered skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
