package com.qihoo.qpush.report.core;

import android.content.Context;

/** Extra statistics values stored by name. */
public class ExtraStore {
    /** Stores the value's text under the key (a null value removes it). */
    public static void saveExtra(Context context, String key, Object value) {
        context.getApplicationContext().getSharedPreferences("qpush_report_extra", Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : value.toString()).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_extra", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
}
