/*
 * Captures each custom event's arguments on the caller's thread but does all the work on one
 * shared background thread, so reports are handled one at a time in the order they were made. Each
 * task initialises the agent and drops the event when reporting is disabled. It then either
 * uploads the event at once or queues it in ReportSender's store.
 */
package com.qihoo.qpush.report.event;

import android.content.Context;

import com.qihoo.qpush.report.AbTestTag;
import com.qihoo.qpush.report.QHConfig;
import com.qihoo.qpush.report.QHStatAgent;
import com.qihoo.qpush.report.ReportTask;
import com.qihoo.qpush.report.cache.LocalCacheFlusher;
import com.qihoo.qpush.report.core.EventBuilder;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.storage.ReportSender;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records custom events on the report executor. L9 events are realtime: uploaded at once after
 * what is stored, and stored only if that fails. Others are stored for the next trigger, or sent at once in debug mode.
 */
public class EventReporter {
    /**
     * A single daemon thread, so it never keeps the process from ending. SurvivalService also
     * posts its upload here, behind any queued events.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qpush-report");
        t.setDaemon(true);
        return t;
    });

    public static void report(final Context context, final String eventName, final String label,
                              final HashMap<String, String> data, final int count,
                              final QHStatAgent.DataUploadLevel level, final QHStatAgent.SamplingPlan plan,
                              final String eventId, final AbTestTag abTest) {
        // Taken at call time, so an event waiting in the queue keeps the moment it happened.
        final long time = System.currentTimeMillis();
        // Copied so that changes the caller makes to its map after this call do not reach the
        // queued task.
        final HashMap<String, String> attrs = data == null ? null : new HashMap<>(data);
        executor.execute(new ReportTask() {
            @Override
            public void runImpl() throws Throwable {
                QHStatAgent.init(context);
                if (QHConfig.isDisabled(context)) {
                    return;
                }
                JSONObject event = EventBuilder.buildEvent(context, eventName, label, attrs, count, level, plan, time);
                if (level == QHStatAgent.DataUploadLevel.L9) {
                    LocalCacheFlusher.flush(context);
                    JSONObject item = ReportSender.item("event", event);
                    if (ReportLog.upload(context, new JSONArray().put(item), true)) {
                        return;
                    }
                }
                // Reached for every non-L9 event and for any L9 event whose upload failed. Such an
                // event is then stored with realtime false.
                ReportSender.send(context, event, false, level);
                if (QHConfig.isDebugMode(context)) {
                    ReportLog.sendStoredData(context, true);
                }
            }
        });
    }
}
