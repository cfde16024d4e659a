/*
 * One hook that applies setup to a given WebView.
 */
package com.qihoo.qihooloannavigation.fragment.web

import android.webkit.WebView

interface WebViewInitializor {
    fun init(webView: WebView)
}
