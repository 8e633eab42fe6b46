package com.norvefen.audio.editing;

import peiyin.zhi.ying.editing.R;

/**
 * The views of activity_feedback that FeedbackActivity looks up.
 */
public final class ViewIds {
    public static final int back = R.id.back;
    public static final int submit = R.id.submit;
    public static final int feedbackInput = R.id.feedbackInput;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
}
