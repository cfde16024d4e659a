/*
 * Supplies the safe web activity's WebView and the objects it needs to an activity-scoped Dagger
 * graph, which caches each scoped binding per component. provideWebViewClient and
 * provideWebChromeClient build the clients from injected delegates. provideWebView takes those
 * results, configures the view found in the activity's layout, attaches the clients, a download
 * handler and the JS interface, and returns it. The last two providers return the activity itself,
 * so anything that asks for an ActivityResultHandler or a MiaojieRenderView gets the
 * MiaojieSafeWebActivity.
 */
package com.qihoo.qihooloannavigation.activity.safeweb

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate
import com.qihoo.qihooloannavigation.activity.safeweb.clients.MiaojieSafeWebChromeClient
import com.qihoo.qihooloannavigation.activity.safeweb.clients.MiaojieSafeWebViewClient
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.di.ActivityScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterface
import dagger.Module
import dagger.Provides

//用于Dagger2注入而提供的依赖类
@Module
abstract class MiaojieSafeActivityInjectorModule {
    @Module
    companion object {
        @ActivityScope
        @Provides
        @JvmStatic
        fun provideWebChromeClient(
                fileChooserDelegate: FileChooserDelegate,
                miaojieRenderView: MiaojieRenderView,
                permissionHelper: IPermissionHelper,
                activity: MiaojieSafeWebActivity): WebChromeClient {
            // The chrome client gets the activity directly and also through miaojieRenderView,
            // which provideMiaojieRenderView resolves to that same activity.
            return MiaojieSafeWebChromeClient(
                    fileChooserDelegate,
                    miaojieRenderView,
                    permissionHelper,
                    activity
            )
        }

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideWebView(
                activity: MiaojieSafeWebActivity,
                webViewClient: WebViewClient,
                webChromeClient: WebChromeClient,
                jsInterface: SafeJsInterface): WebView {
            // The activity's content view must already contain R.id.webView when this runs. The
            // provider configures that existing view and does not create a new one.
            val webView = activity.findViewById<WebView>(R.id.webView)
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT

            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.setAppCacheEnabled(true)

            // File URLs may be loaded, but the two settings below stop scripts on file pages from
            // reading other file URLs or content from other origins.
            settings.allowFileAccess = true

            //不支持缩放
            settings.setSupportZoom(false)

            //自适应屏幕
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            settings.useWideViewPort = true
            settings.savePassword = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
            // Images load automatically only on KitKat or later and stay off on older versions.
            settings.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            settings.defaultTextEncodingName = "utf-8"
            settings.setGeolocationEnabled(true)
            settings.domStorageEnabled = true
            webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false

            // Removing these named interfaces means page scripts cannot call them. The interface
            // added at the end is the only one this method registers.
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")

            webView.requestFocus()
            // Both clients come from the providers in this module, so the view uses the same
            // activity-scoped instances that other injections receive.
            webView.webViewClient = webViewClient
            webView.webChromeClient = webChromeClient
            // The WebView does not fetch downloads itself. The URL goes to whatever app handles
            // ACTION_VIEW, and the listener's other arguments (user agent, content disposition,
            // MIME type, length) are ignored.
            webView.setDownloadListener { url, _, _, _, _ ->
                // 交给系统处理下载链接
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    webView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no app opens this link: nothing is downloaded
                }
            }
            // Exposed to page JavaScript under MiaojieConst.safeInterfaceName, once the clients
            // are attached.
            webView.addJavascriptInterface(jsInterface, MiaojieConst.safeInterfaceName)
            return webView
        }

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideWebViewClient(
                shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate,
                miaojieRenderView: MiaojieRenderView,
                safeWebStatistic: SafeWebStatistic): WebViewClient {
            return MiaojieSafeWebViewClient(
                    shouldOverrideUrlLoadingDelegate,
                    miaojieRenderView,
                    safeWebStatistic)
        }

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideActivityResultHandler(activity: MiaojieSafeWebActivity): ActivityResultHandler {
            // Returns the activity itself, which therefore must implement ActivityResultHandler
            // for this to compile.
            return activity
        }

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideMiaojieRenderView(activity: MiaojieSafeWebActivity): MiaojieRenderView {
            // Same activity instance again, this time typed as MiaojieRenderView, which the chrome
            // client and view client providers consume.
            return activity
        }
    }
}
