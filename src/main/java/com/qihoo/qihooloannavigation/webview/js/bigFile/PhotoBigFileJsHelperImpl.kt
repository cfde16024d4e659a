/*
 * Runs an image pick through captureImages. It differs from the face and ID card helpers in two
 * ways: it asks for READ_EXTERNAL_STORAGE instead of the camera, and it launches the system
 * content picker itself instead of a host page. The picker's result comes back under
 * requestCodePhoto.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import android.Manifest
import android.content.Intent
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.webview.js.captureImages
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class PhotoBigFileJsHelperImpl @Inject constructor() : PhotoBigFileJsHelper() {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    private val requestCodePhoto = 31207

    override fun capture(webInterface: MiaojieWebInterface, entry: Unit, callback: Callback<Map<String, String>>) {
        captureImages(webInterface, permissionHelper, fileManager, Manifest.permission.READ_EXTERNAL_STORAGE,
            requestCodePhoto, {
                it.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), requestCodePhoto)
            }, callback)
    }
}
