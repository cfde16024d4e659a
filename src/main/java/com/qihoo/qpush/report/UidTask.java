/*
 * Persists the user id in ExtraStore under "uid", then sets it as the "u" report parameter keyed
 * by this device's id.
 */
package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.qpush.report.core.ExtraStore;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.core.ReportParams;

final class UidTask extends ReportTask {
    Context context;
    String uid;

    @Override
    public void runImpl() throws Throwable {
        ExtraStore.saveExtra(context, "uid", this.uid);

        ReportParams.setParam(this.context, ReportLog.getDeviceId(this.context), "u", this.uid);
    }
}
