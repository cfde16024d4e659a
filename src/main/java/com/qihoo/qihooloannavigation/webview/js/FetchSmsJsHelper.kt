package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import com.qihoo.tcutils.Callback

interface FetchSmsJsHelper {
    /** The SMS inbox, newest first: address, body, date, type. */
    fun fetchSms(activity: Activity, callback: Callback<List<Map<String, String>>>)
}
