/*
 * Keeps the current session in a private preference file: its id, start time, summed page time,
 * last page and the time of the last pause. onPause stamps the pause. shouldReportResume compares
 * the next resume with that stamp and starts a fresh session when the gap is too long. recordPage
 * adds each page's duration to the running session total.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Sessions: a resume more than the session timeout (config "session_timeout", default 30 s) after
 * the last pause starts a new session, which is when stored data is reported.
 */
public class SessionTimer {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_session", Context.MODE_PRIVATE);
    }

    public static Boolean shouldReportResume(Context context, long time) {
        SharedPreferences prefs = prefs(context);
        long lastPause = prefs.getLong("last_pause", 0L);
        long timeout = ConfigStore.getLong(context, "session_timeout", 30000L);
        // Example with the default 30000 ms: a pause at 1000 and a resume at 31000 keep the
        // session, while a resume at 31001 starts a new one. With no stored id, as on first use, a
        // new session always starts.
        if (prefs.contains("sid") && time - lastPause <= timeout) {
            return false;
        }
        prefs.edit().putString("sid", UUID.randomUUID().toString()).putLong("start", time)
                .putLong("duration", 0L).commit();
        return true;
    }

    public static void onPause(Context context, long time) {
        prefs(context).edit().putLong("last_pause", time).commit();
    }

    public static void recordPage(Context context, String page, long duration, long end) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putString("last_page", page).putLong("duration", prefs.getLong("duration", 0L) + duration)
                .putLong("last_end", end).commit();
    }

    public static String getSessionId(Context context) {
        return prefs(context).getString("sid", "");
    }
}
