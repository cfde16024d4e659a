package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import com.qihoo.tcutils.Callback

interface FetchInfoLogsJsHelper {
    /** The call history, newest first: name, phone, type, date, duration. */
    fun fetchInfoLogs(activity: Activity, callback: Callback<List<Map<String, String>>>)
}
