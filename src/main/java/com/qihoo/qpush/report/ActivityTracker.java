/*
 * Feeds activity lifecycle events into QHStatAgent's page timing: each resume opens a page with
 * the current wall-clock time and each pause closes it, and only those two callbacks do any work.
 * A pause that arrives before any resume was seen, as when the tracker is registered while an
 * activity is already in the foreground, first opens the page at registration time so that stretch
 * still counts. Errors are logged and never reach the activity.
 */
package com.qihoo.qpush.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.qihoo.qpush.report.core.ContextUtils;
import com.qihoo.qpush.report.core.ReportLog;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Wall-clock and elapsed-realtime stamps that QHStatAgent.init takes when it registers this
     * tracker. The first becomes the backfilled page start, and the second is used only to log how
     * long ago registration happened.
     */
    long startTimeMillis;
    long startElapsed;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Set before onPageStart so that later pauses skip the backfill branch below.
            QHStatAgent.activityResumed = true;
            String localClassName = activity.getLocalClassName();

            ReportLog.log("registerActivity", "onActivityResumed:" + localClassName);

            QHStatAgent.onPageStart(ContextUtils.getAppContext(activity), localClassName,
                    System.currentTimeMillis());

        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onActivityResumed", error);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            Context appContext = ContextUtils.getAppContext(activity);
            String localClassName = activity.getLocalClassName();

            ReportLog.log("registerActivity", "onActivityPaused:" + localClassName);

            // Backfill example: the tracker is registered at 1000 ms and the activity pauses at
            // 5000 ms with no resume seen, so the page runs from 1000 to 5000 and SessionTimer
            // records 4000 ms.
            if (!QHStatAgent.activityResumed) {
                QHStatAgent.onPageStart(appContext, localClassName, startTimeMillis);

                long nowTime = SystemClock.elapsedRealtime();
                ReportLog.log("registerActivity",
                        "是在onResume之后调用的初始化。需要补上onResume(" + startTimeMillis + ")," + "使用时长为:" + (nowTime - this.startElapsed));
            }

            QHStatAgent.onPageEnd(appContext, localClassName, System.currentTimeMillis());
        } catch (Throwable error) {
            ReportLog.log("QHStatAgent", "onActivityPaused", error);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
