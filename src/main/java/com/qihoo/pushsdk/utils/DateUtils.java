package com.qihoo.pushsdk.utils;

public class DateUtils {
    /** Whole hours between two millisecond times, in either order. */
    public static long hoursBetween(long from, long to) {
        // Integer division truncates: 5,400,000 ms (1.5 h) gives 1.
        return Math.abs(to - from) / (3600L * 1000L);
    }
}
