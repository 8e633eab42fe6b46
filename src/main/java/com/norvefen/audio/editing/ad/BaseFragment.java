/*
 * Gives each tab a fixed setup order: onCreateView inflates getLayoutId, then onViewCreated binds
 * the fields, runs initView and then initData. initData runs once at creation and again each time
 * requestAction passes the ad gate, so subclasses must keep it repeatable.
 */
package com.norvefen.audio.editing.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norvefen.audio.editing.common.BaseAdActivity;

/**
 * Base tab: binds its views with ButterKnife, then initView, then initData.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the ad call in requestAction, which needs an Activity.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first so that initView can use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    /**
     * Runs the tab's pending action, which initData reads, after an interval ad when one is due.
     */
    protected void requestAction() {
        BaseAdActivity.runAfterIntervalAd(activity, this::initData);
    }
}
