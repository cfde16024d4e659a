/*
 * Drives the page's loading bar, title, file picking and location prompts from WebView callbacks.
 * Progress updates show, fill or hide a progress bar that is looked up lazily from the bound
 * activity, and titles go to the render view. Both file chooser hooks go to the same file chooser
 * delegate. A geolocation prompt is answered only after the permission helper has secured coarse
 * location access, and the activity is held only weakly for that request.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.tcutils.Callback

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * 实现WebChromeClient，用于处理WebView加载中显示进度条
 *
 */

class MiaojieSafeWebChromeClient @Inject constructor(
    private val fileChooserDelegate: FileChooserDelegate,
    private val miaojieRenderView: MiaojieRenderView,
    private val permissionHelper: IPermissionHelper,
    activity: Activity
) : WebChromeClient() {

    /**
     * 保存与之绑定的Activity实例
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Resolved on first use, so the activity's layout must already contain this bar when the first
     * progress callback arrives. With the "yellow" theme color on API 21 or later, its drawable is
     * replaced by the yellow variant; otherwise the layout's drawable stays.
     */
    private val loadingView: ProgressBar by lazy {
        activity.findViewById<ProgressBar>(R.id.progressbar_web_loading).also {
            if (MiaojieThemeConfig.getThemeColor(activity) == "yellow") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.progressDrawable = activity.getDrawable(R.drawable.yellow_progress_web_loading)
                }
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // A value of 100 hides the bar, while anything else, e.g. 40, shows it at progress 40, so
        // a new load after completion makes it visible again.
        if (newProgress == 100) {
            loadingView.visibility = View.GONE
        } else {
            loadingView.visibility = View.VISIBLE
            loadingView.progress = newProgress
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return fileChooserDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        permissionHelper.ensurePermissionsAndDo(
            activityRef.get(),
            object : Callback<List<String>> {
                // Grants the requesting origin without asking WebView to retain the decision, so
                // every later prompt goes through the permission check again.
                override fun onSuccess(res: List<String>) {
                    callback?.invoke(origin, true, false)
                }

                override fun onFailure(res: List<String>?) {
                }
            },
            Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Overrides WebChromeClient's hidden single-Uri chooser hook and sends it to the same delegate
     * as onShowFileChooser.
     */
    override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        fileChooserDelegate.openFileChooser(valueCallback, acceptType, capture)
    }

    override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
        // A missing title is passed on as an empty string.
        miaojieRenderView.showTitle(pageTitle ?: "")
    }
}
