package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.tcutils.Callback

interface FaceIdRecognitionJsHelper {
    /**
     * Opens the host's face liveness page; the images it hands back are stored as big files and
     * [callback] gets image name to path. Cancel: onFailure with an empty map.
     */
    fun recognizeFace(webInterface: MiaojieWebInterface, callback: Callback<Map<String, String>>)
}
