package com.qihoo.qihooloannavigation.fragment.webFrame.js

import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface

/**
 * window.LoanNaviInterface of the main web frames: the page bridge plus the frame's tabs and the
 * notification switch.
 */
interface WebFrameJsInterface : MiaojieJsInterface {
    fun switchWebTab(paramsJsCallNativeRaw: String)

    fun changeNoticeStatus(paramsJsCallNativeRaw: String)

    fun checkNoticeStatus(paramsJsCallNativeRaw: String)
}
