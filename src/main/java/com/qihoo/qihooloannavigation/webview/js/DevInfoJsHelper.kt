package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import com.qihoo.tcutils.Callback

interface DevInfoJsHelper {
    /** The device's description for risk checks (ids, network, system, installed apps). */
    fun getDeviceInfo(activity: Activity, callback: Callback<Map<String, Any>>)
}
