package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.tcutils.Callback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Runs [job] once [permissions] are granted and hands its result to [callback]; a refusal or a
 * failing job ends in onFailure.
 */
internal fun <T> IPermissionHelper.doWithPermissions(
    activity: Activity?, callback: Callback<T>, vararg permissions: String, job: () -> T
) {
    ensurePermissionsAndDo(activity, object : Callback<List<String>> {
        override fun onSuccess(res: List<String>) {
            val result = try {
                job()
            } catch (e: Exception) {
                callback.onFailure(null)
                return
            }
            callback.onSuccess(result)
        }

        override fun onFailure(res: List<String>?) {
            callback.onFailure(null)
        }
    }, *permissions)
}

/**
 * With [permission] granted, starts an activity through [start] and stores the images it hands back
 * as big files (base64); [callback] gets image name to path relative to the web root. A cancel or a
 * result without images ends in onFailure with an empty map for a cancel, null otherwise.
 */
internal fun captureImages(
    webInterface: MiaojieWebInterface, permissionHelper: IPermissionHelper, fileManager: JsBigFileManager,
    permission: String, requestCode: Int, start: (Activity) -> Unit, callback: Callback<Map<String, String>>
) {
    permissionHelper.ensurePermissionsAndDo(webInterface.activity, object : Callback<List<String>> {
        override fun onSuccess(res: List<String>) {
            webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                override fun getRequestCode(): Int = requestCode

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode != Activity.RESULT_OK) {
                        callback.onFailure(emptyMap())
                        return
                    }
                    val images = imagesOf(webInterface.activity, data)
                    if (images.isEmpty()) {
                        callback.onFailure(null)
                        return
                    }
                    webInterface.addDisposable(Observable.fromIterable(images.entries)
                        .concatMap { (name, bytes) ->
                            fileManager.upload(Base64.encodeToString(bytes, Base64.NO_WRAP), BIG_FILE_TIMEOUT_MILLIS)
                                .map { (path, _) -> name to path }
                        }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback.onSuccess(it.toMap()) }, { callback.onFailure(null) }))
                }
            })
            start(webInterface.activity)
        }

        override fun onFailure(res: List<String>?) {
            callback.onFailure(null)
        }
    }, permission)
}
