package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import com.qihoo.tcutils.Callback

interface FetchAddressInfoHelper {
    /** The current location: longitude, latitude, accuracy, country, province, city, district, addrInfo. */
    fun getAddressInfo(activity: Activity, callback: Callback<Map<String, String>>)
}
