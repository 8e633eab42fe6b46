/*
 * Opens the Settings tab of MainActivity against the stub config server and follows each row to
 * its screen. It covers the two policy texts and their error messages, the feedback form and the
 * about page. Each row click only queues an intent, which open checks and then builds as a real
 * activity.
 */
package com.norvefen.audio.editing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.Waits;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ConfigServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer(Paths.get("stubs/server/config.json"));
        System.setProperty("api.baseUrl", server.baseUrl());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts on the settings tab, where the rows are.
        main.findViewById(R.id.tab_setting).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a Settings row and opens the screen it starts. */
    private <T extends android.app.Activity> T open(int row, Class<T> screen) {
        main.findViewById(row).performClick();
        // The looper is idled so that the start queued by the click has happened.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String policyText(int row) throws Exception {
        TextView content = open(row, PrivacyActivity.class).findViewById(R.id.content);
        // The text loads from the server off the main thread, so the test waits until it appears.
        Waits.until(() -> content.getText().length() > 0);
        return content.getText().toString();
    }

    @Test
    public void policyAndPrivacyShowTheirTexts() throws Exception {
        // The policy row shows the server's entry "1" and the privacy row shows entry "0".
        assertEquals(server.policies.get("1"), policyText(R.id.policy));
        assertEquals(server.policies.get("0"), policyText(R.id.layoutPrivacy));
    }

    @Test
    public void policyErrorsAreSaidOnScreen() throws Exception {
        server.policies.remove("0");
        // The server's "not found" reply is shown after the failure prefix.
        assertEquals("加载失败：not found", policyText(R.id.layoutPrivacy));
        server.stop();
        // With the server gone, only the prefix is fixed; the rest is the connection error.
        assertTrue(policyText(R.id.policy).startsWith("加载失败："));
    }

    @Test
    public void feedbackNeedsTextThenThanksAndCloses() {
        FeedbackActivity feedback = open(R.id.feedback, FeedbackActivity.class);
        feedback.findViewById(R.id.submit).performClick();
        // An empty submit shows a tip and keeps the screen open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feedbackInput)).setText("多一些音效");
        feedback.findViewById(R.id.submit).performClick();
        // With text entered, the screen thanks the user by toast and finishes.
        assertEquals("谢谢您的宝贵建议~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndVersionAndClosesOnTheRightButton() {
        AboutActivity about = open(R.id.about, AboutActivity.class);
        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals("V1.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
