/*
 * Supplies the vest base with this app's settings: the push id, the launcher icon, the splash
 * image and an intro list that is empty.
 */
package com.qihoo.miaojie.appScope

import android.content.Context
import com.qihoo.commonvest.VestHostMethodHolder
import com.qihoo.miaojie.R
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.tcpush.PushHelper

/**
 * 秒借使用的 HostMethodHolder
 */
class MiaojieHostMethodHolder(context: Context) : VestHostMethodHolder(context) {

    /**
     * The object is built once, on first access, but each getter inside it is still run again on
     * every read.
     */
    private val vestConfigs: IVestConfigs by lazy {
        object : IVestConfigs {

            /**
             * Asks PushHelper on every read instead of caching the value, so a push id that
             * becomes available later is still returned.
             */
            override val pushId: String
                get() = PushHelper.getPushId(context)

            override val appIconRes: Int
                get() = R.mipmap.launcher

            /**
             * Returns an empty list, so no intro images are supplied.
             */
            override val introDrawableResList: List<Int>
                get() = listOf()

            override fun splashDefaultDrawable(): Int {
                return R.drawable.splash
            }
        }
    }

    override fun vestConfigs(): IVestConfigs = vestConfigs
}
