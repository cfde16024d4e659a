/*
 * Contract for one hosted web page: loading and opening URLs, tabs, the safe window, its cookies
 * and WebView, a Back handler set by the page, and URL matching. openPageInFrame just calls
 * loadPageUrl unless an implementation overrides it.
 */
package com.qihoo.qihooloannavigation.fragment.web

import android.webkit.WebView
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

/**
 * One web page of a screen, as its tab container and bridge see it.
 */
interface WebFrame : MiaojieWebInterface {
    fun loadPageUrl(url: String)

    fun getCookies(): String

    fun openPage(url: String)

    fun openSafeWebPage(url: String, params: String, type: String)

    fun openTab(url: String, theme: String)

    /** Opens the page in this frame. */
    fun openPageInFrame(url: String) {
        loadPageUrl(url)
    }

    fun provideWebView(): WebView

    fun setBackPressHandler(method: String)

    fun isSamePage(targetUrl: String): Boolean
}
