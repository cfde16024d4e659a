/*
 * Of the two entry points, one answers with a single Uri and one with an array; the chooser's
 * result comes back through the inherited onActivityResult for getRequestCode.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate

/**
 * Answers a page's &lt;input type=file&gt; with a chooser and hands the picked files back.
 */
interface FileChooserDelegate : ActivityResultCaseDelegate {
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, captureType: String?)

    /**
     * Returning true tells WebView that the callback will be answered.
     */
    fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                          fileChooserParams: WebChromeClient.FileChooserParams?): Boolean
}
