/*
 * Lets a web page in a WebView call native code through two JavaScript methods. back reads a
 * target URL and its parameters from the JSON string the page sends. It then passes them, with the
 * host's safe URL, to the navigator on the UI thread. closeSafeWindow finishes the host activity.
 * Both injected fields must be set before the page calls either method.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.webkit.JavascriptInterface

import com.qihoo.qihooloannavigation.activity.base.SafeWebInterface
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.tcutils.MoshiHelper

import javax.inject.Inject

class SafeJsInterfaceImpl @Inject constructor() : SafeJsInterface {
    @Inject lateinit var webInterface: SafeWebInterface
    @Inject lateinit var navigator: MiaojieWebNavigator
    /**
     * Removes one pair of surrounding double quotes, so "\"{...}\"" becomes "{...}"; any other
     * string is returned unchanged.
     */
    private fun String.stripQuotes(): String {
        return if (startsWith("\"") && endsWith("\"")) drop(1).dropLast(1)
        else this
    }
    /**
     * 解析参数中的 data.url 与 data.data，在主线程中跳转
     */
    @JavascriptInterface
    override fun back(paramsJsCallNativeRaw: String) {
        val raw = paramsJsCallNativeRaw.stripQuotes()
        val url = MoshiHelper.extractString(raw, "", "data", "url")
        val paramsJson = MoshiHelper.extractString(raw, "", "data", "data")
        val paramsMap: Map<String, String> = MoshiHelper.extractMap(raw, "data", "data")
        // If data.data parses as a non-empty map, it is re-encoded to JSON, and an empty string is
        // sent if encoding throws; otherwise the string value of data.data is used, with "" when
        // it is missing.
        val paramsStr: String = if (paramsMap.isNotEmpty()) {
            try {
                MoshiHelper.encoder.adapter(Map::class.java).toJson(paramsMap) ?: ""
            } catch (e: Exception) {
                ""
            }
        } else paramsJson
        // JavascriptInterface methods run off the main thread, so navigation is posted to the UI
        // thread.
        webInterface.getHostActivity().runOnUiThread {
            navigator.navigate(webInterface.getSafeUrl(), url, paramsStr)
        }
    }
    @JavascriptInterface
    override fun closeSafeWindow(paramsJsCallNative: String) {
        webInterface.getHostActivity().finish()
    }
}
