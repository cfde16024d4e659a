// Stand-in for the QDAS statistics SDK's published entry point (com.qihoo.sdk.report.QHStatAgent), which
// no registry serves. The tree holds that SDK's engine as com.qihoo.qpush.report.QHStatAgent: this class
// keeps the members com.qihoo.loanqdas.QdasLogger calls, under the names it calls them by, and hands each
// on to the engine, which stores the events and uploads them to the collector its settings name.
package com.qihoo.sdk.report;

import android.content.Context;

import com.qihoo.qpush.report.core.ReportLog;

import java.util.HashMap;

public class QHStatAgent {

    /** The device's m2 id, the one the engine's reports carry. */
    public static String getM2(Context context) {
        return ReportLog.getDeviceId(context);
    }

    /** Sets the app's channel. */
    public static void a(Context context, String channel) {
        com.qihoo.qpush.report.QHStatAgent.setChannel(context, channel);
    }

    /** Starts the engine. */
    public static void c(Context context) {
        com.qihoo.qpush.report.QHStatAgent.init(context);
    }

    /** Records one event with its parameters. */
    public static void a(Context context, String eventId, HashMap<String, String> params) {
        com.qihoo.qpush.report.QHStatAgent.onEvent(context, eventId, params);
    }
}
