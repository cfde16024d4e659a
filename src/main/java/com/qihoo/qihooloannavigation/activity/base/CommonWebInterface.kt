/*
 * Contract for a web page host: its activity, result cases, disposables, posting runnables,
 * loading URLs with the previous URL, title and URL state, the WebView and running JavaScript.
 */
package com.qihoo.qihooloannavigation.activity.base

import android.app.Activity
import android.webkit.WebView

import io.reactivex.disposables.Disposable

interface CommonWebInterface:UrlResumable {
    fun getActivity(): Activity
    fun addActivityResultCase(delegate: ActivityResultCaseDelegate)
    fun addDisposable(disposable: Disposable)
    fun post(runnable: Runnable)
    fun loadUrl(url: String, oldUrl: String?)

    fun getTitle(): String
    fun setTitle(title: String)
    fun getUrl(): String
    fun setUrl(url: String)
    fun getWebView(): WebView
    fun callJs(content:String)
}
