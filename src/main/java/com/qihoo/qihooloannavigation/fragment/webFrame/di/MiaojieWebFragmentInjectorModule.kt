/*
 * Supplies, per web-frame scope, one chrome client, one view client and a WebView initializer
 * built from them. Every WebView set up inside one scope therefore shares the same two client
 * objects. The initializer does the following in order: it configures settings and scrollbars,
 * drops three platform bridge names, attaches the scoped clients, extends the user agent, sends
 * downloads to other apps, and registers the page bridge last.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieWebChromeClient
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieWebViewClient
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.WebFrameScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
abstract class MiaojieWebFragmentInjectorModule {
    @Module
    companion object {
        /**
         * Returned as the plain WebChromeClient type, which is what provideWebViewInitializor asks
         * for, so the initializer receives this same scoped instance.
         */
        @WebFrameScope @Provides @JvmStatic
        fun provideWebChromeClient(activity: Activity,
                                   fileChooserDelegate: FileChooserDelegate,
                                   miaojieRenderView: MiaojieRenderView,
                                   permissionHelper: IPermissionHelper,
                                   jsPromptDelegate: JsPromptDelegate,
                                   envManager: EnvManager
        ): WebChromeClient = MiaojieWebChromeClient(activity, fileChooserDelegate, miaojieRenderView,
                permissionHelper, jsPromptDelegate, envManager)

        /**
         * Shares the scoped render view with the chrome client; like it, only one instance per
         * scope reaches the initializer.
         */
        @WebFrameScope @Provides @JvmStatic
        fun provideWebViewClient(shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate,
                                 miaojieRenderView: MiaojieRenderView
        ): WebViewClient = MiaojieWebViewClient(shouldOverrideUrlLoadingDelegate, miaojieRenderView)

        /**
         * The anonymous initializer only captures its dependencies; nothing is applied until init
         * is called with a WebView.
         */
        @WebFrameScope @Provides @JvmStatic
        fun provideWebViewInitializor(webViewClient: WebViewClient,
                                      webChromeClient: WebChromeClient,
                                      envManager: EnvManager,
                                      jsInterface: WebFrameJsInterface
        ): WebViewInitializor = object : WebViewInitializor {
                override fun init(webView: WebView) {
                    // Needed so the page can call the bridge registered at the end of init.
                    webView.settings.javaScriptEnabled = true
                    webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
                    webView.settings.domStorageEnabled = true
                    webView.settings.databaseEnabled = true
                    webView.settings.setAppCacheEnabled(true)
                    webView.settings.allowFileAccess = true
                    webView.settings.setSupportZoom(false)
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    webView.settings.useWideViewPort = true
                    // File access is on, but pages loaded from file URLs still may not read other
                    // file or universal origins.
                    webView.settings.allowUniversalAccessFromFileURLs = false
                    webView.settings.allowFileAccessFromFileURLs = false
                    webView.settings.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    webView.settings.defaultTextEncodingName = "utf-8"
                    webView.settings.savePassword = false
                    webView.settings.setGeolocationEnabled(true)
                    webView.settings.setDomStorageEnabled(true)
                    webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                    webView.isHorizontalScrollBarEnabled = false
                    webView.isVerticalScrollBarEnabled = false

                    // Removes these bridge names in case the platform registered them; removing a
                    // name that was never added has no effect.
                    webView.removeJavascriptInterface("searchBoxJavaBridge_")
                    webView.removeJavascriptInterface("accessibility")
                    webView.removeJavascriptInterface("accessibilityTraversal")
                    webView.requestFocus()

                    webView.setWebViewClient(webViewClient)
                    webView.setWebChromeClient(webChromeClient)

                    // Appends to the current string, so running init twice on one WebView adds the
                    // suffix twice.
                    webView.settings.userAgentString = webView.settings.userAgentString + envManager.configs.userAgentAppendix

                    // Downloads are handed over to an external app
                    webView.setDownloadListener(DownloadListener { url, _, _, _, _ ->
                        try {
                            // Only the URL is used and the other listener arguments are ignored;
                            // the view intent is started from the WebView's own context.
                            webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // no app opens this link: nothing is downloaded
                        }
                    })

                    // Added last, after the clients and user agent are in place, under the name
                    // held in the constants class.
                    webView.addJavascriptInterface(jsInterface, MiaojieConst.loanNaviInterfaceName)
                }
            }
    }
}
