/*
 * Robolectric tests of the app's ads: the banners on the feedback and "more" screens, the interval
 * ad shown before the Audio tab's "more" action, and the personal-ads switch on the Settings tab.
 * Every screen is opened through open, which runs the main looper's queue, so ads that arrive
 * through posted callbacks (as the stub loader delivers them) are in place before any assertion.
 * AppConfig.adClosed is static state: setting it partway through a test changes only the screens
 * opened after that point. ShadowDialog keeps a record of every dialog shown, and the interval
 * test counts on that record.
 */
package com.norvefen.audio.editing.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.activity.FeedbackActivity;
import com.norvefen.audio.editing.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * setupActivity takes the activity through create, start and resume. The idle call then runs
     * the tasks queued on the main looper, which is where banner loads are posted. Without it a
     * banner would still have 0 children when the test checks it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.setupActivity(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewById's generic return is cast to FrameLayout here. An id that is missing from the
     * layout gives null, and the caller's next call then throws NullPointerException.
     */
    private static FrameLayout banner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void bannersShowWhileAdsAreOnAndHideWhenClosed() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        assertEquals(1, banner(feedback, R.id.bannerView).getChildCount());
        assertEquals(1, banner(feedback, R.id.bannerView2).getChildCount());
        MoreActivity more = open(MoreActivity.class);
        assertEquals(View.GONE, banner(more, R.id.bannerView).getVisibility());
        assertEquals(1, banner(more, R.id.bannerView2).getChildCount());
        // Screens opened before this line keep the ads they already loaded. Only the feedback
        // screen opened next sees the closed state.
        AppConfig.adClosed = true;
        feedback = open(FeedbackActivity.class);
        assertEquals(View.GONE, banner(feedback, R.id.bannerView).getVisibility());
        assertEquals(View.GONE, banner(feedback, R.id.bannerView2).getVisibility());
        assertEquals(0, banner(feedback, R.id.bannerView2).getChildCount());
    }

    /** Taps "more" on the Audio tab; true when MoreActivity opened at once. */
    private static boolean tapMore(MainActivity main) {
        main.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call. A null here means the tap was taken by the interval ad
        // rather than by the action.
        return shadowOf(main).getNextStartedActivity() != null;
    }

    @Test
    public void intervalAdShowsAtMostOncePerInterval() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_audio).performClick();
        // a cold start shows none and starts the clock, and none comes within the interval
        assertTrue(tapMore(main));
        // Advances the main looper's clock by 30 s and runs whatever falls due. The next tap still
        // opens MoreActivity at once, so the interval is longer than 30 s.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(tapMore(main));
        assertNull(ShadowDialog.getLatestDialog());
        // once the interval has passed, the ad comes first and the action when it closes
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // 30 + 31 = 61 s have now passed since the cold start, so the interval is at most 61 s.
        // The tap shows the ad and starts nothing.
        assertFalse(tapMore(main));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the dialog fires its dismiss listener (in the stub, the onClosed callback),
        // and only after that is the MoreActivity intent recorded.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A tap right after the ad opens MoreActivity at once, so showing the ad started a fresh
        // interval.
        assertTrue(tapMore(main));
        // with ads closed none comes at all
        AppConfig.adClosed = true;
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(tapMore(main));
        // getShownDialogs counts every dialog shown since the test began. A count of 1 means that,
        // even after another 61 s, only the earlier interval ad ever appeared.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void personalAdsSwitchChangesIconFlagAndToastTogether() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_setting).performClick();
        ImageView notice = main.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        notice.performClick();
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdManager.isPersonalRecommend());
        // the ads are now non-personal, and a new Settings tab reads the kept flag
        TextView ad = (TextView) banner(open(FeedbackActivity.class), R.id.bannerView2).getChildAt(0);
        assertTrue(ad.getText().toString().endsWith("非个性化"));
        // A new MainActivity has a new Settings tab. Its closed icon shows that the flag was read
        // back from storage and not from the old view's state.
        main = open(MainActivity.class);
        notice = main.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }
}
