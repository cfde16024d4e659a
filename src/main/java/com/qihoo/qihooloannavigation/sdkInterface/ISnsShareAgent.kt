/*
 * Contract for sharing content from a MiaojieWebInterface, given an app name, title, description,
 * image and open URLs, plus two callback strings.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

interface ISnsShareAgent {
    fun share(
        webInterface: MiaojieWebInterface,
        appName: String,
        title: String,
        desc: String,
        imageUrl: String,
        openUrl: String,
        callback: String,
        itemClickCallback: String
    )
}
