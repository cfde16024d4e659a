/*
 * Web view client that hands URL-loading decisions to the injected
 * ShouldOverrideUrlLoadingDelegate and turns load errors into the render view's error or
 * local-not-found page. It also runs the registered lifecycle hook processors when a page
 * finishes. A processor stays registered until one of its process calls returns true.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.net.Uri
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import java.util.Locale
import javax.inject.Inject

class MiaojieWebViewClient @Inject constructor(private val shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate, private val miaojieRenderView: MiaojieRenderView) : WebViewClient() {
    private val processors = mutableListOf<WebViewLifeCycleHookProcessor>()


    fun addLifeCycleHookProcessor(processor: WebViewLifeCycleHookProcessor) {
        processors.add(processor)
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        if (processors.isNotEmpty()) {
            // Processors that are done are collected first and removed after the loop, because
            // removing from processors while iterating over it would throw
            // ConcurrentModificationException.
            var needRemove = mutableListOf<WebViewLifeCycleHookProcessor>()
            for (processor in processors) {
                if (processor.process(view, url)) {
                    needRemove.add(processor)
                }
            }
            for (processor in needRemove) {
                processors.remove(processor)
            }
        }
        super.onPageFinished(view, url)
    }


    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        val uri = Uri.parse(failingUrl)
        val scheme = uri.scheme
        // A failing URL with the file scheme, in any letter case, goes to onLocalPageNotFound
        // instead of the generic error page.
        if (!TextUtils.isEmpty(scheme) && scheme?.toLowerCase() == "file") {
            miaojieRenderView.onLocalPageNotFound()
            return
        }
        miaojieRenderView.showErrorPage()
    }


    @RequiresApi
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Errors for URLs whose path contains apk, and errors for subresources, are ignored. A
        // null request passes both checks and ends on the error page, because its scheme is empty.
        if (isApkUri(request?.url)) {
            return
        }
        if (request != null && !request.isForMainFrame) {
            return
        }

        val scheme = request?.url?.scheme ?: ""
        if (!TextUtils.isEmpty(scheme) && scheme.toLowerCase() == "file") {
            miaojieRenderView.onLocalPageNotFound()
            return
        }
        miaojieRenderView.showErrorPage()
    }


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view, request)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view, url)
    }


    /**
     * Case-insensitive substring test on the path, so both /files/App.APK and /apkstore/index
     * match. A null URI or null path gives false.
     */
    private fun isApkUri(uri: Uri?): Boolean {
        var isApk: Boolean = false
        if (uri != null) {
            uri.path?.let {
                if (it.toLowerCase(Locale("en-US")).contains("apk")) {
                    isApk = true
                }
            }
        }
        return isApk
    }
}
