package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.tcutils.Callback

interface PickContactJsHelper {
    /** Lets the user pick a phone number from the phone book: name, phone. Cancel: onFailure with an empty map. */
    fun pickContact(webInterface: MiaojieWebInterface, callback: Callback<Map<String, String>>)
}
