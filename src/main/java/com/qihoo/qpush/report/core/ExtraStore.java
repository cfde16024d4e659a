/*
 * Keeps string values in a private preferences file of its own, separate from ConfigStore and
 * DateRecord. Any Context works because the application context is used.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;
import android.content.SharedPreferences;

/** Extra statistics values stored by name. */
public class ExtraStore {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_extra", Context.MODE_PRIVATE);
    }

    /** Stores the value's text under the key (a null value removes it). */
    public static void saveExtra(Context context, String key, Object value) {
        // Only the toString text is kept, so a number must be parsed back by the reader. commit
        // blocks until the write finishes.
        prefs(context).edit().putString(key, value == null ? null : value.toString()).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
