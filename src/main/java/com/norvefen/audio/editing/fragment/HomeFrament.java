/*
 * Home screen whose five buttons each start an audio task once storage permission is granted.
 * onClick only stores the tapped id in pendingClickId and calls requestAction. The block posted in
 * initData asks for the permission and, on grant, opens the recorder or launches the media picker
 * limited to audio with request code 1 to 4. onPickResult then maps the request code back to the
 * speed, mixing, volume or audios screen and passes it the first picked file.
 */
package com.norvefen.audio.editing.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.norvefen.audio.editing.activity.AudiosActivity;
import com.norvefen.audio.editing.activity.MixingActivity;
import com.norvefen.audio.editing.activity.SoundRecordActivity;
import com.norvefen.audio.editing.activity.SpeedActivity;
import com.norvefen.audio.editing.activity.VolumeActivity;
import com.norvefen.audio.editing.ad.BaseFragment;
import com.norvefen.audio.editing.util.PermissionUtil;

import peiyin.zhi.ying.editing.R;

public class HomeFrament extends BaseFragment {
    @BindView(R.id.record)
    ImageView record;
    /**
     * Id of the button waiting to run, or -1 for none; cleared after each grant.
     */
    private int pendingClickId = -1;
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;

    /**
     * Does nothing when the picker returns without a pick. For example, a tap on R.id.music sets
     * code 2, so the picked file opens MixingActivity; codes other than 1 to 4 are ignored.
     */
    private void onPickResult(PickerMediaResult result) {
        if (result.isPicked()) {
            switch (result.getRequestCode()) {
                case 1:
                    SpeedActivity.start(activity, result.getResultData().get(0));
                    break;
                case 2:
                    MixingActivity.start(activity, result.getResultData().get(0));
                    break;
                case 3:
                    VolumeActivity.start(activity, result.getResultData().get(0));
                    break;
                case 4:
                    AudiosActivity.start(activity, result.getResultData().get(0));
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // runs the action picked in onClick once the storage permission is granted
        record.post(new Runnable() {
            @Override
            public void run() {
                PermissionUtil.request(requireActivity(), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (pendingClickId != -1) {
                            // Each picker case builds a fresh parameter, limits it to audio and
                            // tags it with the request code that onPickResult reads back.
                            PickerMediaParameter parameter;
                            switch (pendingClickId) {
                                // Recording needs no file, so it starts directly without the
                                // picker.
                                case R.id.record:
                                    startActivity(new Intent(getContext(), SoundRecordActivity.class));
                                    break;
                                case R.id.speed:
                                    parameter = new PickerMediaParameter();
                                    parameter.audio();
                                    parameter.requestCode(1);
                                    pickLauncher.launch(parameter);
                                    break;
                                case R.id.music:
                                    parameter = new PickerMediaParameter();
                                    parameter.audio();
                                    parameter.requestCode(2);
                                    pickLauncher.launch(parameter);
                                    break;
                                case R.id.adjust:
                                    parameter = new PickerMediaParameter();
                                    parameter.audio();
                                    parameter.requestCode(3);
                                    pickLauncher.launch(parameter);
                                    break;
                                case R.id.format:
                                    parameter = new PickerMediaParameter();
                                    parameter.audio();
                                    parameter.requestCode(4);
                                    pickLauncher.launch(parameter);
                                    break;
                            }
                        }
                        // Reset on every grant, even when nothing is pending, so a later grant
                        // cannot repeat the last action.
                        pendingClickId = -1;
                    }
                }, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach, before the fragment is created, as AndroidX requires for result
        // launchers; results arrive in onPickResult.
        pickLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(result));
    }

    /**
     * Called by the view binding for the record, speed, music, adjust and format buttons.
     */
    @OnClick
    public void onClick(View view) {
        pendingClickId = view.getId();
        requestAction();
    }
}
