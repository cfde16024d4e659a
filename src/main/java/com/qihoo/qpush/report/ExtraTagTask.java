/*
 * Persists the extra tag name for the given slot in ExtraStore, then applies it to the report
 * parameters under that same slot.
 */
package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.qpush.report.core.ExtraStore;
import com.qihoo.qpush.report.core.ReportParams;

final class ExtraTagTask extends ReportTask {
    Context context;
    String name;
    QHStatAgent.ExtraTagIndex index;

    @Override
    public void runImpl() throws Throwable {
        ExtraStore.saveExtra(this.context, this.name, this.index);

        ReportParams.setExtraTag(this.context, this.name, this.index, null);
    }
}
