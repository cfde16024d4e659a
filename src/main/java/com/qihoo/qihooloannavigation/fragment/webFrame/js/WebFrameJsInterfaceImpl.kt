/*
 * Answers calls that pages in a web frame make through the JavaScript bridge. Each method takes
 * one raw JSON string and passes it through the inherited filterDoubleQuotes. It then reads fields
 * such as data.url or callback with MoshiHelper, which yields an empty string when a field is
 * missing. Bridge calls arrive off the main thread, so work on views, navigation or dialogs is
 * posted through webInterface.runOnUiThread, and replies go back through webInterface.callJs by
 * callback name.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.fragment.web.WebFrame
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterfaceImpl
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs

import javax.inject.Inject

/**
 * The constructor does nothing; the lateinit fields below are set by member injection and throw if
 * read before it.
 */
class WebFrameJsInterfaceImpl @Inject constructor()
    : MiaojieJsInterfaceImpl()
    , WebFrameJsInterface
{
    @Inject
    lateinit var webFrameContainer: WebTabContainer

    @Inject
    lateinit var navigator: MiaojieWebNavigator

    @Inject
    lateinit var viewFetcher: ViewFetcher

    // Lookup is deferred to the first toolbar read, which must come after injection, and the
    // result is then reused.
    private val toolbarLazy = lazy { viewFetcher.findView<TCWebToolbar>(R.id.tool_bar) }

    override val toolbar: TCWebToolbar
        get() = toolbarLazy.value

    @JavascriptInterface
    override fun back(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        // The empty second argument is the default, so {"data":{"url":"a"}} gives url "a" and data
        // "".
        val url = MoshiHelper.extractString(params, "", "data", "url")
        var data: String = MoshiHelper.extractString(params, "", "data", "data")
        // When data.data is a JSON object rather than a string, it is re-encoded as JSON text and
        // replaces the string read above; if encoding throws or returns null, data becomes empty.
        val mapData = MoshiHelper.extractMap(params, "data", "data")
        if (mapData.isNotEmpty()) {
            data = try {
                MoshiHelper.encoder.adapter(Map::class.java).toJson(mapData)
            } catch (e: Exception) {
                ""
            } ?: ""
        }
        webInterface.runOnUiThread {
            // currentUrl is read inside the posted block, so it is the page current when the UI
            // thread runs it.
            navigator.navigateBack(webInterface.currentUrl, url, data)
        }
    }

    @JavascriptInterface
    override fun switchWebTab(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val url = MoshiHelper.extractString(params, "", "data", "url")
        // A missing or empty theme falls back to "default".
        val theme = MoshiHelper.extractString(params, "", "data", "theme").let {
            if (TextUtils.isEmpty(it))
                "default"
            else
                it
        }
        webInterface.runOnUiThread {
            webFrameContainer.openTab(url, theme)
        }
    }

    @JavascriptInterface
    override fun changeNoticeStatus(paramsJsCallNativeRaw: String) {
        // Captured on the calling thread before posting; the dialog itself is built on the UI
        // thread.
        val packageName = webInterface.getActivity().packageName
        webInterface.runOnUiThread {
            CustomDialogHelper
                    .createDialog(webInterface.getActivity(), R.layout.dialog_nav_to_push_setup)
                    .setOnClickListener(R.id.tv_cancel, View.OnClickListener { }, true)
                    .setOnClickListener(R.id.tv_go, View.OnClickListener {
                        val intent = Intent()
                        // From API 26 the public per-app notification screen takes the package
                        // extra, API 21 to 25 uses the same action string with package and uid
                        // extras, and older versions open the app details screen through a
                        // package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // android 8.0引导
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // android 5.0-7.1
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", packageName)
                            intent.putExtra("app_uid", webInterface.getActivity().applicationInfo.uid)
                        } else {
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", packageName, null)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        webInterface.getActivity().startActivity(intent)
                    }, true)
                    .setCancelable(false)
                    .show()
        }
    }

    @JavascriptInterface
    override fun checkNoticeStatus(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val callback = MoshiHelper.extractString(params, "", "callback")

        // Read synchronously on the bridge thread; the callback gets a success reply when
        // notifications are enabled and a failure reply otherwise.
        val notifySwitch = NotificationManagerCompat.from(webInterface.getActivity().applicationContext).areNotificationsEnabled()
        if (notifySwitch)
            webInterface.callJs(callback, ParamNativeCallJs.success {})
        else if (!notifySwitch)
            webInterface.callJs(callback, ParamNativeCallJs.failure {})
    }

    /** The page this bridge serves (the graph hands the fragment in as its web interface). */
    private val webFrame get() = webInterface as WebFrame

    // Shared by forward and forwardInside; returns an empty string when data.url is absent.
    private fun urlOf(paramsJsCallNativeRaw: String) =
        MoshiHelper.extractString(filterDoubleQuotes(paramsJsCallNativeRaw), "", "data", "url")

    @JavascriptInterface
    override fun forward(paramsJsCallNativeRaw: String) {
        val url = urlOf(paramsJsCallNativeRaw)
        // An empty url makes the call a no-op; the cast to WebFrame happens inside the posted
        // block, on the UI thread.
        if (url.isNotEmpty()) webInterface.runOnUiThread { webFrame.openPage(url) }
    }

    @JavascriptInterface
    override fun forwardInside(paramsJsCallNativeRaw: String) {
        val url = urlOf(paramsJsCallNativeRaw)
        if (url.isNotEmpty()) webInterface.runOnUiThread { webFrame.openPageInFrame(url) }
    }

    @JavascriptInterface
    override fun openSafeWindow(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        webInterface.runOnUiThread {
            // Unlike forward, no field is checked, so empty url, params or type values are passed
            // on as they are.
            webFrame.openSafeWebPage(MoshiHelper.extractString(params, "", "data", "url"),
                MoshiHelper.extractString(params, "", "data", "params"), MoshiHelper.extractString(params, "", "data", "type"))
        }
    }

    @JavascriptInterface
    override fun setBackPressHandler(paramsJsCallNativeRaw: String) {
        val method = MoshiHelper.extractString(filterDoubleQuotes(paramsJsCallNativeRaw), "", "callback")
        // An empty callback name registers nothing.
        if (method.isNotEmpty()) webInterface.runOnUiThread { webFrame.setBackPressHandler(method) }
    }
}
