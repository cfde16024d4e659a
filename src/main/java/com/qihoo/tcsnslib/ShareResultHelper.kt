/*
 * Broadcasts one of three result strings under resultKey with a fixed action. setPackage limits
 * delivery to receivers in this app's package, so other apps do not receive the result. Only
 * resultKey is filled here.
 */
package com.qihoo.tcsnslib

import android.content.Context
import android.content.Intent

/**
 * Sends a platform's share result to the open share panel, which returns it to the page.
 * The broadcast stays inside the app.
 */
object ShareResultHelper {
    const val action = "com.qihoo.tcsnslib.action.SHARE_RESULT"
    const val resultKey = "share_result"
    const val messageKey = "share_message"
    const val successValue = "success"
    const val failureValue = "failure"
    const val cancelValue = "cancel"

    fun success(context: Context) = send(context, successValue)

    fun cancel(context: Context) = send(context, cancelValue)

    fun failure(context: Context) = send(context, failureValue)

    private fun send(context: Context, result: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtra(resultKey, result))
    }
}
