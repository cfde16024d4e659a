/*
 * Schedules and cancels the repeating alarm that starts DaemonService, through one shared instance
 * bound to the application context; start() acts only after setJobEnabled(true), and stop()
 * cancels whatever daemonIntent() matches.
 */
package com.qihoo.pushsdk.keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

/**
 * Keeps push alive. With job keep-alive on, an inexact alarm starts DaemonService every 15 min, which
 * checks the link. Account keep-alive would need an authenticator and a sync adapter this app does
 * not ship, so it stays off.
 */
public class KeepAliveManager {
    public static boolean bootKeepLive = false;
    public static boolean jobKeepLive = false;
    public static boolean accountKeepLive = false;

    private static KeepAliveManager instance;
    private final Context context;
    private boolean jobEnabled;

    private KeepAliveManager(Context context) {
        // Keeping the application context, not the caller's, lets the singleton outlive any
        // Activity passed in without holding it.
        this.context = context.getApplicationContext();
    }

    public static synchronized KeepAliveManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeepAliveManager(context);
        }
        return instance;
    }

    public void setJobEnabled(boolean enabled) {
        jobEnabled = enabled;
    }

    public void setAccountEnabled(boolean enabled) {
    }

    public void start() {
        if (!jobEnabled) {
            return;
        }
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake a sleeping device; the first run comes about 15 minutes
        // after now, and calling start() again replaces the alarm for the same PendingIntent
        // rather than adding a second one.
        alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, daemonIntent());
    }

    public void stop() {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel matches by an equal intent and request code 0, so daemonIntent() must keep
        // building the same intent start() used.
        alarm.cancel(daemonIntent());
    }

    private PendingIntent daemonIntent() {
        // FLAG_IMMUTABLE exists only from API 23, so older releases pass no flags.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getService(context, 0, new Intent(context, DaemonService.class), flags);
    }
}
