/*
 * Adds the web frame's own page-to-native calls to the shared MiaojieJsInterface set: tab
 * switching, the notification switch, opening pages and the safe window, and the Back handler.
 * Every method takes the page's whole call as one raw string. Reading its fields and sending any
 * answer are left to the implementation.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js

import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface

/**
 * window.LoanNaviInterface of the main web frames: the page bridge plus the frame's tabs, pages and
 * Back key, and the notification switch.
 */
interface WebFrameJsInterface : MiaojieJsInterface {
    fun switchWebTab(paramsJsCallNativeRaw: String)

    fun changeNoticeStatus(paramsJsCallNativeRaw: String)

    fun checkNoticeStatus(paramsJsCallNativeRaw: String)

    /** Opens data.url as a new page of the frame. */
    fun forward(paramsJsCallNativeRaw: String)

    /** Opens data.url in this page. */
    fun forwardInside(paramsJsCallNativeRaw: String)

    /** Opens the partner safe window on data.url with data.params and data.type. */
    fun openSafeWindow(paramsJsCallNativeRaw: String)

    /** The Back key calls the page's function named by callback. */
    fun setBackPressHandler(paramsJsCallNativeRaw: String)
}
