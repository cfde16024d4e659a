/*
 * Sends the stored items as one non-realtime batch through sendStoredData, and only if the store
 * holds any.
 */
package com.qihoo.qpush.report.cache;

import android.content.Context;

import com.qihoo.qpush.report.core.ReportLog;

/** Sends what the local store holds; on failure it stays for the next trigger. */
public class LocalCacheFlusher {
    public static void flush(Context context) {
        if (ReportLog.hasPendingData(context)) {
            ReportLog.sendStoredData(context, false);
        }
    }
}
