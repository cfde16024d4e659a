/*
 * Statistics settings kept in two places. The app key and the disabled flag live in ConfigStore's
 * preferences and survive restarts. Version name, the log switch and the log level are volatile
 * statics, so a write on one thread is seen by reads on others, but they reset to null, false and
 * 0 in each new process and must be set again at startup.
 */
package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.pushsdk.utils.AndroidUtils;
import com.qihoo.qpush.report.core.ConfigStore;
import com.qihoo.qpush.report.core.ContextUtils;
import com.qihoo.qpush.report.core.ReportLog;

/** Statistics settings: app key, version name, logging and the on/off switch. */
public class QHConfig {
    private static volatile boolean logEnabled;
    private static volatile int logLevel;
    private static volatile String versionName;

    public static void setAppkey(Context context, String appKey) {
        ConfigStore.putConfig(context, "appkey", appKey);
    }

    public static String getAppkey(Context context) {
        return ConfigStore.getString(context, "appkey", "");
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /** True when no network is up on the statistics context (EventTask then keeps its event in the local cache). */
    public static boolean isOffline() {
        Context context = ContextUtils.getAppContext(null);
        // If ContextUtils.init never ran, the context is null and this returns false, so the app
        // counts as online.
        return context != null && !AndroidUtils.isNetworkConnected(context);
    }

    /** A level is allowed up to the configured log level, as ReportLog.isLoggable compares them. */
    public static boolean isLevelAllowed(int level) {
        // Since isLoggable tests logLevel >= level, a configured level of 3 allows 2 and 3 but not
        // 4. With the default of 0, only levels at or below 0 pass.
        return ReportLog.isLoggable(logLevel, level);
    }

    public static boolean isDisabled(Context context) {
        // Defaults to false, so statistics stay enabled until "disabled" is stored as true.
        return ConfigStore.getBoolean(context, "disabled", false);
    }

    public static boolean isDebugMode(Context context) {
        // The context is not used; the answer comes from QHStatAgent.
        return QHStatAgent.getDebugMode();
    }
}
