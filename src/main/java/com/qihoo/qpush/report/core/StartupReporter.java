/*
 * Holds one shared instance. Its start method queues a client header of type 1 at level L5 in the
 * store, marked not realtime, and then calls LocalCacheFlusher.flush.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;

import com.qihoo.qpush.report.QHStatAgent;
import com.qihoo.qpush.report.cache.LocalCacheFlusher;
import com.qihoo.qpush.report.storage.ReportSender;

/** Records a start-up of the app (a header item of type 1) and flushes what is stored. */
public class StartupReporter {
    private static final StartupReporter instance = new StartupReporter();

    public static StartupReporter getInstance() {
        return instance;
    }

    public void start(Context context) {
        ReportSender.send(context, ReportParams.buildReport(context, ReportLog.getDeviceId(context), false), 1L,
                QHStatAgent.DataUploadLevel.L5);
        LocalCacheFlusher.flush(context);
    }
}
