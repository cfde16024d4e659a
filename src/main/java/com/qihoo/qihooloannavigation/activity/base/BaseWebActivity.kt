/*
 * Web activity base that fills BaseActivity's onViewCreated with a fixed order: prepareView, then
 * initData, then handleIntent on the launching intent. Subclasses can skip the last step by
 * returning false from shouldHandleIntent. The WebView is injected as a dagger Lazy.
 */
package com.qihoo.qihooloannavigation.activity.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import dagger.Lazy

import javax.inject.Inject

abstract class BaseWebActivity : BaseActivity() {

    /**
     * webView的懒加载
     */
    @Inject
    @get:JvmName("webViewLazy")
    lateinit var webView: Lazy<WebView>
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        prepareView(rootView, savedInstanceState)
        initData()
        // Intent handling runs last, after the views and data are ready.
        if(shouldHandleIntent()){
            handleIntent(intent)
        }
    }

    protected open fun prepareView(rootView: View, savedInstanceState: Bundle?){

    }

    protected abstract fun handleIntent(intent: Intent)

    protected open fun initData() {

    }

    protected open fun shouldHandleIntent(): Boolean {
        return true
    }
}
