/*
 * Wraps the QHStatAgent statistics SDK so that push-related events can be reported from anywhere
 * with only a Context. Each public entry point ignores a null context and calls init first. init
 * configures the agent once per process, guarded by the static isInit flag. Each entry point then
 * adds the app's package name as "appChannel" before handing the event to the agent. init also
 * ends by calling innerStartAliveEvent, which sends "key_push_alive" at most once per hour, using
 * a timestamp kept in SharePreferenceUtils. onEvent and onRealtimeEvent differ only in the agent
 * call they make.
 */
package com.qihoo.qdas;

import android.content.Context;

import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.utils.AndroidUtils;
import com.qihoo.pushsdk.utils.DateUtils;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;
import com.qihoo.qpush.report.QHConfig;
import com.qihoo.qpush.report.QHStatAgent;

import java.util.HashMap;

/**
 * qdas 管理工具类
 */
public class QDasManager {
    /**
     * Set only after every setup call in init has returned, so a setup call that throws leaves it
     * false and the next call runs setup again.
     */
    private static boolean isInit = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        if (isInit) {
            return;
        }

        //初始化统计sdk
        QHConfig.setAppkey(context, "YOUR_APP_KEY");
        // The channel is the package name, the same value that every event below also carries as
        // appChannel.
        QHStatAgent.setChannel(context, context.getApplicationContext().getPackageName());
        QHConfig.setVersionName("qpush sdk " + PushClientConfig.getSDKVersion());
        QHConfig.setLogEnabled(true);
        QHConfig.setLogLevel(8);
        QHStatAgent.setDebugMode(false);
        QHStatAgent.init(context);
        QHStatAgent.registerSurvivalFeedback(context);
        QHStatAgent.startStartupReporter(context);
        isInit = true;

        //上报开屏事件
        innerStartAliveEvent(context);
    }

    /**
     * Sends the alive event only when DateUtils.hoursBetween reports at least 1 hour since the
     * stored time. Any Throwable from the preferences, the date helper or the agent is swallowed,
     * so this step cannot make init or startAliveEvent throw.
     */
    private static void innerStartAliveEvent(Context context) {
        try {
            //处理拉活的时间统计
            long currentTimeMillis = System.currentTimeMillis();
            long time = SharePreferenceUtils.getInstance(context).getStartAliveEventTime();
            long hour = DateUtils.hoursBetween(time, currentTimeMillis);
            if (hour >= 1) {//一个小时上报一次
                // The new time is stored before the event is sent, so a send that throws still
                // restarts the one-hour window instead of retrying on the next call.
                SharePreferenceUtils.getInstance(context).setStartAliveEventTime(currentTimeMillis);
                HashMap<String, String> params = new HashMap<>();
                params.put("appChannel", context.getApplicationContext().getPackageName());
                QHStatAgent.onEvent(context, "key_push_alive", params);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 通知开启情况事件
     */
    public static void notificationEnableEvent(Context context, PushMessageModel pushMessage) {
        if (context == null) {
            return;
        }
        init(context);
        HashMap params = new HashMap();
        params.put("messageId", pushMessage.messageId);
        params.put("sourceType", pushMessage.messageSource);
        // Appending "" turns the boolean into the string "true" or "false", since the map holds
        // strings.
        params.put("notificationEnable", AndroidUtils.areNotificationsEnabled(context) + "");
        params.put("appChannel", context.getApplicationContext().getPackageName());
        // onRealtimeEvent writes appChannel again with the same package name, so the value here is
        // simply overwritten.
        onRealtimeEvent(context, "key_notification_show", params);
    }

    /**
     * 标准上报点
     */
    public static void onEvent(Context context, String eventId, HashMap<String, String> eventMap) {
        if (context == null) {
            return;
        }
        init(context);
        // The caller's map is changed in place, and an existing appChannel entry is replaced. A
        // null map is passed on to the agent without appChannel.
        if (eventMap != null) {
            eventMap.put("appChannel", context.getApplicationContext().getPackageName());
        }
        QHStatAgent.onEvent(context, eventId, eventMap);
    }

    /**
     * 实时上报点
     */
    public static void onRealtimeEvent(Context context, String eventId, HashMap<String, String> eventMap) {
        if (context == null) {
            return;
        }
        init(context);
        if (eventMap != null) {
            eventMap.put("appChannel", context.getApplicationContext().getPackageName());
        }
        // Unlike onEvent, this uses onEventWithPlan with fixed arguments: 1, DataUploadLevel.L9
        // and SamplingPlan.A.
        QHStatAgent.onEventWithPlan(context, eventId, eventMap, 1,
                QHStatAgent.DataUploadLevel.L9, QHStatAgent.SamplingPlan.A);
    }

    /**
     * 第三方应用的拉活
     */
    public static void onThirdPartyAliveEvent(Context context, String eventId) {
        if (context == null) {
            return;
        }
        init(context);
        // The caller picks the event id, but the map only ever holds appChannel, and unlike
        // startAliveEvent there is no hourly limit.
        HashMap<String, String> params = new HashMap<>();
        params.put("appChannel", context.getApplicationContext().getPackageName());
        QHStatAgent.onEvent(context, eventId, params);
    }

    /**
     * 开屏事件
     */
    public static void startAliveEvent(Context context) {
        if (context == null) {
            return;
        }
        init(context);
        // On the first call, init has already run innerStartAliveEvent and stored the current
        // time, so this second run is held by the same hourly check.
        innerStartAliveEvent(context);
    }
}
