/*
 * Decides what a WebView does with a navigation URI. It returns false only when the WebView should
 * load the URI itself (file, http, https), and true when the URI was handled or dropped here.
 * proceedWithUri checks schemes in a fixed order: web schemes first, then tel, then the stored
 * intercept rules, then an external ACTION_VIEW intent. Intercept rules are read from
 * SharedPreferences, parsed with Moshi and cached in this object, so every caller shares them for
 * the life of the process. URIs that match a rule go to page JavaScript through the navigator
 * instead of being opened.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.utils.InterceptItem
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.tcutils.MoshiHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import org.json.JSONObject
import java.lang.reflect.Type

object ShouldOverrideUrlLoadingCommonFunc {

    /**
     * Cache of parsed rules. It stays null until a parse succeeds with a non-null context, so
     * loading is tried again on each call until then.
     */
    private var interceptRules: List<InterceptItem>? = null

    private fun dialPhone(context: Context?, uri: Uri) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        intent.data = uri
        // With a null context, the dial intent is built but never started.
        if (null != context) context.startActivity(intent)
    }

    private fun sendSchemeToJs(view: WebView?, uri: Uri, webNavigator: MiaojieWebNavigator) {
        Logger.debug("MiaojieWebViewClient", "schemeCallJs, Uri = $uri")
        val jsonParams = JSONObject()
        jsonParams.put("intercept_scheme", uri.toString())
        // The page's current URL, or an empty string when the view is null, identifies the target
        // page, and the full URI travels in the JSON payload under intercept_scheme.
        webNavigator.callJs(view?.url ?: "", "", jsonParams.toString())
    }

    /**
     * Lowercases its own input, so "HTTPS" matches here no matter what the caller passed.
     */
    private fun isHttpScheme(scheme: String): Boolean = TextUtils.equals("http", scheme.toLowerCase()) || TextUtils.equals("https", scheme.toLowerCase())

    private fun isCallJsScheme(context: Context?, uri: Uri): Boolean {
        try {
            if (interceptRules == null && context != null)  {
                val prefs: SharedPreferences = context.getSharedPreferences("pref_name_intercept", Context.MODE_PRIVATE)
                val ruleStr = prefs.getString("pref_key_intercept_rules", "")
                Logger.debug("MiaojieWebViewClient", "isCallJsScheme, ruleStr = $ruleStr")
                val listType: Type = Types.newParameterizedType(List::class.java, InterceptItem::class.java)
                val adapter: JsonAdapter<List<InterceptItem>> = MoshiHelper.decoder.adapter(listType)
                interceptRules = adapter.fromJson(ruleStr)
            }
            Logger.debug("MiaojieWebViewClient", "isCallJsScheme uri = $uri")
            // Only the first rule's intercept_items are checked, each as a plain substring of the
            // whole URI. An empty rule list makes get(0) throw, and the catch below turns that
            // into false.
            interceptRules?.get(0)?.intercept_items?.forEach { item ->
                if (uri.toString().contains(item)) {
                    Logger.debug("MiaojieWebViewClient", "isCallJsScheme true")
                    return true
                }
            }
        } catch (e: Exception) {
            // Any failure in parsing or lookup is logged and reported as no match.
            Logger.error("isCallJsScheme", "isCallJsScheme, exc: $e")
        }
        return false
    }

    private fun isTelScheme(scheme: String): Boolean = TextUtils.equals("tel", scheme.toLowerCase())

    fun proceedWithUri(view: WebView?, uri: Uri, isMainFrame: Boolean, navigator: MiaojieWebNavigator): Boolean {
        Logger.debug("ShouldOverride", "proceedWithUri, uri =  $uri")
        // A URI with no scheme becomes an empty string. That matches none of the checks below and
        // falls through to the intent path.
        val scheme = uri.scheme?.toLowerCase() ?: ""
        Logger.debug("ShouldOverride", "scheme = $scheme")

        // FILE | HTTP | HTTPS scheme: return false
        if ("file" == scheme || isHttpScheme(scheme)) return false

        // TEL scheme: dial
        if (isTelScheme(scheme)) {
            dialPhone(view?.context, uri)
            return true
        }

        // JS scheme: intercept and callJs
        if (isCallJsScheme(view?.context, uri)) {
            // A matching URI goes to the page's script and is not opened anywhere.
            sendSchemeToJs(view, uri, navigator)
            return true
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // APP scheme: intent to corresponding app
            if (isMainFrame) {
                // In the main frame, a missing context or package manager returns true without
                // launching anything.
                if (view?.context?.packageManager == null) {
                    Logger.debug("ShouldOverride", "proceedWithUri: App not installed")
                    return true
                }
                // view is smart-cast to non-null here, because the previous check returned when it
                // was null. If no installed activity resolves the intent, the method also returns
                // true without launching.
                if (intent.resolveActivity(view.context.packageManager) == null) {
                    Logger.debug("ShouldOverride", "proceedWithUri: App not installed")
                    return true
                }
                // NEW_TASK starts the target activity as the root of a new task.
                // RESET_TASK_IF_NEEDED applies when that task is brought forward.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                view.context?.startActivity(intent)
            } else {
                // 微信、支付宝：已安装则打开对应应用
                if (scheme == "weixin" || scheme == "alipays") {
                    // In a subframe, only weixin and alipays URIs may launch an app. Any other
                    // scheme starts nothing and still reaches the final return of true.
                    if (view?.context?.packageManager == null) return true
                    if (intent.resolveActivity(view.context.packageManager) == null) return true
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    view.context?.startActivity(intent)
                    return true
                }
            }
        } catch (ex: Exception) {
            // A failed launch is logged and still returns true, so the URI is never handed back to
            // the WebView.
            Logger.error("MiaojieWebViewClient", "proceedWithUri, exc: $ex")
        }
        return true
    }
}
