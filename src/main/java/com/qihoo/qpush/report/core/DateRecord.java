/*
 * Stores millisecond timestamps under DateKey names in a private preferences file and compares
 * them with the current time. hasDate compares calendar days formatted in the device's default
 * time zone. isIntervalDue compares elapsed milliseconds.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

/** Times of statistics milestones; hasDate tells whether one happened today. */
public class DateRecord {
    public enum DateKey {
        StartDate, LastSendDate, SurvivalSendDate, SurvivalSendTime
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_dates", Context.MODE_PRIVATE);
    }

    public static void setDate(Context context, String key, long time) {
        prefs(context).edit().putLong(key, time).commit();
    }

    public static boolean hasDate(Context context, String key) {
        long time = prefs(context).getLong(key, 0L);
        // A time stored at 23:59 yesterday formats to a different yyyyMMdd string, so this returns
        // false a minute later. A missing key reads as 0 and fails the time > 0 test.
        return time > 0 && day(time).equals(day(System.currentTimeMillis()));
    }

    public static boolean isIntervalDue(Context context, String key, long interval) {
        long time = prefs(context).getLong(key, 0L);
        // A missing key reads as 0, so the elapsed time covers the whole epoch and any interval is
        // due at once.
        return System.currentTimeMillis() - time >= interval;
    }

    private static String day(long time) {
        return DateFormat.format("yyyyMMdd", time).toString();
    }
}
