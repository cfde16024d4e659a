/*
 * Sends one push event built from data under the "__DC_PUSH__" name, but first initializes the
 * local sender and network uploader if needed, and does nothing when switch 16 is off. When the
 * config is offline or disabled, the event is stored locally at level L5. Otherwise it is uploaded
 * at once and falls back to the local store if the upload fails and level 2 is not allowed.
 * Failures go out as a "dcsdk" error report when the log level permits.
 */
package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.qpush.report.core.ContextUtils;
import com.qihoo.qpush.report.core.EventBuilder;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.storage.ReportSender;
import com.qihoo.qpush.report.network.NetworkUploader;

import java.util.HashMap;

import org.json.JSONObject;

final class EventTask extends ReportTask {

    Context context;
    HashMap data;
    long type;
    long time;

    @Override
    public void runImpl() throws Throwable {
        try {
            if (!ReportSender.isInitialized()) {
                ReportSender.init(context);
            }

            if (!NetworkUploader.isInitialized()) {
                NetworkUploader.init(context);
            }

            if (!ContextUtils.getSwitches(context).isEnabled(16)) {
                return;
            }

            JSONObject event = EventBuilder.buildEvent(context, "__DC_PUSH__", null, data, 1,
                    null, null, time);

            if (QHConfig.isOffline() || QHConfig.isDisabled(context)) {
                ReportSender.send(context, event, false, QHStatAgent.DataUploadLevel.L5);
                return;
            }

            // Types 1 and 3 map to 1, which uploadEvent adds as a "type" field. Any other type
            // maps to 0 and no field is added, so type 2 sends only {"event":[event]}.
            boolean result = QHStatAgent.uploadEvent(context, "event", event, null, ((type == 1L || type == 3L) ? 1L : 0L));

            if (!result && !QHConfig.isLevelAllowed(2)) {
                ReportLog.log("QHStatAgent", "发送失败，加入本地缓存");
                ReportSender.send(context, event, false, QHStatAgent.DataUploadLevel.L5);
            }
        } catch (Throwable error) {
            if ((ReportLog.isLoggable(ContextUtils.getLogLevel(context), 2))) {
                QHStatAgent.reportEventAsync(context, ReportLog.stackTraceOf(error), "dcsdk");
            }

            ReportLog.log("QHStatAgent", "", error);
        }
    }
}
