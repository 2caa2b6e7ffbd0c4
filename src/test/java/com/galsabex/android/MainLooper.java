package com.galsabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The app's jobs run on worker threads and post back to the main looper, which Robolectric runs
 * only when asked: these run it, letting its clock follow the real one.
 */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                idle();
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Ten rounds of running the worker loopers until idle, then the main one for 50 ms. */
    public static void settle() {
        for (int round = 0; round < 10; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            idle();
        }
    }
}
