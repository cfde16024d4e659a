/*
 * Contract for a WebView lifecycle hook that takes the view and a URL and returns a Boolean.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.webkit.WebView

interface WebViewLifeCycleHookProcessor {
    /***
     * WebView LifeCycle Hook
     */
    fun process(view: WebView?, url: String?): Boolean
}
