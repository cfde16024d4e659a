package com.qihoo.qihooloannavigation.webview.js

import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

/**
 * The bridge methods of the app's pages, each handing the job to its helper and the result back to
 * the page's callback.
 */
abstract class MiaojieJsInterfaceImpl : CommonJsInterfaceImpl(), MiaojieJsInterface {
    @Inject lateinit var webInterface: MiaojieWebInterface
    @Inject lateinit var devInfoJsHelper: DevInfoJsHelper
    @Inject lateinit var faceIdRecognitionJsHelper: FaceIdRecognitionJsHelper
    @Inject lateinit var webTakePhotoJsHelper: WebTakePhotoJsHelper
    @Inject lateinit var pickContactJsHelper: PickContactJsHelper
    @Inject lateinit var fetchContactsInfoJsHelper: FetchContactsInfoJsHelper
    @Inject lateinit var fetchInfoLogsJsHelper: FetchInfoLogsJsHelper
    @Inject lateinit var fetchSmsJsHelper: FetchSmsJsHelper
    @Inject lateinit var h52NativeStorageHelper: H52NativeStorageHelper
    @Inject lateinit var fetchAddressInfoHelper: FetchAddressInfoHelper
    @Inject lateinit var snsShareAgent: ISnsShareAgent
    @Inject lateinit var statisticLogger: IStatisticLogger
    @Inject lateinit var moxieIntentCreator: IMoxieIntentCreator
    @Inject lateinit var vestConfigs: IVestConfigs
    @Inject lateinit var postBigDataFileJsHelper: PostBigDataFileJsHelper
    @Inject lateinit var bigFileJsEntryHelper: BigFileJsEntryHelper
    @Inject lateinit var safeWebStatistic: SafeWebStatistic
    @Inject lateinit var canOpenURLHelper: CanOpenURLHelper

    abstract val toolbar: TCWebToolbar

    /** Sends [json] to the page's function [callback] on the UI thread. */
    protected fun answer(callback: String, json: String) {
        if (callback.isBlank()) return
        webInterface.runOnUiThread { webInterface.callJs(callback, json) }
    }

    /** S with [data] of the result; a failure with an empty map is a cancel (C), otherwise F. */
    private fun <T> replyTo(callback: String, data: (T) -> Map<String, Any>) = object : Callback<T> {
        override fun onSuccess(res: T) = answer(callback, ParamNativeCallJs.success { setDataDirectly(data(res)) })

        override fun onFailure(res: T?) = answer(callback,
            if (res is Map<*, *> && res.isEmpty()) ParamNativeCallJs.cancel { msg("canceled") }
            else ParamNativeCallJs.failure { msg((res as? String) ?: "failed") })
    }

    private fun <T : Any> replyWith(callback: String) = replyTo<T>(callback) { mapOf("result" to it) }

    private fun callbackOf(params: String) = MoshiHelper.extractString(params, "", "callback")

    private fun dataOf(params: String, key: String) = MoshiHelper.extractString(params, "", "data", key)

