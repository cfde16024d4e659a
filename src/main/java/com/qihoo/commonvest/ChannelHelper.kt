/*
 * Kotlin entry to the channel lookup, which hands the whole work to the Java ChannelHelper of the
 * same name.
 */
package com.qihoo.commonvest

import android.content.Context

/**
 * The market channel this APK was packed for: the name of the empty "channel_<name>" entry a
 * market adds to the APK (see com.qihoo.miaojie.utils.ChannelHelper); "" when there is none.
 */
object ChannelHelper {
    fun getChannel(context: Context): String = com.qihoo.miaojie.utils.ChannelHelper.getChannel(context)
}
