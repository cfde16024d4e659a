/*
 * Builds a text-only multi-message, uses the current time as its transaction id, and hands it to
 * the Weibo API. Only a refusal at this point is reported, as a failure.
 */
package com.qihoo.tcsnslib.agent

import com.qihoo.tcsnslib.ShareData
import com.qihoo.tcsnslib.ShareResultHelper
import com.qihoo.tcsnslib.SnsApi
import com.qihoo.tcsnslib.TCShareActivity
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest

/**
 * Posts the page's title, description and URL to Weibo as text. Weibo answers with a new intent to
 * the panel, which hands it to handleWeiboResponse.
 */
class WeiboShareAgent(private val activity: TCShareActivity) : ShareAgent {

    override fun share(data: ShareData) {
        activity.onShareStart()
        val api = SnsApi.createWeiboApi(activity)
        val text = TextObject()
        // Blank and null parts are dropped, so title "A", desc null and openUrl "u" give "A u".
        text.text = listOf(data.title, data.desc, data.openUrl).filter { !it.isNullOrBlank() }.joinToString(" ")
        val message = WeiboMultiMessage()
        message.textObject = text
        val request = SendMultiMessageToWeiboRequest()
        request.transaction = System.currentTimeMillis().toString()
        request.multiMessage = message
        // If registerApp fails, sendRequest is not tried; either refusal broadcasts a failure.
        if (!api.registerApp() || !api.sendRequest(activity, request)) {
            ShareResultHelper.failure(activity)
        }
        activity.onShareEnd()
    }
}
