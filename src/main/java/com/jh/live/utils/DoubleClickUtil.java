package com.jh.live.utils;

import android.os.SystemClock;

/**
 * Tells a repeated click apart from a new one.
 */
public class DoubleClickUtil {
    private static long lastClick = Integer.MIN_VALUE;

    /** True when the last accepted click was less than ms ago; otherwise accepts this one. */
    public static boolean isDoubleClick(int ms) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < ms) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
