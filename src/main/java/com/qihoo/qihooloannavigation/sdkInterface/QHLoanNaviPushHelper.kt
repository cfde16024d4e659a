/*
 * Handles push notifications whose content is a JSON object carrying a page URL under key p. A
 * click opens that URL in the web container as a new task. An arrival instead sends a
 * permission-protected broadcast with the URL and its description. Both paths append src and
 * auth_token query parameters first, and both return silently when a needed field is blank.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.tcutils.decodeJsonAs

object QHLoanNaviPushHelper {

    fun onPushClicked(context: Context, content: String, src: String = "", authToken: String = "") {
        openPage(context, content, src, authToken)
    }

    fun onPushArrived(context: Context, content: String, src: String = "", authToken: String = "") {
        sendPushArrivedBroadcast(context, content, src, authToken)
    }

    private fun openPage(context: Context, content: String, src: String = "", authToken: String = "") {
        // A null decode result falls back to an empty map, so the URL becomes empty and the method
        // returns without opening anything.
        val params = content.decodeJsonAs(Map::class.java) ?: emptyMap<String, String>()
        val url = params["p"] as String? ?: ""

        if(url.isBlank()) {
            return
        }

        val newUrl = url.generateUrlWithNewParams(mapOf("src" to src, "auth_token" to authToken))
        if(newUrl.isBlank()) {
            return
        }
        // FLAG_ACTIVITY_NEW_TASK is passed so the start can come from a non-activity context such
        // as a push receiver.
        MiaojieWebContainerActivity.start(context, newUrl, "default", Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun sendPushArrivedBroadcast(context: Context, content: String, src: String = "", authToken: String = "") {
        val params = content.decodeJsonAs(Map::class.java) ?: emptyMap<String, String>()
        val url = params["p"] as String? ?: ""
        val desc = params["description"] as String? ?: ""

        // Unlike a click, an arrival also needs a non-blank description before anything is sent.
        if(url.isBlank() || desc.isBlank()) {
            return
        }

        val newUrl = url.generateUrlWithNewParams(mapOf("src" to src, "auth_token" to authToken))
        val intent  = Intent().apply {
            action = MiaojieConst.pushArrivedAction
            putExtra(MiaojieConst.pushUrlKey, newUrl)
            putExtra(MiaojieConst.pushDescriptionKey, desc)
        }

        // Only receivers holding pushArrivedPermission get the broadcast.
        context.sendBroadcast(intent, MiaojieConst.pushArrivedPermission)
    }

    private fun String.generateUrlWithNewParams(params: Map<String, String>): String {
        return Uri.parse(this).buildUpon().apply {
            params.entries.forEach {
                appendQueryParameter(it.key, it.value)
            }
        }.build().toString()
    }
}
