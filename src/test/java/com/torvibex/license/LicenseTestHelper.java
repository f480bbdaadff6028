package com.torvibex.license;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Tests begin behind the licence check. Its state outlives a test, and the start checks once per
 * run: this waits for the check in hand, then answers as the test asks.
 */
public final class LicenseTestHelper {

    private LicenseTestHelper() {
    }

    /** Waits until the pending check has chosen its checker and asked it (the checkers here answer at once). */
    public static void await() {
        long end = System.currentTimeMillis() + 20000;
        while (LicenseVerifier.pendingCallbacks.isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the licence check did not start");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the pending check and gives the allowed answer. */
    public static void allow() {
        await();
        LicenseVerifier.createCallback().a();
    }
}
