package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import com.qihoo.tcutils.Callback

interface FetchContactsInfoJsHelper {
    /** Every phone number in the phone book: name, phone. */
    fun fetchContactsInfo(activity: Activity, callback: Callback<List<Map<String, String>>>)
}
