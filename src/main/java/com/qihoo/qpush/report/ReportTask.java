/*
 * A Runnable for statistics work. run is final and wraps runImpl in a catch-all, so no Throwable
 * reaches the executor. The error is only logged, and it is logged only while QHConfig's log
 * switch is on.
 */
package com.qihoo.qpush.report;

import com.qihoo.qpush.report.core.ReportLog;

/** A unit of statistics work for the report executor; a failure is logged, never thrown. */
public abstract class ReportTask implements Runnable {
    public abstract void runImpl() throws Throwable;

    @Override
    public final void run() {
        try {
            runImpl();
        } catch (Throwable error) {
            ReportLog.log("ReportTask", "", error);
        }
    }
}
