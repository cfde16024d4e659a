/*
 * Every call reopens the same private preferences file through the application context, so any
 * Context works and all callers share one store. init only opens it early.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;
import android.content.SharedPreferences;

/** Persisted statistics settings. */
public class ConfigStore {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context);
    }

    public static void putConfig(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Long || value instanceof Integer) {
            editor.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type is stored as its text, so a Double 1.5 becomes "1.5".
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously and blocks the calling thread until the file is written.
        editor.commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
