/*
 * Drives LauncherActivity against the stub config server. It checks how the fetched config sets
 * the ad flags and interval, and that the splash always ends by starting MainActivity. Each test
 * points api.baseUrl at a fresh server. The closes helper puts one config on that server, resets
 * the flags and waits for the next screen.
 */
package com.norvefen.audio.editing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.Waits;
import com.norvefen.audio.editing.common.AppConfig;
import com.norvefen.audio.editing.common.BaseAdActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private ConfigServer server;
    private LauncherActivity launcher;
    /**
     * The intent the splash last started, set inside the wait in closes.
     */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer(Paths.get("stubs/server/config.json"));
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the splash on this config (' for ") until it opens the next screen; true when ads closed. */
    private boolean closes(String config) throws Exception {
        if (config != null) {
            // Stored under the key the app asks for; with null the server keeps whatever entry it
            // already has, as the fallback test needs.
            server.configs.put(AppConfig.getConfigKey(), config.replace('\'', '"'));
        }
        // The flags are static and carry over between calls in one test, so both are cleared
        // first.
        AppConfig.adClosed = false;
        AppConfig.vacation = 0;
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The assignment inside the condition keeps the intent, because getNextStartedActivity
        // takes it off the queue.
        Waits.until(() -> (next = shadowOf(launcher).getNextStartedActivity()) != null);
        return AppConfig.adClosed;
    }

    @Test
    public void splashShowsTheAdThenOpensMain() throws Exception {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout container = launcher.findViewById(R.id.splash_container);
        Waits.until(() -> container.getChildCount() > 0);
        // While the ad is up, nothing has been started yet.
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        assertFalse(AppConfig.adClosed);
        // The fetched default config has replaced TestApp's 60000 by this point.
        assertEquals(180000, BaseAdActivity.adIntervalMs);
        // Three seconds of looper time are enough for the splash to hand off to MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configRulesDecideWhetherAdsClose() throws Exception {
        // status "0" with this channel (huawei) at "1.2" closes, whatever closeAd says: no splash ad
        assertTrue(closes("{'code':200,'closeAd':0,'obj':{'status':'0','huawei':'1.2'}}"));
        // With ads closed, no view is added to the splash container.
        assertEquals(0, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // on huawei a closeAd other than -1 overrides the map; -1 falls back to it
        assertFalse(closes("{'code':200,'closeAd':0,'obj':{'status':'1','huawei':'1.2'}}"));
        assertTrue(closes("{'code':200,'obj':{'status':'1','huawei':'1.2'}}"));
        // no map, or not 200: only closeAd 1 closes
        assertTrue(closes("{'code':200,'closeAd':1}"));
        assertFalse(closes("{'code':200,'closeAd':0}"));
        assertTrue(closes("{'code':500,'closeAd':1}"));
        assertFalse(closes("{'code':500,'closeAd':0,'obj':{'status':'0','huawei':'1.2'}}"));
    }

    @Test
    public void configRulesSetVacationAndInterval() throws Exception {
        // Here baidu "5" yields an interval of 300000 ms, which is 5 × 60000, and vacation 2 is
        // kept as sent.
        closes("{'code':200,'closeAd':1,'vacation':2,'obj':{'status':'1','baidu':'5'}}");
        assertEquals(2, AppConfig.vacation);
        assertEquals(300000, BaseAdActivity.adIntervalMs);
        // status "0" forces 0, then meizu "1" or "2" wins; a non-numeric interval keeps the last
        closes("{'code':200,'closeAd':1,'vacation':2,'obj':{'status':'0','baidu':'soon'}}");
        assertEquals(0, AppConfig.vacation);
        assertEquals(300000, BaseAdActivity.adIntervalMs);
        closes("{'code':200,'closeAd':1,'vacation':2,'obj':{'status':'0','meizu':'1'}}");
        assertEquals(1, AppConfig.vacation);
    }

    @Test
    public void fallbackKeyStoresTheAppEntries() throws Exception {
        // The fallback entry sits under the name of the app's R package and carries the channel
        // fields that are copied into AppConfig.
        server.configs.put("peiyin.zhi.ying.editing", "{'code':200,'obj':{'appName':'A','huawei':'1.0','vivo':'V','xiaomi':'X','oppo':'O','three':'T','status':'0'}}".replace('\'', '"'));
        // Key "1" makes the app read the fallback entry.
        AppConfig.configKey = "1";
        // status "0" does not close ads on this path
        assertFalse(closes(null));
        assertEquals("A 1.0 V X O T", String.join(" ", AppConfig.appName, AppConfig.huawei, AppConfig.vivo, AppConfig.xiaomi, AppConfig.oppo, AppConfig.three));
    }

    @Test
    public void threeFailedAttemptsStillReachMain() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        // Port 0 lets the system choose a free loopback port.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            attempts.incrementAndGet();
            // Every request gets a 500 with no body (-1).
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/m/");
        closes(null);
        failing.stop(0);
        // The splash gives up after three requests and still opens the next screen, since closes
        // returned.
        assertEquals(3, attempts.get());
    }
}
