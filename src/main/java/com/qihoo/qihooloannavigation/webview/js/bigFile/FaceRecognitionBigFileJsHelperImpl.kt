/*
 * Runs a face capture through the shared captureImages routine. It passes the camera permission,
 * this helper's request code, a lambda that opens the face liveness page, and the inherited
 * fileManager and callback. The lambda receives whatever captureImages hands it and launches the
 * page with the same request code.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import android.Manifest
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.webview.js.captureImages
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class FaceRecognitionBigFileJsHelperImpl @Inject constructor() : FaceRecognitionBigFileJsHelper() {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var livePageLauncher: ILivePageLauncher

    /**
     * The same value goes to captureImages and to the page launch. Keep the two equal and distinct
     * from the ID card (31206) and photo (31207) codes.
     */
    private val requestCodeFace = 31205

    override fun capture(webInterface: MiaojieWebInterface, entry: Unit, callback: Callback<Map<String, String>>) {
        captureImages(webInterface, permissionHelper, fileManager, Manifest.permission.CAMERA, requestCodeFace,
            { livePageLauncher.launchFaceRecognitionPage(it, requestCodeFace) }, callback)
    }
}
