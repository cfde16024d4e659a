/*
 * Persists the tag in ExtraStore under "tag", then sets it as the "tag" report parameter keyed by
 * this device's id.
 */
package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.qpush.report.core.ExtraStore;
import com.qihoo.qpush.report.core.ReportLog;
import com.qihoo.qpush.report.core.ReportParams;

final class TagTask extends ReportTask {
    Context context;
    String tag;

    @Override
    public void runImpl() throws Throwable {
        ExtraStore.saveExtra(context, "tag", this.tag);

        ReportParams.setParam(this.context, ReportLog.getDeviceId(this.context), "tag", this.tag);
    }
}
