/*
 * Hosts one WebView that shows an H5 page and serves as the page's native side: it runs JavaScript
 * callbacks, opens tabs or safe pages, shows progress and error overlays, and tells the page about
 * lifecycle events. Setup runs in initViews, which configures the WebView, marks the page ready,
 * prepares the toolbar, registers default back handling and loads the argument URL through
 * h5ResManager. Native-to-page calls build a script URL with buildJsUrl and run it on the UI
 * thread. A missing local page starts a one-time download, install and reload chain. Rx work is
 * split between a set cleared at onStop and a set disposed at onDestroy, before the WebView is
 * destroyed.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.activity.webContainer.WebFullScreenRenderView
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity
import com.qihoo.qihooloannavigation.fragment.BaseFragment
import com.qihoo.qihooloannavigation.fragment.web.WebFrame
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.utils.buildJsUrl
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.H5UpgradeInfo
import com.qihoo.qihooloannavigation.widget.RocketFlash
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.File

import javax.inject.Inject

class MiaojieWebFragment : BaseFragment(), MiaojieRenderView, MiaojieWebNaviEventListener, WebFrame {
    @Inject
    lateinit var webViewInitializor: WebViewInitializor
    /**
     * Set true in initViews only after the WebView is configured, and false in onDestroy; callJs
     * drops every call while it is false, whereas callEventListener does not consult it.
     */
    private var pageReady = false
    /**
     * True only while the yellow-theme rocket animation started in onLocalPageNotFound is running;
     * onStop reads it to decide whether RocketFlash must be stopped.
     */
    private var rocketActive = false
    /**
     * Holds only the most recently created dialog, so hideProgressDialog dismisses that one and no
     * earlier one.
     */
    private var progressDialog: CustomDialogHelper? = null
    /**
     * Page-supplied back handler from setBackPressHandler, kept so the next call can unregister it
     * before adding its replacement.
     */
    private var backPressedInterceptor: IBackPressedInterceptor? = null
    /**
     * Resolved on first access, which needs the fragment view to exist; that first access applies
     * the themed config and routes the left button to the activity's back handling.
     */
    private val toolbar by lazy {
        requireView().findViewById<TCWebToolbar>(R.id.tool_bar).apply {
            setConfig(toolbarConfig)
            setLeftClickListener(View.OnClickListener {
                activity?.onBackPressed()
            })
        }
    }
    private val webAreaContainer by lazy { requireView().findViewById<FrameLayout>(R.id.container_web_area) }
    private val webView by lazy { requireView().findViewById<WebView>(R.id.webView) }
    /**
     * The theme comes from the arguments and falls back to "default"; the second argument tells
     * whether the host is the navigation-home activity.
     */
    private val toolbarConfig: TCWebToolbarConfig by lazy {
        val themeName = arguments?.getString("param_key_web_theme") ?: "default"
        webThemeHelper.getToolbarConfig(themeName, activity is MiaojieWebNaviHomeActivity)
    }

    @Inject
    lateinit var frameContainer: WebTabContainer

    @Inject
    lateinit var navigator: MiaojieWebNavigator

    @Inject
    lateinit var envManager: EnvManager
    @Inject
    lateinit var h5ResManager: H5ResManager
    @Inject
    lateinit var webThemeHelper: WebThemeHelper
    /**
     * On API 26 and above with WebView history, steps back and hides the error overlay; otherwise,
     * including all older versions, hands the current URL (or an empty string) to
     * navigator.navigateBack. It returns true either way, so the back press is always consumed.
     */
    private val defaultBackPressedInterceptor by lazy {
        object : IBackPressedInterceptor {
            override fun handleBackPressed(): Boolean {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && webView.canGoBack() -> {
                        webView.goBack()
                        hideNetworkError()
                    }
                    else -> navigator.navigateBack(webView.url ?: "")
                }

                return true
            }
        }
    }
    /**
     * Passed as the source value whenever MiaojieSafeWebActivity is launched from here.
     */
    private val sourceTag = "miaojie"
    /**
     * Cleared, not disposed, in onStop, so the set can still accept new work after the fragment
     * restarts.
     */
    private val disposables2Stop by lazy { CompositeDisposable() }
    /**
     * Disposed in onDestroy; as with any disposed CompositeDisposable, anything added afterwards
     * is disposed at once.
     */
    private val disposables2Destroy by lazy { CompositeDisposable() }

    companion object {
        /**
         * Stores the URL and theme under the keys that initViews, toolbarConfig and
         * onNavigationEvent read back.
         */
        fun newInstance(url: String, theme: String): MiaojieWebFragment {
            val fragment = MiaojieWebFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("param_key_web_theme", theme)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only in the navigation-home activity: the back arrow is hidden, and in debug mode a tap on
     * the title opens the debug settings.
     */
    private fun setupToolbar() {
        if (isInNaviHome()) {
            toolbar.hideLeftImage()
            if (envManager.getConfigs().isDebugMode) {
                requireView().findViewById<View>(R.id.tv_title).setOnClickListener {
                    DebugSettingActivity.start(activity)
                }
            }
        }
    }

    private fun isInNaviHome() = activity is MiaojieWebNaviHomeActivity
    override fun getLayoutResId(): Int = R.layout.fragment_miaojie_web

    /**
     * Detaches the container's children, clears history, loads a blank page to stop current
     * content, pauses, then destroys; destroy must come last because the WebView cannot be used
     * afterwards.
     */
    private fun releaseWebView() {
        webAreaContainer.removeAllViews()
        webView.clearHistory()
        webView.loadUrl("about:blank")
        webView.onPause()
        webView.removeAllViews()
        webView.destroyDrawingCache()
        webView.destroy()
    }

    override fun getCurrentUrl(): String = webView.url

    /**
     * The URL passes through h5ResManager.resolveUrl first, so its mapping applies to every page
     * loaded here, including the initial one.
     */
    override fun loadPageUrl(url: String) {
        webView.loadUrl(h5ResManager.resolveUrl(url))
    }

    /**
     * Work registered by the page lands in the stop set and is cancelled at the next onStop.
     */
    override fun addDisposable(disposable: Disposable) {
        disposables2Stop.add(disposable)
    }

    /**
     * When the fragment has no activity, the task is silently dropped.
     */
    override fun runOnUiThread(task: Runnable) {
        activity?.runOnUiThread(task)
    }

    /**
     * Ignored before initViews and after onDestroy, and when the built URL is blank. Long URLs are
     * shortened for the log: a 5000-character URL is logged as its first 2996 characters plus "
     * ...". On API 19 and above a javascript: URL goes through evaluateJavascript; anything else
     * is loaded with loadUrl.
     */
    override fun callJs(method: String, param: String?) {
        if (!pageReady) {
            return
        }
        val jsUrl = buildJsUrl(method, param)
        if (jsUrl.isBlank()) {
            return
        }
        if (jsUrl.length > 3000) {
            Logger.debug(this::class.java.simpleName, "callJs, jsUrl = ${jsUrl.subSequence(0, 2996)} ...")
        } else {
            Logger.debug(this::class.java.simpleName, "callJs, jsUrl = $jsUrl")
        }
        runOnUiThread(Runnable {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && jsUrl.startsWith("javascript:")) {
                webView.evaluateJavascript(jsUrl, null)
            } else {
                webView.loadUrl(jsUrl)
            }
        })
    }

    override fun getCookies(): String {
        return CookieManager.getInstance().getCookie(currentUrl)
    }

    /**
     * The WebView is configured before pageReady is set, so no script is run on an unconfigured
     * view. A missing url argument becomes an empty string for loadPageUrl.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        webViewInitializor.init(webView)
        pageReady = true
        setupToolbar()
        addBackPressedInterceptor(defaultBackPressedInterceptor)
        val url = arguments?.getString("url") ?: ""
        loadPageUrl(url)
    }

    /**
     * Opens a new tab with the default theme instead of navigating this WebView.
     */
    override fun openPage(url: String) {
        openTab(url, "default")
    }

    override fun openSafeWebPage(url: String, params: String, type: String) {
        MiaojieSafeWebActivity.launchWithParams(activity, sourceTag, url, params, type)
    }

    override fun openTab(url: String, theme: String) {
        frameContainer.openTab(url, theme)
    }

    override fun openPageInFrame(url: String) {
        super.openPageInFrame(url)
    }

    override fun provideWebView(): WebView {
        return webView
    }

    /**
     * Removes the default interceptor and any earlier page handler, so only the newest method name
     * is called on back press and the press is always consumed. The default handling is not
     * re-added later.
     */
    override fun setBackPressHandler(method: String) {
        backPressedInterceptors.remove(defaultBackPressedInterceptor)
        backPressedInterceptor?.let {
            backPressedInterceptors.remove(it)
        }
        backPressedInterceptor = object : IBackPressedInterceptor {
            override fun handleBackPressed(): Boolean {
                callJs(method, null)
                return true
            }

        }
        backPressedInterceptors.add(backPressedInterceptor!!)
    }

    /**
     * Compares only the URL path, ignoring case, so "/x/Page?id=1" and "/x/page" match even though
     * their queries differ. An empty path on either side returns false.
     */
    override fun isSamePage(targetUrl: String): Boolean {
        val target = Uri.parse(targetUrl)
        val current = Uri.parse(webView.url ?: "")
        val targetPath = target?.path ?: ""
        val currentPath = current?.path ?: ""
        if (TextUtils.isEmpty(targetPath) || TextUtils.isEmpty(currentPath)) {
            return false
        }
        if (targetPath.toLowerCase() == currentPath.toLowerCase()) {
            return true
        }
        return false
    }

    /**
     * Creates a new dialog on each call and hides the hint view when the hint is empty. For the
     * yellow theme it swaps in a yellow animation list before starting the frame animation of the
     * image's drawable.
     */
    fun showProgressDialog(hint: String, cancelable: Boolean) {
        runOnUiThread(Runnable {
            progressDialog = CustomDialogHelper.createDialog(activity, R.layout.progress_dialog)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.tv_progress_hint, hint)
                .setVisibility(R.id.tv_progress_hint, if (TextUtils.isEmpty(hint)) View.GONE else View.VISIBLE)
                .show()
            if ("yellow" == MiaojieThemeConfig.getThemeColor(activity)) {
                progressDialog?.getContentView()?.findViewById<ImageView>(R.id.iv_progress)?.setImageResource(R.drawable.yellow_anim_list_progress)
            }
            (progressDialog?.getContentView()?.findViewById<ImageView>(R.id.iv_progress)?.drawable as AnimationDrawable).start()
        })

    }

    override fun hideProgressDialog() {
        runOnUiThread(Runnable {
            progressDialog?.dismiss()
        })

    }

    /**
     * Works like callJs but takes several arguments, skips the pageReady check, and logs the full
     * URL; it does nothing for an empty method name or an empty built URL.
     */
    fun callEventListener(method: String, vararg args: String) {
        if (TextUtils.isEmpty(method)) {
            return
        }
        val url = buildJsUrl(method, *args)
        if (!TextUtils.isEmpty(url)) {
            Logger.debug(this::class.java.simpleName, "callEventListener, url = $url")
            runOnUiThread(Runnable {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && url.startsWith("javascript:")) {
                    webView.evaluateJavascript(url, null)
                } else {
                    webView.loadUrl(url)
                }
            })
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        showProgressDialog("", visible)
    }

    override fun showTitle(title: String) {
        toolbar.setTitle(title, null)
    }

    /**
     * On API 23 and above, recolors the status bar for the theme stored in the arguments, then
     * reports "onBack" to the page with fromUrl and params; toUrl is not passed on.
     */
    override fun onNavigationEvent(fromUrl: String, toUrl: String, params: String) {
        runOnUiThread(Runnable {
            val themeName = arguments?.getString("param_key_web_theme") ?: "default"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val color = resources.getColor(webThemeHelper.getStatusBarColor(themeName, activity is MiaojieWebNaviHomeActivity))
                activity?.window?.statusBarColor = color
            }
            callEventListener("onBack", fromUrl, params)
        })
    }

    /**
     * Clears stop-scoped work first, stops the rocket if it is running, and tells the page
     * "onStop" before the base class handles the stop.
     */
    override fun onStop() {
        disposables2Stop.clear()
        if (rocketActive) {
            RocketFlash.stopRocketFlash()
        }
        callEventListener("onStop")
        super.onStop()
    }

    /**
     * Posts to the UI thread, and callEventListener then posts the script again, so the page
     * receives the message as "onReceiveMessage" on a later UI-thread turn.
     */
    fun receiveMessage(message: String) {
        runOnUiThread(Runnable {
            callEventListener("onReceiveMessage", message)
        })
    }

    override fun onResume() {
        super.onResume()
        callEventListener("onResume")
    }

    /**
     * Pauses every video element in the page; it runs when full-screen mode ends.
     */
    private val pauseVideoScript = "javascript:for(var i=0;i<document.getElementsByTagName('Video').length;i++){var video=document.getElementsByTagName('Video')[i];video.pause();}"

    /**
     * The yellow theme replaces the error image before the network-error overlay is shown.
     */
    override fun showErrorPage() {
        if ("yellow" == MiaojieThemeConfig.getThemeColor(activity)) {
            requireView().findViewById<ImageView>(R.id.img_network_err).setImageResource(R.drawable.yellow_page_404)
        }
        requireView().findViewById<View>(R.id.container_network_error).visibility = View.VISIBLE
    }

    fun hideNetworkError() {
        requireView().findViewById<View>(R.id.container_network_error).visibility = View.GONE
    }

    /**
     * Set on the first missing-page event and never reset, so any later missing page only shows
     * the error page, even after a successful install.
     */
    private var upgradeStarted = false
    override fun onLocalPageNotFound() {
        if (!upgradeStarted) {
            upgradeStarted = true
            var isYellow = false
            if ("yellow" == MiaojieThemeConfig.getThemeColor(activity)) {
                isYellow = true
                // The progress layout for the current theme is inflated straight into the upgrade
                // container, which stays hidden until the chain is subscribed.
                LayoutInflater.from(context).inflate(
                    R.layout.layout_yellow_rocket, requireView().findViewById<LinearLayout>(R.id.container_upgrade_h5_when_no_page), true
                )
            } else {
                LayoutInflater.from(context).inflate(
                    R.layout.layout_web_downloading_local_resource, requireView().findViewById<LinearLayout>(R.id.container_upgrade_h5_when_no_page), true
                )
            }
            // Runs checkUpgrade, then downloads and installs the package. On subscribe it shows
            // the container and starts either the rocket or a GIF. Success and error both hide the
            // container and reload the page. It is kept in the destroy set, so onStop does not
            // cancel it.
            addDestroyDisposable(h5ResManager.checkUpgrade()
                .doOnSubscribe(Consumer {
                    runOnUiThread(Runnable {
                        requireView().findViewById<LinearLayout>(R.id.container_upgrade_h5_when_no_page).visibility = View.VISIBLE
                        if (isYellow) {
                            RocketFlash.initRocketFlash(
                                activity,
                                requireView().findViewById<View>(R.id.lay_rocket_body),
                                requireView().findViewById<View>(R.id.img_rocket_tail)
                            )
                            rocketActive = true
                        } else {
                            Glide.with(this).asGif().load(R.drawable.loading_money).into(requireView().findViewById<ImageView>(R.id.iv_icon))
                        }
                    })
                })
                .flatMap(Function { info: H5UpgradeInfo ->
                    h5ResManager.downloadH5ResVersion2Zip(info, object : ProgressListener {
                        override fun onProgress(progress: Int) {
                            runOnUiThread(Runnable {
                                // Values from 0 to 100 update the display, for example 42 becomes
                                // "42%" in the yellow theme or progress 42 on the bar; any value
                                // outside that range ends the rocket or hides the bar.
                                if (progress in 0..100) {
                                    if (isYellow) {
                                        val text = String.format("%d%%", progress)
                                        requireView().findViewById<TextView>(R.id.tv_progress).text = text
                                    } else {
                                        requireView().findViewById<ProgressBar>(R.id.h5_upgrade_progress).visibility = View.VISIBLE
                                        requireView().findViewById<ProgressBar>(R.id.h5_upgrade_progress).progress = progress
                                    }
                                } else {
                                    if (isYellow) {
                                        rocketActive = false
                                        RocketFlash.stopRocketFlash()
                                    } else {
                                        requireView().findViewById<ProgressBar>(R.id.h5_upgrade_progress).visibility = View.GONE
                                    }
                                }
                            })
                        }
                    })
                })
                .flatMap(Function { (version, baseDir): Pair<String, File> ->
                    // removes the downloaded package once it has been handled
                    h5ResManager.installZip(baseDir, version).doOnNext(Consumer<Any> { baseDir.delete() })
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Runs on the main thread because of observeOn; the reload now resolves
                    // against the installed resources.
                    requireView().findViewById<LinearLayout>(R.id.container_upgrade_h5_when_no_page).visibility = View.GONE
                    webView.reload()
                }, Consumer {
                    // The error path logs the message, or a fixed text when it is null, then hides
                    // the container and reloads just like the success path.
                    Logger.error(this::class.java.simpleName, it.message ?: "error in onLocalPageNotFound!")
                    requireView().findViewById<LinearLayout>(R.id.container_upgrade_h5_when_no_page).visibility = View.GONE
                    webView.reload()
                })
            )
        } else {
            showErrorPage()
        }
    }

    /**
     * Full screen is delegated only when the host activity implements WebFullScreenRenderView;
     * otherwise the call does nothing.
     */
    override fun renderViewOnFullScreenMode(view: View) {
        val hostActivity = activity
        if (hostActivity is WebFullScreenRenderView) {
            hostActivity.renderViewOnFullScreenMode(view)
        }
    }

    /**
     * After the host leaves full screen, all page videos are paused on the UI thread.
     */
    override fun exitFullScreenMode() {
        val hostActivity = activity
        if (hostActivity is WebFullScreenRenderView) {
            hostActivity.exitFullScreenMode()
            runOnUiThread(Runnable {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && pauseVideoScript.startsWith("javascript:")) {
                    webView.evaluateJavascript(pauseVideoScript, null)
                } else {
                    webView.loadUrl(pauseVideoScript)
                }
            })
        }
    }

    protected fun addDestroyDisposable(disposable: Disposable) {
        disposables2Destroy.add(disposable)
    }

    /**
     * Destroy-scoped work is disposed before the WebView is released, so the upgrade subscribers
     * cannot reload a destroyed view. pageReady is cleared afterwards, so later callJs requests
     * are ignored.
     */
    override fun onDestroy() {
        disposables2Destroy.dispose()
        releaseWebView()
        pageReady = false
        super.onDestroy()
    }
}
