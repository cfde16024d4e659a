package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class FaceIdRecognitionJsHelperImpl @Inject constructor() : FaceIdRecognitionJsHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var livePageLauncher: ILivePageLauncher

    @Inject
    lateinit var jsBigFileManager: JsBigFileManager

    private val requestCodeFace = 31203

    override fun recognizeFace(webInterface: MiaojieWebInterface, callback: Callback<Map<String, String>>) {
        captureImages(webInterface, permissionHelper, jsBigFileManager, Manifest.permission.CAMERA, requestCodeFace,
            { livePageLauncher.launchFaceRecognitionPage(it, requestCodeFace) }, callback)
    }
}
