/*
 * Test helper that spins the Robolectric main looper while polling a condition.
 */
package com.norvefen.audio.editing;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, 100 ms of its clock at a time, until work of other threads (HTTP, audio)
 * has come back and the condition holds.
 */
public final class Waits {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before any idling, so one that is already true returns at once.
        // The 5 ms sleep lets other threads get on, and the 15 s limit is wall-clock time.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