    @JavascriptInterface
    override fun failCallBack(paramsJsCallNativeRaw: String) {
        answer(callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw)), ParamNativeCallJs.failure { msg("method not supported") })
    }

    @JavascriptInterface
    override fun takePhoto(paramsJsCallNativeRaw: String) {
        webTakePhotoJsHelper.takePhoto(webInterface, callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw)))
    }

    @JavascriptInterface
    override fun getDeviceInfo(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        devInfoJsHelper.getDeviceInfo(webInterface.activity, replyTo(callback) { it })
    }

    @JavascriptInterface
    override fun faceRecognition(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        faceIdRecognitionJsHelper.recognizeFace(webInterface, replyTo(callback) { it })
    }

    @JavascriptInterface
    override fun pickContact(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        pickContactJsHelper.pickContact(webInterface, replyTo(callback) { it })
    }

    @JavascriptInterface
    override fun fetchContactsInfo(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        fetchContactsInfoJsHelper.fetchContactsInfo(webInterface.activity, replyTo(callback) { mapOf("list" to it) })
    }

    @JavascriptInterface
    override fun fetchInfoLogs(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        fetchInfoLogsJsHelper.fetchInfoLogs(webInterface.activity, replyTo(callback) { mapOf("list" to it) })
    }

    @JavascriptInterface
    override fun fetchSms(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        fetchSmsJsHelper.fetchSms(webInterface.activity, replyTo(callback) { mapOf("list" to it) })
    }

    @JavascriptInterface
    override fun setStorage(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        h52NativeStorageHelper.setStorage(dataOf(params, "key"), dataOf(params, "value"))
        answer(callbackOf(params), ParamNativeCallJs.success {})
    }

    @JavascriptInterface
    override fun getStorage(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val value = h52NativeStorageHelper.getStorage(dataOf(params, "key"))
        answer(callbackOf(params), if (value == null) ParamNativeCallJs.failure { msg("no value") }
            else ParamNativeCallJs.success { field("value", value) })
    }

    @JavascriptInterface
    override fun removeStorage(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        h52NativeStorageHelper.removeStorage(dataOf(params, "key"))
        answer(callbackOf(params), ParamNativeCallJs.success {})
    }

    @JavascriptInterface
    override fun getAddressInfo(paramsJsCallNativeRaw: String) {
        val callback = callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw))
        fetchAddressInfoHelper.getAddressInfo(webInterface.activity, replyTo(callback) { it })
    }

    @JavascriptInterface
    override fun share(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        webInterface.runOnUiThread {
            snsShareAgent.share(webInterface, dataOf(params, "appName"), dataOf(params, "title"), dataOf(params, "desc"),
                dataOf(params, "imageUrl"), dataOf(params, "openUrl"), callbackOf(params), dataOf(params, "itemClickCallback"))
        }
    }

    @JavascriptInterface
    override fun log(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        statisticLogger.log(dataOf(params, "eventId"), MoshiHelper.extractMap(params, "data", "params"))
    }

    @JavascriptInterface
    override fun getJPushID(paramsJsCallNativeRaw: String) {
        val pushId = vestConfigs.pushId
        answer(callbackOf(filterDoubleQuotes(paramsJsCallNativeRaw)),
            if (pushId.isBlank()) ParamNativeCallJs.failure { msg("no push id") }
            else ParamNativeCallJs.success { field("registerid", pushId) })
    }

    @JavascriptInterface
    override fun bigFileEntry(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        bigFileJsEntryHelper.capture(webInterface, dataOf(params, "type"), dataOf(params, "side").toIntOrNull() ?: 0,
            replyTo(callbackOf(params)) { it })
    }

    @JavascriptInterface
    override fun postBigDataFile(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        webInterface.addDisposable(postBigDataFileJsHelper.postBigDataFile(params, replyWith(callbackOf(params))))
    }

    @JavascriptInterface
    override fun startSafeWebStatistic(paramsJsCallNativeRaw: String) {
        safeWebStatistic.startSection(MoshiHelper.extractMap(filterDoubleQuotes(paramsJsCallNativeRaw), "data"))
    }

    @JavascriptInterface
    override fun canOpenURL(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        answer(callbackOf(params), if (canOpenURLHelper.canOpenURL(webInterface.activity, dataOf(params, "url")))
            ParamNativeCallJs.success {} else ParamNativeCallJs.failure {})
    }

    /** Answers with the bare response body to successCallback, or the error's message to failCallback. */
    @JavascriptInterface
    override fun request(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val successCallback = MoshiHelper.extractString(params, "", "successCallback")
        val failCallback = MoshiHelper.extractString(params, "", "failCallback")
        webInterface.addDisposable(envManager.h5RequestDelegate.request(params, object : Callback<String> {
            override fun onSuccess(res: String) = answer(successCallback, res)

            override fun onFailure(res: String?) = answer(failCallback, res.orEmpty())
        }))
    }

    @JavascriptInterface
    override fun setHeader(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val onClick = { callback: String -> View.OnClickListener { answer(callback, ParamNativeCallJs.success {}) } }
        val title = dataOf(params, "title")
        val leftIcon = dataOf(params, "leftIcon")
        val leftText = dataOf(params, "leftText")
        val rightIcon = dataOf(params, "rightIcon")
        val rightText = dataOf(params, "rightText")
        webInterface.runOnUiThread {
            if (title.isNotEmpty()) toolbar.setTitle(title, null)
            if (leftIcon.isNotEmpty()) toolbar.setLeftImage(Uri.parse(leftIcon), onClick(dataOf(params, "leftCallback")))
            if (leftText.isNotEmpty()) toolbar.setLeftText(leftText, onClick(dataOf(params, "leftCallback")))
            if (rightIcon.isNotEmpty()) toolbar.setRightImage(Uri.parse(rightIcon), onClick(dataOf(params, "rightCallback")))
            if (rightText.isNotEmpty()) toolbar.setRightText(rightText, onClick(dataOf(params, "rightCallback")))
        }
    }

    @JavascriptInterface
    override fun showLoading(paramsJsCallNativeRaw: String) {
        webInterface.runOnUiThread { webInterface.setProgressVisible(true) }
    }

    @JavascriptInterface
    override fun hideLoading(paramsJsCallNativeRaw: String) {
        webInterface.runOnUiThread { webInterface.hideProgressDialog() }
    }
}
