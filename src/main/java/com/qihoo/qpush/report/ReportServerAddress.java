package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.pushsdk.utils.AndroidUtils;

/** The collector's upload URL, from the manifest meta-data QPUSH_REPORT_URL. */
public class ReportServerAddress {
    public static final String META_URL = "QPUSH_REPORT_URL";

    public static String getUrl(Context context) {
        return AndroidUtils.getMetaData(context, META_URL);
    }
}
