/*
 * Fills a QQ share Bundle with the page's title, description and target URL. send then adds the
 * image fields and makes the call; QzoneShareAgent overrides send. The shared listener turns each
 * SDK callback into a broadcast through ShareResultHelper.
 */
package com.qihoo.tcsnslib.agent

import android.os.Bundle
import com.qihoo.tcsnslib.ShareData
import com.qihoo.tcsnslib.ShareResultHelper
import com.qihoo.tcsnslib.SnsApi
import com.qihoo.tcsnslib.TCShareActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * Shares the page to QQ as an image-and-text message. QQ's answer comes back to the panel's
 * onActivityResult; the listener here hears only a request the SDK turns down.
 */
open class QQShareAgent(protected val activity: TCShareActivity) : ShareAgent {

    protected val listener = object : IUiListener {
        override fun onComplete(response: Any?) {
            ShareResultHelper.success(activity)
        }

        override fun onError(uiError: UiError?) {
            ShareResultHelper.failure(activity)
        }

        override fun onCancel() {
            ShareResultHelper.cancel(activity)
        }
    }

    override fun share(data: ShareData) {
        activity.onShareStart()
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", data.title)
        params.putString("summary", data.desc)
        params.putString("targetUrl", data.openUrl)
        send(params, data)
        // Runs as soon as the request has been handed to the SDK, not when QQ answers.
        activity.onShareEnd()
    }

    protected open fun send(params: Bundle, data: ShareData) {
        // Null fields go into the Bundle as null values.
        params.putString("imageUrl", data.imageUrl)
        params.putString("appName", data.appName)
        SnsApi.createTencentApi(activity).shareToQQ(activity, params, listener)
    }
}
