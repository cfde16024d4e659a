/*
 * Hosts a web page inside a WebView and loads the page named by its launch intent. The `url` extra
 * is resolved through `h5ResManager` and is either loaded or POSTed, depending on the `type` and
 * `params` extras. Going back or closing moves through web history first, then hands the current
 * URL to `navigator`. A view supplied through `renderViewOnFullScreenMode` takes over
 * `container_full` in landscape until `exitFullScreenMode` runs, and a back-press interceptor
 * leaves that mode first. Lifecycle callbacks are forwarded to `pushManager`, and
 * `safeWebStatistic` uploads on every stop.
 */
package com.qihoo.qihooloannavigation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.base.BaseWebActivity
import com.qihoo.qihooloannavigation.activity.base.SafeWebInterface
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_common_webview.*

/**
 * 安全的WebActivity
 */
class MiaojieSafeWebActivity : BaseWebActivity(), SafeWebInterface, MiaojieRenderView {

    @Inject lateinit var pushManager: WebPagePushManager
    @Inject lateinit var safeWebStatistic: SafeWebStatistic
    @Inject lateinit var navigator: MiaojieWebNavigator
    @Inject lateinit var webThemeHelper: WebThemeHelper
    @Inject lateinit var h5ResManager: H5ResManager

    // True from `renderViewOnFullScreenMode` until `exitFullScreenMode`; the back-press
    // interceptor reads it to decide whether to consume the press.
    private var inFullScreen = false

    override fun onLocalPageNotFound() = Unit

    // Built lazily, so `findViewById` runs on first use after the layout is set; it applies the
    // "default" theme config and routes the left button to `onBackPressed`.
    private val toolbar: TCWebToolbar by lazy {
        val config = webThemeHelper.getConfig("default", false)
        findViewById<TCWebToolbar>(R.id.tool_bar).also { view ->
            view.setConfig(config)
            view.setLeftClickListener(View.OnClickListener {
                onBackPressed()
            })
        }
    }

    override fun showTitle(title: String) {
        toolbar.setTitle(title, null)
    }

    private val networkErrorView by lazy {
        findViewById<View>(R.id.container_network_error)
    }


    private val activity: Activity = this

    // Shows the close button and hides the error overlay, then steps back in web history if
    // possible; at the history root it passes the current URL (or "" when null) to `navigator`.
    // `super` is not called.
    override fun onBackPressed() {
        toolbar.showClose()
        hideNetworkError()
        findViewById<View>(R.id.iv_close).visibility = View.VISIBLE
        if (webView.get().canGoBack()) {
            hideNetworkError()
            webView.get().goBack()
        } else {
            navigator.navigate(webView.get().url ?: "", "")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration or any other orientation leaves the window flags unchanged.
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    companion object {

        /**
         * Only the `url` extra is put into the intent; the result comes back to the caller's
         * `onActivityResult` under `requestCode`.
         */
        fun launchForResult(
            activity: Activity,
            requestCode: Int,
            url: String,
            theme: String = "default",
            vararg flags: Int
        ) {
            val intent = Intent(activity, MiaojieSafeWebActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivityForResult(intent, requestCode)
        }

        fun launch(context: Context, moduleName: String, url: String) {
            // Empty `params` and `type` make `handleIntent` take the plain `loadUrl` path.
            launchWithParams(context, moduleName, url, "", "")
        }

        fun launchWithParams(context: Context, moduleName: String, url: String, params: String, type: String) {
            val intent = Intent(context, MiaojieSafeWebActivity::class.java)
            intent.putExtra("moduleName", moduleName)
            intent.putExtra("url", url)
            intent.putExtra("params", params)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()

        // The close button leaves the same way as a back press at the history root, without
        // walking back through history.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            navigator.navigate(webView.get().url ?: "", "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_webview
    }

    // Reads `this.intent` rather than the parameter. For example, type "post" upper-cases to
    // "POST", and `params` "a=1" is sent as the request body; a null or empty type loads the
    // resolved URL with GET.
    override fun handleIntent(intent: Intent) {
        // 使用 Activity 当前的 intent
        val requestUrl = this.intent.getStringExtra("url")
        val finalUrl = h5ResManager.resolveUrl(requestUrl)

        val params = this.intent.getStringExtra("params")

        val type = this.intent.getStringExtra("type")
        var requestParams = params
        if(!TextUtils.isEmpty(type) && type.toUpperCase() == "POST"){
            if (TextUtils.isEmpty(params)){
                params.let { requestParams= ""}
            }
            // `toByteArray` encodes the body as UTF-8.
            webView.get().postUrl(finalUrl, requestParams.toByteArray())
        }else{
            webView.get().loadUrl(finalUrl)
        }
    }


    override fun onPreCreate() {
        super.onPreCreate()
        // Registered here so the interceptor is in place before the page can enter full-screen
        // mode.
        addBackPressedInterceptor(fullScreenVideoBackPressedInterceptor)

    }

    private val fullScreenVideoBackPressedInterceptor: BaseActivity.IBackPressedInterceptor by lazy {
        object : BaseActivity.IBackPressedInterceptor {
            /**
             * Returns true after leaving full-screen mode to report the press as handled; returns
             * false otherwise.
             */
            override fun intercept() = if (inFullScreen) {
                exitFullScreenMode()
                true
            } else {
                false
            }
        }
    }

    override fun onDestroy() {
        // `pushManager` is told before `super` in `onDestroy` and `onPause`, and after `super` in
        // `onResume`.
        pushManager.onActivityDestroyed(this)
        super.onDestroy()
    }

    override fun onPause() {
        pushManager.onActivityPaused(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pushManager.onActivityResumed(this)
    }

    override fun onStop() {
        // Triggers an upload on every stop, including when the activity only goes to the
        // background.
        safeWebStatistic.triggerUpload()
        super.onStop()
    }

    override fun showErrorPage() {
        findViewById<ImageView>(R.id.img_network_err).run {
            // Only the "yellow" theme swaps the error image; other themes keep the layout's image.
            if (MiaojieThemeConfig.getThemeColor(this@MiaojieSafeWebActivity) == "yellow") {
                setImageResource(R.drawable.yellow_page_404)
            }
        }
        showNetworkError()
    }

    fun hideNetworkError() {
        networkErrorView.visibility = View.GONE
    }

    private fun showNetworkError() {
        networkErrorView.visibility = View.VISIBLE
    }

    override fun getSafeUrl(): String = webView.get().url

    // Requesting landscape leads `onConfigurationChanged`, when it is delivered, to set the
    // full-screen window flag.
    override fun renderViewOnFullScreenMode(view: View) {
        inFullScreen = true
        container_full.visibility = View.VISIBLE
        container_full.addView(view)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun exitFullScreenMode() {
        // Undoes `renderViewOnFullScreenMode` in reverse: removes the view, hides the container,
        // and asks for portrait before clearing the flag.
        container_full.removeAllViews()
        container_full.visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        inFullScreen = false
    }

    // Returns the `activity` field, set to this instance at construction.
    override fun getHostActivity(): Activity = activity
}
