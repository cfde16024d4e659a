/*
 * Holds the process-wide application context that other statistics code falls back on when it
 * passes null, such as QHConfig.isOffline. init must run first, or getAppContext(null) returns
 * null. The switch checks read ConfigStore with a default of true, so a feature stays on until it
 * is explicitly stored as false.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;

import com.qihoo.qpush.report.QHConfig;

/** Shared statistics context and switches. Every switch is on unless the config store turns it off. */
public class ContextUtils {
    public static int errorCount = 0;
    private static Context appContext;

    public static void init(Context context) {
        appContext = getAppContext(context);
    }

    /**
     * A non-null argument always wins over the stored context and is reduced to its application
     * context; null returns whatever init stored.
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return appContext;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static int getLogLevel(Context context) {
        // The context is ignored; the level comes from QHConfig.
        return QHConfig.getLogLevel();
    }

    public static Switches getSwitches(Context context) {
        return new Switches(getAppContext(context));
    }

    public static boolean isReportEnabled(Context context, String name) {
        return ConfigStore.getBoolean(context, "report_" + name, true);
    }

    public static void startSessionTimer(Context context) {
        // hasDate is true only when the stored start falls on today, so the start time is
        // rewritten on the first call of each new day and kept for the rest of that day.
        if (!DateRecord.hasDate(context, DateRecord.DateKey.StartDate.name())) {
            DateRecord.setDate(context, DateRecord.DateKey.StartDate.name(), System.currentTimeMillis());
        }
    }

    /** Survival feedback interval, default one day. */
    public static long getSurvivalInterval(Context context) {
        // 24 × 3600 × 1000 = 86,400,000 ms. The L suffixes keep the arithmetic in long.
        return ConfigStore.getLong(context, "survival_interval", 24L * 3600L * 1000L);
    }

    /** Numbered report features, e.g. 11 page events. */
    public static class Switches {
        private final Context context;

        Switches(Context context) {
            this.context = context;
        }

        public boolean isEnabled(int feature) {
            // For example, feature 11 reads the key "switch_11".
            return ConfigStore.getBoolean(context, "switch_" + feature, true);
        }
    }
}
