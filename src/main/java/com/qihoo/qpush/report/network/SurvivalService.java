/*
 * A started service that posts one "survival" item to the collector through ReportLog.upload and
 * records the time when that succeeds. The work runs on EventReporter's background thread, after
 * any queued reports. The service stops itself when done, whatever the outcome.
 */
package com.qihoo.qpush.report.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo.qpush.report.core.DateRecord;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.event.EventReporter;
import com.qihoo.qpush.report.storage.ReportSender;

import org.json.JSONArray;
import org.json.JSONObject;

/** Survival feedback: tells the collector the app is installed and alive, at most once a day. */
public class SurvivalService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        EventReporter.executor.execute(() -> {
            try {
                JSONObject alive = new JSONObject().put("t", System.currentTimeMillis());
                if (ReportLog.upload(this, new JSONArray().put(ReportSender.item("survival", alive)), true)) {
                    long now = System.currentTimeMillis();
                    // Both date keys get the same time, and only after a successful upload. A
                    // failed attempt is not stored for a later retry.
                    DateRecord.setDate(this, DateRecord.DateKey.SurvivalSendDate.name(), now);
                    DateRecord.setDate(this, DateRecord.DateKey.SurvivalSendTime.name(), now);
                }
            } catch (Exception e) {
                ReportLog.log("SurvivalService", "", e);
            }
            // Passing startId means a newer start request keeps the service running.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }
}
