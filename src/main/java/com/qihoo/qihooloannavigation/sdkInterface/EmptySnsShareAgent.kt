/*
 * Placeholder share agent whose share ignores all eight arguments and always throws
 * IllegalStateException, so a caller needs a real ISnsShareAgent before it can share.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

class EmptySnsShareAgent : ISnsShareAgent, IEmptyMethod {

    override fun share(
        webInterface: MiaojieWebInterface,
        appName: String,
        title: String,
        desc: String,
        imageUrl: String,
        openUrl: String,
        callback: String,
        itemClickCallback: String
    ) {
        throw IllegalStateException("EmptySnsShareAgent_share should not be called!")
    }
}
