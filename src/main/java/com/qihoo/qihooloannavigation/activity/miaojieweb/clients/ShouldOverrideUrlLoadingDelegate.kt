/*
 * Both WebViewClient overloads, request-based and URL-based; true keeps WebView from loading the
 * URL itself.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.webkit.WebResourceRequest
import android.webkit.WebView

interface ShouldOverrideUrlLoadingDelegate {
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean

    fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean
}
