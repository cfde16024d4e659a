/*
 * Routes both WebViewClient URL-loading callbacks into
 * ShouldOverrideUrlLoadingCommonFunc.proceedWithUri, passing the injected navigator and true as
 * the third argument. In the request-based overload, a null request becomes Uri.EMPTY.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.net.Uri
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import javax.inject.Inject

class MiaojieShouldOverrideUrlLoadingDelegateImpl @Inject constructor() : ShouldOverrideUrlLoadingDelegate {
    @Inject
    lateinit var navigator: MiaojieWebNavigator

    @RequiresApi
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri: Uri = request?.url ?: Uri.EMPTY
        return ShouldOverrideUrlLoadingCommonFunc.proceedWithUri(view, uri, true, navigator)
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // A null or empty URL string returns true without calling proceedWithUri.
        if (TextUtils.isEmpty(url)) {
            return true
        }
        val uri: Uri = Uri.parse(url)
        return ShouldOverrideUrlLoadingCommonFunc.proceedWithUri(webView, uri,true, navigator)
    }
}
