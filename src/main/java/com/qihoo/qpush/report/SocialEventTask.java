/*
 * Reports one social-platform event: when switch 17 is on, it builds the event from platformData
 * and queues it through ReportSender under "social". In debug mode any pending stored data is then
 * sent at once, and a failed send is only logged. Other errors become a "dcsdk" error report when
 * the log level allows.
 */
package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.qpush.report.core.ContextUtils;
import com.qihoo.qpush.report.core.EventBuilder;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.storage.ReportSender;
import com.qihoo.qpush.report.social.PlatformData;

import org.json.JSONObject;

final class SocialEventTask extends ReportTask {
    Context context;
    PlatformData platformData;

    @Override
    public void runImpl() throws Throwable {
        try {

            if (!ContextUtils.getSwitches(this.context).isEnabled(17)) {
                return;
            }

            JSONObject socialEventContent = EventBuilder.buildSocialEvent(this.platformData);

            ReportSender.send(this.context, socialEventContent, "social");

            if (!QHConfig.isDebugMode(this.context)) {
                return;
            }

            if (ReportLog.hasPendingData(this.context)) {
                try {
                    ReportLog.sendStoredData(this.context, true);
                } catch (Throwable error) {
                    ReportLog.log("QHStatAgent", "fail to post socialEventContent");
                }

            }
        } catch (Throwable error) {
            // These reports go through sendEventNow, which stops sending "dcsdk" reports once
            // ContextUtils.errorCount reaches three.
            if ((ReportLog.isLoggable(ContextUtils.getLogLevel(this.context), 2))) {
                QHStatAgent.reportEventAsync(this.context, ReportLog.stackTraceOf(error), "dcsdk");
            }

            ReportLog.log("QHStatAgent", "Exception occurred in onSocialEvent()", error);
        }
    }
}
