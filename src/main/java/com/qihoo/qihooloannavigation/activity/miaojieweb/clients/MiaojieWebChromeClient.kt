/*
 * Web chrome client that forwards page events to MiaojieRenderView and the injected delegates.
 * Prompts go to JsPromptDelegate, file choosing goes to FileChooserDelegate, geolocation requests
 * go through the permission helper, and full-screen views and titles go to the render view. The
 * activity is held through a WeakReference, so this client does not keep it alive.
 * customViewCallback is set on show and cleared on hide.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.tcutils.Callback
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Page titles that onReceivedTitle replaces with the app's label in external-package builds.
 */
val placeholderTitles = listOf("360信用生活", "360信用卫士", "360信用卡管家", "网页无法打开")

class MiaojieWebChromeClient @Inject constructor(activity: Activity, private val fileChooserDelegate: FileChooserDelegate,
                                                 private val miaojieRenderView: MiaojieRenderView, private val permissionHelper: IPermissionHelper,
                                                 private val jsPromptDelegate: JsPromptDelegate, private val envManager: EnvManager)
    : WebChromeClient() {
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private var customViewCallback: CustomViewCallback? = null


    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Returning true marks the console message as handled, so debug mode consumes it here.
        // Otherwise the default handling applies.
        return envManager.getConfigs().isDebugMode
    }


    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        //  请求定位
        permissionHelper.ensurePermissionsAndDo(activityRef.get(), object : Callback<List<String>> {
            // Once coarse location is granted, the origin is allowed, and false means the grant is
            // not retained.
            override fun onSuccess(res: List<String>) = callback?.invoke(origin, true, false) ?: Unit

            override fun onFailure(res: List<String>?) {}
        },
                Manifest.permission.ACCESS_COARSE_LOCATION)
    }


    override fun onHideCustomView() {
        super.onHideCustomView()
        // The stored callback is notified before full screen is exited and is then dropped, so a
        // repeated hide does not notify it again.
        customViewCallback?.onCustomViewHidden()

        miaojieRenderView.exitFullScreenMode()
        customViewCallback = null
    }


    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        return jsPromptDelegate.onJsPrompt(view, url, message, defaultValue, result)
    }


    override fun onReceivedTitle(view: WebView?, title: String?) {
        // In an external-package build, a placeholder title is replaced by the application label
        // from the package info. Without a context or resources it becomes empty, and a null title
        // also shows as empty.
        val titleHolder = if (placeholderTitles.contains(title) && envManager.getConfigs().isExternalPackage) {
            val context = view?.context
            val resources = context?.resources
            if (context != null && resources != null) {
                resources.getString(context.packageManager?.getPackageInfo(context.packageName, 0)?.applicationInfo!!.labelRes) ?: ""
            } else {
                ""
            }
        } else {
            title ?: ""
        }
        miaojieRenderView.showTitle(titleHolder)
    }


    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // The callback is kept so that onHideCustomView can notify it when full screen ends.
        customViewCallback = callback
        view?.let {
            miaojieRenderView.renderViewOnFullScreenMode(it)
        }
    }


    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        //  打开文件
        return fileChooserDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }


    override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        fileChooserDelegate.openFileChooser(valueCallback, acceptType, capture)
    }
}
