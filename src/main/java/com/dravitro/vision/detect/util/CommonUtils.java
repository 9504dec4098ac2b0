/*
 * Static helpers for a speed-based calorie estimate and null-safe equality.
 */
package com.dravitro.vision.detect.util;

public final class CommonUtils {

    /**
     * Speed is meters per minute; e.g. 600 s and 1500 m give 10 minutes at 150 m/min, k 9.08, and
     * 90.8 truncated to 90. Zero or negative input returns 0, and a positive result below 1
     * becomes 1.
     */
    public static int calculateCalorie(int durationSeconds, int distanceMeters) {
        if (durationSeconds <= 0 || distanceMeters <= 0) return 0;
        final double minutes = durationSeconds / 60d;
        final double speed = distanceMeters / minutes;
        double k;

        if (speed > 120) {
            k = 9.08;
        } else if (speed > 100) {
            k = 8.68;
        } else if (speed > 60) {
            k = 6.26;
        } else {
            k = 4.26;
        }
        double calories = minutes * k;
        if (calories < 1) {
            calories = 1;
        }
        return (int) calories;
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
