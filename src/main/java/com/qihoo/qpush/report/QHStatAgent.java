/*
 * Static entry point for usage reporting: it initializes the reporting stack once, times pages,
 * and queues events, error reports and policy changes. Page timing shares pageStartTime and
 * currentPage: onPageStart sets them on the caller's thread and onPageEnd consumes the start. The
 * slower session, upload and storage work runs as ReportTask jobs on the executor shared with
 * EventReporter. Network listeners registered during init, and the optional survival listener,
 * flush stored data or start SurvivalService when the network comes back. Most public methods
 * catch every Throwable and only log it, so reporting failures do not reach the caller.
 */
package com.qihoo.qpush.report;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.qihoo.qpush.report.core.ConfigStore;
import com.qihoo.qpush.report.core.ContextUtils;
import com.qihoo.qpush.report.core.DateRecord;
import com.qihoo.qpush.report.core.EventBuilder;
import com.qihoo.qpush.report.core.ExtraStore;
import com.qihoo.qpush.report.core.NetworkMonitor;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.core.ReportParams;
import com.qihoo.qpush.report.core.SessionTimer;
import com.qihoo.qpush.report.core.StartupReporter;
import com.qihoo.qpush.report.cache.LocalCacheFlusher;
import com.qihoo.qpush.report.event.EventReporter;
import com.qihoo.qpush.report.storage.ReportSender;
import com.qihoo.qpush.report.network.NetworkUploader;
import com.qihoo.qpush.report.network.SurvivalService;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class QHStatAgent {

    /**
     * Assigned EventReporter.executor in the static initializer, so page, init and event tasks
     * queued here share one executor with the ones EventReporter queues.
     */
    static ExecutorService executor;

    static {
        QHStatAgent.executor = EventReporter.executor;
    }

    /**
     * The start time and page are stored synchronously, so an onPageEnd on the same thread pairs
     * with them even before the queued task runs. The task runs init and may then upload stored
     * data; its errors become a "dcsdk" report when the log level allows.
     */
    static void onPageStart(final Context context, String currentPage, final long startTime) {
        try {
            QHStatAgent.pageStartTime = startTime;
            QHStatAgent.currentPage = currentPage;

            ReportLog.log("Session", "onResume------->" + QHStatAgent.currentPage);
            ReportTask postOnResumeTask = new ReportTask() {

                @Override
                public void runImpl() throws Throwable {
                    try {
                        QHStatAgent.reportOnResume(context, startTime);
                    } catch (Throwable error) {
                        if ((ReportLog.isLoggable(ContextUtils.getLogLevel(context), 2))) {
                            QHStatAgent.reportEventAsync(context, ReportLog.stackTraceOf(error), "dcsdk");
                        }
                    }
                }
            };

            QHStatAgent.executor.execute(postOnResumeTask);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "", error);
        }
    }

    /**
     * Records the page duration into SessionTimer: a page from 1000 to 4000 stores 3000 ms stamped
     * at 4000. A separate page event is then queued only while pageReportEnabled is set, using
     * AbTestTag.A and no category or label.
     */
    private static void finishPage(final Context context, final String pageName, final long startTime, final long endTime) {
        if (!QHStatAgent.initialized) {
            QHStatAgent.init(context);
        }

        SessionTimer.recordPage(context, pageName, endTime - startTime, endTime);
        if (QHStatAgent.pageReportEnabled) {
            QHStatAgent.reportActivity(context, pageName, startTime, endTime,
                    null, null, AbTestTag.A);
        }
    }


    /**
     * Pairs with the last onPageStart. An end with no open start (pageStartTime 0 or less) only
     * warns in debug mode and reports nothing.
     */
    static void onPageEnd(final Context context, final String pageName, long endTime) {
        try {
            if (QHStatAgent.pageStartTime <= 0L) {
                if (QHStatAgent.getDebugMode())
                    Log.w("QHStatAgent", "start is 0");
                return;
            }

            // Copied into a final local before the field is cleared, because the queued task runs
            // later and needs this start.
            final long startTime = QHStatAgent.pageStartTime;
            // this start is used up: a second end without a new start returns above
            QHStatAgent.pageStartTime = 0L;

            Runnable postOnPauseTask = new ReportTask() {
                @Override
                public void runImpl() throws Throwable {
                    try {
                        // The pause time goes to SessionTimer before the page record is written.
                        SessionTimer.onPause(context, endTime);

                        finishPage(context, pageName, startTime, endTime);
                    } catch (Throwable error) {
                        if ((ReportLog.isLoggable(ContextUtils.getLogLevel(context), 2)))
                            QHStatAgent.reportEventAsync(context, ReportLog.stackTraceOf(error), "dcsdk");
                    }
                }
            };

            QHStatAgent.executor.execute(postOnPauseTask);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onPause", error);
        }
    }

    /**
     * init returns at once after the first call. SessionTimer decides whether a resume at this
     * time should trigger a send, and only then is the stored data uploaded.
     */
    private static void reportOnResume(Context context, long time) {
        try {
            QHStatAgent.init(context);

            Boolean send = SessionTimer.shouldReportResume(context, time);
            if (send) {
                QHStatAgent.uploadStoredData(context, send);
            }
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "postonResume", error);
        }
    }

    /**
     * Name of the page opened by the last onPageStart. It is kept for reference, since the end
     * path takes the name from its own argument.
     */
    private static String currentPage;

    /**
     * Start time of the open page; 0 means no page is open, because onPageEnd resets it after
     * taking the value.
     */
    private static long pageStartTime;

    private static boolean initialized = false;

    /**
     * Synchronized and guarded by the flag, so only the first call does any work. The flag is set
     * even when queuing the task failed, so init is never retried. ContextUtils is initialized and
     * the ActivityTracker registered on the calling thread; config, uploader, listeners and the cache flush run later on the
     * executor.
     */
    public static synchronized void init(final Context context) {
        if (QHStatAgent.initialized) {
            return;
        }

        // Stays the given context if getApplicationContext throws.
        Context appContext = context;
        try {
            appContext = context.getApplicationContext();
        } catch (Throwable error) {
            // falls back to the given context
        }

        try {
            ContextUtils.init(appContext);
            // Registration needs an Application. With any other context no tracker is attached and
            // automatic page timing does not start. The flag keeps the callbacks from being
            // registered twice.
            if (appContext instanceof Application && !activityCallbacksRegistered) {
                ActivityTracker tracker = new ActivityTracker();
                // Both clocks are read together so ActivityTracker can backfill a page start, and
                // log the time since registration, when the first pause precedes any resume.
                tracker.startTimeMillis = System.currentTimeMillis();
                tracker.startElapsed = SystemClock.elapsedRealtime();
                ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
                activityCallbacksRegistered = true;
            }

            // Final copy of the resolved context for the anonymous task.
            final Context c = appContext;
            ReportTask initTask = new ReportTask() {
                @Override
                public void runImpl() throws Throwable {
                    try {
                        ConfigStore.init(c);
                        NetworkUploader.init(c);

                        QHStatAgent.registerNetworkListener(c);

                        ContextUtils.startSessionTimer(c);

                        if (!QHConfig.isDisabled(context)) {
                            LocalCacheFlusher.flush(c);
                        }
                    } catch (Throwable e) {

                    }

                }
            };

            QHStatAgent.executor.execute(initTask);
        } catch (Throwable error) {
            if ((ReportLog.isLoggable(ContextUtils.getLogLevel(context), 2))) {
                QHStatAgent.reportEventAsync(context, ReportLog.stackTraceOf(error), "dcsdk");
            }

            ReportLog.log("QHStatAgent", "", error);
        }

        QHStatAgent.initialized = true;
    }

    @SuppressLint("InlinedApi")
    public static void setDefaultReportPolicy(Context context, int policy) {
        // Each call goes through init, which does work only on the first call.
        try {
            QHStatAgent.init(context);

            Context appContext = ContextUtils.getAppContext(context);

            ReportLog.log("reportType", policy + "");
            // Only 0 and 1 are accepted; any other value is logged and ignored.
            if (!(policy == 0 || policy == 1)) {
                return;
            }

            // Moving from policy 0 to 1 first sends stored data, and moving from 1 to 0 clears the
            // policy. With no change, only the value is stored. For example, current 0 and new 1
            // calls sendStoredData(appContext, false) and then stores 1.
            if (policy == 1 &&
                    ReportLog.getReportPolicy(appContext) == 0) {
                ReportLog.sendStoredData(appContext, false);
            } else if (policy == 0 &&
                    ReportLog.getReportPolicy(appContext) == 1) {
                ReportLog.clearReportPolicy(appContext);
            }

            ConfigStore.putConfig(appContext, "local_report_policy", Long.valueOf(policy));
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "setDefaultReportPolicy", error);
        }
    }

    private static void uploadStoredData(Context context, Boolean send) {
        // The report is built for this device's id and queued at L5, with type 3 when send is true
        // and 0 otherwise.
        JSONObject result = ReportParams.buildReport(context, ReportLog.getDeviceId(context), false);

        ReportLog.log("QHStatAgent", result.toString());
        ReportSender.send(context, result, send ? 3L : 0L, QHStatAgent.DataUploadLevel.L5);

        // If stored data is pending it is sent now. Otherwise reportImmediately is set, which lets
        // the network listener send at once the next time the network is available and no
        // last-send date exists.
        if (ReportLog.hasPendingData(context)) {
            ReportLog.sendStoredData(context, send);
        } else {
            ReportLog.log("clientData", result.toString());
            QHStatAgent.setReportImmediately(true);
        }
    }

    /**
     * Upload levels; reportActivity turns a stored level name back into one of these.
     */
    public enum DataUploadLevel {
        L1, L5, L9
    }

    /**
     * Kept in memory for getChannel and also set as the "ch" report parameter.
     */
    private static String channel;

    public static void setChannel(Context context, String channel) {
        try {
            QHStatAgent.channel = channel;
            ReportParams.setParam(context, ReportLog.getDeviceId(context), "ch", channel);
        } catch (Throwable t) {
            ReportLog.log("QHStatAgent", "setChannel", t);

        }
    }

    /**
     * Queues a page event on the executor; init runs there if it has not yet.
     */
    private static void reportActivity(final Context context,
                                       final String name, final long startTime, final long endTime,
                                       final String category, final String label, final AbTestTag abTest) {

        Runnable pageEventTask = new ReportTask() {

            @Override
            public void runImpl() throws Throwable {
                try {
                    if (!QHStatAgent.initialized) {
                        QHStatAgent.init(context);
                    }

                    final long duration = endTime - startTime;

                    // Both switch 11 and the "activity" report flag must be on; otherwise the task
                    // logs their values and stops.
                    if (!ContextUtils.getSwitches(context).isEnabled(11) ||
                            !ContextUtils.isReportEnabled(context, "activity")) {
                        ReportLog.log("QHStatAgent", "ActivityFlag:" + ContextUtils.getSwitches(context).isEnabled(11)
                                + ",shouldReport:" + ContextUtils.isReportEnabled(context, "activity"));
                        return;
                    }

                    // Reads the page level name with "L5" as the default. A stored name other than
                    // L1, L5 or L9 makes valueOf throw, and the catch turns that into a "dcsdk"
                    // report.
                    final String uploadLevel = ExtraStore.getString(context,
                            "DataUploadLevel" + QHStatAgent.DataType.Page.name(), "L5");

                    final JSONObject dataExtract = EventBuilder.buildPageEvent(name, startTime, endTime, duration,
                            category, null, 0L, label, abTest);

                    ReportLog.log("QHStatAgent", dataExtract.toString());
                    ReportSender.send(context, SessionTimer.getSessionId(context),
                            dataExtract, QHStatAgent.DataUploadLevel.valueOf(uploadLevel));

                    // Outside debug mode the event stays queued. In debug mode any pending stored
                    // data is sent at once.
                    if (!QHConfig.isDebugMode(context)) {
                        return;
                    }

                    if (ReportLog.hasPendingData(context)) {
                        ReportLog.log("activityInfo", dataExtract.toString());
                        ReportLog.sendStoredData(context, true);
                    }
                } catch (Throwable error) {
                    if ((ReportLog.isLoggable(ContextUtils.getLogLevel(context), 2))) {
                        QHStatAgent.reportEventAsync(context, ReportLog.stackTraceOf(error), "dcsdk");
                    }

                    ReportLog.log("QHStatAgent", "", error);
                }
            }
        };

        QHStatAgent.executor.execute(pageEventTask);
    }

    /**
     * Used throughout as the error reporter, with a stack trace as eventName and "dcsdk" as label.
     * The send itself runs on the executor and its failures are only logged.
     */
    public static void reportEventAsync(Context context, String eventName, String label) {
        try {
            final Context appContext = ContextUtils.getAppContext(context);

            ReportTask reportErrorTask = new ReportTask() {
                @Override
                public void runImpl() throws Throwable {
                    try {
                        QHStatAgent.sendEventNow(appContext, eventName, label);
                    } catch (Throwable error) {
                        ReportLog.log("QHStatAgent", "", error);
                    }

                }
            };

            QHStatAgent.executor.execute(reportErrorTask);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onError", error);
        }
    }

    /**
     * Runs init first, which does nothing after the first call.
     */
    private static void sendEventNow(final Context context, final String eventName, final String label) {
        QHStatAgent.init(context);

        // sdk error reports are limited to three
        if (label == null || !label.equalsIgnoreCase("dcsdk")) {
        } else if (ContextUtils.errorCount >= 3) {
            return;
        } else {
            ContextUtils.errorCount++;
        }

        JSONObject dataExtract = EventBuilder.buildDcEvent(eventName, context, label);

        ReportLog.log("QHStatAgent", dataExtract.toString());
        Context appContext = ContextUtils.getAppContext(context);
        // The event is handed to ReportSender with this session's id, then in debug mode pending
        // data is flushed at once.
        ReportSender.send(appContext, SessionTimer.getSessionId(appContext), dataExtract, true);

        if (!QHConfig.isDebugMode(appContext)) {
            return;
        }

        if (ReportLog.hasPendingData(appContext)) {
            ReportLog.sendStoredData(context, true);
        }
    }

    public static String getChannel(Context context) {
        return QHStatAgent.channel;
    }

    /**
     * Forwards every argument unchanged to EventReporter, logging any failure.
     */
    private static void recordEvent(Context context, String eventName, String label,
                                    HashMap<String, String> data, int count,
                                    QHStatAgent.DataUploadLevel uploadLevel, QHStatAgent.SamplingPlan samplingPlan, String eventId, AbTestTag abTest) {
        try {
            EventReporter.report(context, eventName, label, data,
                    count, uploadLevel, samplingPlan, eventId, abTest);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onEvent", error);
        }
    }

    public enum SamplingPlan {
        A, B
    }

    /**
     * Uses count 1, level L5, sampling plan A, and no label, event id or A/B tag.
     */
    public static void onEvent(Context context, String eventName, HashMap<String, String> params) {
        try {
            QHStatAgent.recordEvent(context, eventName, null, params, 1,
                    QHStatAgent.DataUploadLevel.L5, QHStatAgent.SamplingPlan.A, null, null);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onEvent", error);
        }
    }

    public static void onEventWithPlan(Context context, String eventName, HashMap<String, String> params,
                                       int count, QHStatAgent.DataUploadLevel level, QHStatAgent.SamplingPlan samplingPlan) {
        try {
            QHStatAgent.recordEvent(context, eventName, null, params,
                    count, level, samplingPlan, null, null);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onEvent", error);
        }
    }

    private static QHStatAgent instance = new QHStatAgent();

    private QHStatAgent() {
    }

    private static boolean pageReportEnabled = true;

    private static long pauseTime;

    private static boolean reportImmediately = false;

    private static boolean sendingNow = false;

    /**
     * Read by the network listener's check to decide whether to send before any last-send date
     * exists.
     */
    public static void setReportImmediately(boolean reportImmediately) {
        QHStatAgent.reportImmediately = reportImmediately;
    }

    public enum DataType {
        Page
    }


    /**
     * In-memory flag. In this class it only gates the warning in onPageEnd, while the upload paths
     * ask QHConfig.isDebugMode(context) instead.
     */
    private static boolean debugMode;

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        QHStatAgent.debugMode = debugMode;
    }

    /**
     * Set after the ActivityTracker is registered in init.
     */
    private static boolean activityCallbacksRegistered;

    /**
     * Holds the StartupReporter singleton once the startup task has run.
     */
    private static StartupReporter startupReporter;

    /**
     * Starts SurvivalService explicitly; the survival listener calls this when its network rules
     * allow.
     */
    protected static void startSurvivalService(Context context) {
        Intent service = new Intent(context, SurvivalService.class);
        context.startService(service);
    }

    /**
     * Wraps the body as {eventType:[body]}, or {eventType:{data:[body]}} when data is given, and
     * adds "type" only when type is above 0. For example, "event", null and 1 give
     * {"event":[body],"type":1}.
     */
    static boolean uploadEvent(Context context, String eventType, JSONObject body, String data, long type) {
        try {
            JSONObject postData = new JSONObject();

            try {
                JSONArray array = new JSONArray();
                array.put(body);
                if (data == null) {
                    postData.put(eventType, array);
                } else {
                    JSONObject item = new JSONObject();
                    item.put(data, array);

                    postData.put(eventType, item);
                }

                if (type > 0) {
                    postData.put("type", type);
                }
            } catch (Throwable error) {
                ReportLog.log("QHStatAgent", "", error);
            }

            ReportLog.log("QHStatAgent", postData.toString());
            // Local cache is flushed before this upload. The result is the uploader's, or false if
            // anything throws.
            LocalCacheFlusher.flush(context);

            return NetworkUploader.upload(context, postData);
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "upload", error);
        }

        return false;
    }

    public static void startStartupReporter(final Context context) {
        try {
            // init runs on the calling thread; the reporter is fetched and started on the
            // executor.
            QHStatAgent.init(context);

            final Context appContext = ContextUtils.getAppContext(context);

            Runnable startupTask = new ReportTask() {
                @Override
                public void runImpl() throws Throwable {
                    QHStatAgent.startupReporter = StartupReporter.getInstance();
                    QHStatAgent.startupReporter.start(appContext);
                }
            };

            // The Thread is never started; the executor calls its run, which runs startupTask on
            // the executor's own thread.
            QHStatAgent.executor.execute(new Thread(startupTask));
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onError", error);
        }
    }

    private static boolean survivalRegistered;

    /**
     * Attaches a second network listener that may start SurvivalService. The flag is set only
     * after registration succeeds, so a failed call can be retried.
     */
    public static void registerSurvivalFeedback(Context context) {
        try {
            final Context appContext = ContextUtils.getAppContext(context);

            ReportLog.log("survivalFeedback", "registed=" + survivalRegistered);
            if (survivalRegistered)
                return;

            NetworkMonitor.register(appContext, new NetworkMonitor.NetworkListener() {
                @Override
                public void onScreenOn(boolean networkIsAvailable, int networkClass) {
                    ReportLog.log("survivalFeedback", "onScreenOn:" + "networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);

                    handleNetwork(networkIsAvailable, networkClass);
                }

                @Override
                public void onScreenOff(boolean networkIsAvailable, int networkClass) {
                }

                @Override
                public void onConnectivityChanged(boolean networkIsAvailable, int networkClass) {
                    ReportLog.log("survivalFeedback", "onConnectivityChanged:" + "networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);

                    handleNetwork(networkIsAvailable, networkClass);

                }

                // Does nothing when reporting is disabled. In debug mode the service always
                // starts. On Wi-Fi it starts unless survival data was already sent; for any
                // other class the interval must also be due.
                private void handleNetwork(boolean networkIsAvailable, int networkClass) {

                    ReportLog.log("survivalFeedback", "当前网络名称：" + networkClass + ",networkIsAvailable:" + networkIsAvailable);

                    try {
                        if (QHConfig.isDisabled(appContext)) {
                            return;
                        }

                        if (QHConfig.isDebugMode(appContext)) {
                            ReportLog.log("survivalFeedback", "当前开启了调试模式");
                        } else if (networkClass == NetworkMonitor.CLASS_WIFI) {
                            if (QHStatAgent.isSurvivalDataSent(appContext)) {
                                return;
                            }
                        } else if (!QHStatAgent.isSurvivalIntervalDue(appContext)
                                || QHStatAgent.isSurvivalDataSent(appContext)) {
                            return;
                        }

                        QHStatAgent.startSurvivalService(appContext);
                    } catch (Throwable error) {
                        ReportLog.log("QHStatAgent", "", error);
                    }
                }
            });

            survivalRegistered = true;
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "checkBackgroundDataInterval", error);
        }

    }

    /**
     * Listener attached by the init task. When the network is available on screen-on or a
     * connectivity change, it checks whether stored data should be sent.
     */
    private static void registerNetworkListener(final Context appContext) {
        ReportLog.log("QHStatAgent", "startListener");

        try {
            NetworkMonitor.register(appContext, new NetworkMonitor.NetworkListener() {
                @Override
                public void onScreenOn(boolean networkIsAvailable, int networkClass) {
                    ReportLog.log("QHStatAgent", "onScreenOn:" + "networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);

                    if (networkIsAvailable)
                        this.check();
                }

                @Override
                public void onScreenOff(boolean networkIsAvailable, int networkClass) {
                }

                @Override
                public void onConnectivityChanged(boolean networkIsAvailable, int networkClass) {
                    ReportLog.log("QHStatAgent", "onConnectivityChanged:" + "networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);

                    if (networkIsAvailable) {
                        this.check();
                    }
                }

                private void check() {
                    // Nothing is sent until a start date has been recorded.
                    if (!DateRecord.hasDate(appContext, DateRecord.DateKey.StartDate.name()))
                        return;

                    // With no last-send date recorded, data is sent immediately only when
                    // reportImmediately is set. sendingNow keeps the send from running again while
                    // one is in progress. Either way the check stops here.
                    if (!DateRecord.hasDate(appContext, DateRecord.DateKey.LastSendDate.name())) {
                        if (QHStatAgent.reportImmediately) {
                            ReportLog.log("QHStatAgent", "立即上报");

                            if (!QHStatAgent.sendingNow) {
                                QHStatAgent.sendingNow = true;
                                ReportLog.sendStoredData(appContext, true);
                                QHStatAgent.sendingNow = false;
                            }
                        }

                        return;
                    }

                    try {
                        // Waits one second before testing whether stored data exists, then sends
                        // it through the normal path. Any failure, including an interrupt, is
                        // ignored.
                        Thread.sleep(1000);

                        if (!ReportSender.isEmpty(appContext)) {
                            ReportLog.log("QHStatAgent", "has data, starting...");

                            ReportLog.sendStoredData(appContext, false);
                        }
                    } catch (Throwable error) {

                    }
                }
            });
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "startListener", error);
        }
    }

    /**
     * 判断生存数据是否发送
     */
    private static boolean isSurvivalDataSent(Context context) {
        // Any error counts as not sent.
        try {
            return DateRecord.hasDate(context, DateRecord.DateKey.SurvivalSendDate.name());
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "checkBackgroundDataIsSend", error);
        }

        return false;
    }

    /**
     * 判断上报间隔
     */
    private static boolean isSurvivalIntervalDue(Context context) {
        // The interval comes from ContextUtils.getSurvivalInterval. Any error counts as not due,
        // so off Wi-Fi the service is not started.
        try {
            return DateRecord.isIntervalDue(context, DateRecord.DateKey.SurvivalSendTime.name(), ContextUtils.getSurvivalInterval(context));
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "checkBackgroundDataInterval", error);
        }

        return false;
    }

    private static boolean sendEnabled = true;
    private static String appKey;

    /**
     * Ten extra tag slots, saved by ExtraTagTask.
     */
    public enum ExtraTagIndex {
        i1, i2, i3, i4, i5, i6, i7, i8, i9, i10
    }

    /**
     * Set by ActivityTracker on every resume; while it is false, a pause backfills the page start.
     */
    static boolean activityResumed = false;
}
