/*
 * Reacts to WebView loading events for the safe web page. Load errors switch the render view to
 * its error page, each intercepted resource request is logged with its URL and Accept header, and
 * link-handling decisions go to the URL-loading delegate. Neither intercept hook alters a request,
 * since both return the default response.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic

import java.util.Locale

import javax.inject.Inject

class MiaojieSafeWebViewClient @Inject constructor(
    private val shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate,
    private val miaojieRenderView: MiaojieRenderView,
    private val safeWebStatistic: SafeWebStatistic
) :
    WebViewClient() {

    /**
     * True when the lowercased URI path contains "apk" anywhere, e.g. "/dl/App.APK"; a null URI or
     * path gives false.
     */
    private fun Uri?.isApkUrl(): Boolean {
        return (this?.path?.toLowerCase(Locale("en-US"))?.contains("apk") ?: false)
    }
    /**
     * This older callback replaces the page with the error page for any reported error.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        miaojieRenderView.showErrorPage()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Failures on paths containing "apk" are ignored. Of the rest, only main-frame failures
        // show the error page, so a broken image or script leaves the page in place.
        if (request?.url.isApkUrl()) {
            return
        }
        request?.also { if (it.isForMainFrame) miaojieRenderView.showErrorPage() }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Records only on API 21 and later, where a missing Accept header is recorded as an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            request?.also {
                request.url?.also {
                    val url = it.toString()
                    val accept = request.requestHeaders["Accept"] ?: ""
                    safeWebStatistic.recordEvent(url, accept)
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // On newer platforms the default request overload falls through to this one, so this
        // version check keeps each request from being recorded twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            safeWebStatistic.recordEvent(url ?: "", "")
        }
        return super.shouldInterceptRequest(view, url)
    }

    // 处理网站链接跳转和拦截
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view, request)

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view, url)
}
