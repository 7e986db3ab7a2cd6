/*
 * Reports whether a call lands within the given interval of the last call it let through, using
 * one static timestamp shared by every caller; throttled calls leave the timestamp unchanged.
 */
package com.tortetia.zhijia.app.utils;

public class ThrottleUtil {
    private static long lastCallTime;

    public static boolean isThrottled(long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        // Equal counts as throttled: with 500 ms, a call exactly 500 ms after the last allowed one
        // returns true.
        if (currentTime - lastCallTime <= intervalMillis)
            return true;
        
        lastCallTime = System.currentTimeMillis();
        return false;
    }
}
