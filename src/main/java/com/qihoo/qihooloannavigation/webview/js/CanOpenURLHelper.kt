package com.qihoo.qihooloannavigation.webview.js

import android.content.Context

interface CanOpenURLHelper {
    /** Whether some installed app can open [url] (e.g. a scheme like weixin://). */
    fun canOpenURL(context: Context, url: String): Boolean
}
