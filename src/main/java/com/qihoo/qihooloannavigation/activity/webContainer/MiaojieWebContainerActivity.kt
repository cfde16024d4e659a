/*
 * Hosts a web page in a fragment container and is started with "url" and "theme" extras. The theme
 * extra becomes a style before the layout is built, and the fragment is created from both extras.
 * Back presses, activity results, URL loading, navigation events and push messages are forwarded
 * to that fragment. Full-screen video moves a view into a separate container and forces landscape,
 * and a back-press interceptor and orientation-driven window flags tie into that mode. The push
 * manager is told of each resume, pause and destroy.
 */
package com.qihoo.qihooloannavigation.activity.webContainer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.support.annotation.StyleRes
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.base.UrlResumable
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.utils.WebThemeHelper

import javax.inject.Inject

open class MiaojieWebContainerActivity : BaseActivity(), UrlResumable, WebFullScreenRenderView, MiaojieWebNaviEventListener {
    companion object {

        /**
         * 打开H5页面活动入口函数
         *
         * @param activity 调用该函数的Activity
         * @param requestCode 请求码
         * @param url H5地址
         * @param flags 需要设置的启动标记flag
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            url: String,
            theme: String = "default",
            vararg flags: Int) {
                // Flags come after theme, so a caller passing flags positionally must also pass a
                // theme. The result returns under requestCode.
                val intent = Intent(activity, MiaojieWebContainerActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("theme", theme)
                flags.forEach {
                    intent.addFlags(it)
                }
                activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 以startActivity方式打开，无法获得结果
         */
        fun start(
            context: Context,
            url: String,
            theme: String = "default",
            vararg flags: Int) {
            // Uses the same extras as the overload above, but starts without a request code, so no
            // result reaches the caller.
            val intent = Intent(context, MiaojieWebContainerActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("theme", theme)
            flags.forEach {
                intent.addFlags(it)
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var pushManager: WebPagePushManager

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    /**
     * 存储MiaojieWebFrameContainerFragment实例对象，可通过此变量调用MiaojieWebFrameContainerFragment中定义的方法
     */
    protected var frameContainerFragment: MiaojieWebFrameContainerFragment? = null

    private var fullScreenMode = false

    /**
     * Reports a back press as consumed only while in full-screen mode, and leaves full-screen at
     * the same time. Otherwise it returns false, so normal back handling continues.
     */
    private val fullScreenVideoBackPressedInterceptor by lazy {
        object : BaseActivity.IBackPressedInterceptor {
            override fun intercept(): Boolean {
                return fullScreenMode.also {
                    if (it) {
                        exitFullScreenMode()
                    }
                }
            }
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        addBackPressedInterceptor(fullScreenVideoBackPressedInterceptor)
        val url = getUrlExtra()
        // An empty or missing URL finishes the activity before any fragment exists, so every
        // forwarding method below then does nothing or reports false.
        if (url.isEmpty()) {
            finish()
            return
        }
        val theme: String = intent.getStringExtra("theme") ?: "default"

        frameContainerFragment = MiaojieWebFrameContainerFragment.newInstance(url, theme)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, frameContainerFragment!!).commit()
    }

    /***
     * push消息通过JS通知WebView
     * @param msg
     */
    open fun postMessage(msg: String) {
        frameContainerFragment?.postMessage(msg)
    }

    override fun onNavigationEvent(fromUrl: String, toUrl: String, params: String) {
        frameContainerFragment?.onNavigationEvent(fromUrl, toUrl, params)
    }

    /**
     * The fragment gets the first chance. The base handling runs only when there is no fragment or
     * it returns false.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        frameContainerFragment?.handleActivityResult(requestCode, resultCode, data) == true
            || super.handleActivityResult(requestCode, resultCode, data)

    override fun onPreCreate() {
        super.onPreCreate()
        // setTheme affects only views inflated after it, so it must run before the layout is set.
        setTheme(getThemeRes())
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_miaojie_web_container
    }

    override fun shouldOverrideUrl(targetUrl: String): Boolean =
        frameContainerFragment?.shouldOverrideUrl(targetUrl) ?: false

    override fun loadUrl(url: String) {
        frameContainerFragment?.loadUrl(url)
    }

    override fun onBackPressed() {
        // Anything other than true from the fragment, including a null fragment, falls through to
        // the base back handling.
        if (frameContainerFragment?.handleBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the status bar and portrait restores it, matching the orientations
        // forced on entering and leaving full-screen mode. Other or null orientations change
        // nothing.
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            else -> return
        }
    }
    override fun onDestroy() {
        pushManager.onActivityDestroyed(this)
        super.onDestroy()
    }
    override fun onPause() {
        // The push manager hears of a pause before the base class handles it, and of a resume only
        // after.
        pushManager.onActivityPaused(this)
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        pushManager.onActivityResumed(this)
    }

    /**
     * Open for subclasses. A missing extra gives an empty string, which makes onViewCreated finish
     * the activity.
     */
    protected open fun getUrlExtra(): String {
        return intent.getStringExtra("url") ?: ""
    }

    override fun renderViewOnFullScreenMode(view: View) {
        fullScreenMode = true
        // Each call adds another view to the container without removing earlier ones.
        // exitFullScreenMode removes them all at once.
        findViewById<FrameLayout>(R.id.container_full).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.container_full).addView(view)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    @StyleRes
    protected open fun getThemeRes(): Int {
        // The theme is read again from the intent rather than shared with onViewCreated, and the
        // theme helper maps the name to a style.
        val theme: String = intent.getStringExtra("theme") ?: "default"
        return webThemeHelper.resolveThemeStyle(theme)
    }

    override fun exitFullScreenMode() {
        findViewById<FrameLayout>(R.id.container_full).removeAllViews()
        findViewById<FrameLayout>(R.id.container_full).visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreenMode = false
    }
}
