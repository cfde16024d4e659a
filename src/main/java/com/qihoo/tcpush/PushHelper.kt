/*
 * Starts the push client, with logcat logging switched on or off by debug. Pass-through messages
 * and notification clicks are forwarded to QHLoanNaviPushHelper.
 */
package com.qihoo.tcpush

import android.content.Context
import com.qihoo.manufacturer.PushIntentService
import com.qihoo.manufacturer.PushMessageModel
import com.qihoo.pushsdk.cx.PushClientAgent
import com.qihoo.pushsdk.cx.PushClientConfig
import com.qihoo.qihooloannavigation.sdkInterface.QHLoanNaviPushHelper

/**
 * The app's push: starts the push client and hands its messages to the app.
 */
object PushHelper {

    fun start(context: Context, debug: Boolean) {
        PushClientConfig.setLogcatLog(debug)
        // Only the start call is guarded. An exception from this registration reaches the caller,
        // while one from start is logged and swallowed.
        PushClientAgent.getInstance().registerPushIntentService(context, AppPushIntentService::class.java)
        try {
            PushClientAgent.getInstance().start(context)
        } catch (e: Exception) {
            com.qihoo.pushsdk.utils.LogUtils.e("PushHelper", "start", e)
        }
    }

    /** The device id push binds with. */
    fun getPushId(context: Context): String = PushClientConfig.getDeviceId(context) ?: ""

    class AppPushIntentService : PushIntentService() {
        override fun onReceivePassThroughMessage(context: Context, message: PushMessageModel) {
            // If the message content is null, the callback ends here without calling the helper.
            QHLoanNaviPushHelper.onPushArrived(context, message.content ?: return)
        }

        override fun onNotificationClicked(context: Context, message: PushMessageModel) {
            QHLoanNaviPushHelper.onPushClicked(context, message.content ?: return)
        }
    }
}
