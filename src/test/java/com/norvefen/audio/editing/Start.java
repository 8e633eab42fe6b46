/*
 * Runs the whole launch as one pass rather than a check. It starts a config server and runs the
 * splash until it hands off, then opens the main screen with that intent. It prints the base URL
 * and ad flags and saves a picture of the screen. The splash and the main screen read the server
 * address from the api.baseUrl system property, so that property is set before either starts.
 */
package com.norvefen.audio.editing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.audio.editing.activity.LauncherActivity;
import com.norvefen.audio.editing.common.AppConfig;
import com.norvefen.audio.editing.common.BaseAdActivity;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import peiyin.zhi.ying.editing.R;

/**
 * The start, not a test: the host's part under Robolectric (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void run() throws Exception {
        ConfigServer server = new ConfigServer(Paths.get(System.getProperty("config.data", "stubs/server/config.json")));
        // A base URL given from outside wins; the stub server's own address is used only when none
        // is set.
        System.setProperty("api.baseUrl", System.getProperty("api.baseUrl", server.baseUrl()));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        boolean[] adShown = {false};
        Waits.until(() -> {
            // The |= keeps the flag true once an ad view has been seen, even if the container
            // empties before the hand-off.
            adShown[0] |= splash.getChildCount() > 0;
            // peek leaves the intent queued so that it can be taken on the next line.
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("base URL: " + System.getProperty("api.baseUrl") + "; splash ad shown: " + adShown[0]);
        System.out.println("ended on: " + main.getClass().getSimpleName() + "; ad flags: adClosed=" + AppConfig.adClosed
                + ", vacation=" + AppConfig.vacation + ", adIntervalMs=" + BaseAdActivity.adIntervalMs);
        View root = main.getWindow().getDecorView();
        // The decor view gets its size from the 360×640 dp xhdpi qualifiers, so the bitmap matches
        // the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
        server.stop();
    }
}
