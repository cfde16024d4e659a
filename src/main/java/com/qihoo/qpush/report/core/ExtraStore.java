package com.qihoo.qpush.report.core;

import android.content.Context;

/** Extra statistics values stored by name. */
public class ExtraStore {
    public static String getString(Context context, String key, String defValue) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_extra", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
}
