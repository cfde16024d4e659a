/*
 * Gathers the statistics log switch, the stored report policy and the upload of cached items.
 * sendStoredData snapshots the store and wraps it with a header from ReportParams. It sends the
 * result through NetworkUploader, and only on success removes that many items and records
 * LastSendDate. Because the method is synchronized, two flushes cannot send the same snapshot at
 * once.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;
import android.util.Log;

import com.qihoo.pushsdk.utils.AndroidUtils;
import com.qihoo.qpush.report.QHConfig;
import com.qihoo.qpush.report.network.NetworkUploader;
import com.qihoo.qpush.report.storage.ReportSender;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Statistics log, report policy, and the upload of stored items. A batch goes out as
 * {"header": {...}, "data": [items]} and leaves the store only after the collector took it.
 */
public class ReportLog {

    /**
     * Plain messages go out at debug level; the overload with a throwable logs at warning level.
     */
    public static void log(String tag, String msg) {
        if (QHConfig.isLogEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg, Throwable error) {
        if (QHConfig.isLogEnabled()) {
            Log.w(tag, msg, error);
        }
    }

    /** Errors are reported as events when the log level is at least the given one. */
    public static boolean isLoggable(int logLevel, int level) {
        // A configured level of 3 with level 2 gives true; a configured level of 1 with level 2
        // gives false.
        return logLevel >= level;
    }

    public static String stackTraceOf(Throwable error) {
        return Log.getStackTraceString(error);
    }

    public static int getReportPolicy(Context context) {
        // putConfig stores the policy as a long, and the cast keeps its low 32 bits. A missing key
        // gives policy 0.
        return (int) ConfigStore.getLong(context, "local_report_policy", 0L);
    }

    public static void clearReportPolicy(Context context) {
        // putConfig with null removes the key, so the next read returns 0.
        ConfigStore.putConfig(context, "local_report_policy", null);
    }

    public static String getDeviceId(Context context) {
        return AndroidUtils.getDeviceM2(context);
    }

    public static boolean hasPendingData(Context context) {
        return !ReportSender.isEmpty(context);
    }

    /** Uploads all stored items; they are removed only when the upload succeeds. */
    public static synchronized boolean sendStoredData(Context context, boolean realtime) {
        JSONArray items = ReportSender.snapshot(context);
        // An empty store counts as success but leaves LastSendDate unchanged, since nothing was
        // sent.
        if (items.length() == 0) {
            return true;
        }
        if (!upload(context, items, realtime)) {
            log("ReportLog", "upload failed, " + items.length() + " items kept");
            return false;
        }
        // The store is told to drop only as many items as were uploaded, not to clear itself.
        ReportSender.remove(context, items.length());
        DateRecord.setDate(context, DateRecord.DateKey.LastSendDate.name(), System.currentTimeMillis());
        return true;
    }

    public static boolean upload(Context context, JSONArray items, boolean realtime) {
        // Any exception while building the header or sending, including one from ReportParams,
        // becomes false and is logged, so sendStoredData keeps the items for the next try.
        try {
            JSONObject post = new JSONObject();
            post.put("header", ReportParams.buildReport(context, getDeviceId(context), realtime));
            post.put("data", items);
            return NetworkUploader.upload(context, post);
        } catch (Exception e) {
            log("ReportLog", "upload", e);
            return false;
        }
    }
}
