/*
 * Lets a web page get an image from the gallery or the camera, uploads the image and returns the
 * result to a JavaScript callback. takePhoto first asks for camera and storage permissions. It
 * then registers a result handler for SELECT_PICTURE and opens a chooser whose camera option
 * writes to a pre-built file URI. The handler picks the image URI and, on an I/O thread, loads the
 * bitmap and encodes a shrunk full image and a compressed copy. It uploads the full one through
 * bigFileManager and calls back on the main thread. photoUri is state shared between launching and
 * handling the result, and it is cleared after each result.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.support.v4.content.FileProvider

import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.BitmapHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.ParamNativeCallJs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

@MiaojieCoreAppScope
class WebTakePhotoJsHelperImpl @Inject constructor(
) : WebTakePhotoJsHelper {
    @Inject lateinit var permissionHelper: IPermissionHelper
    @Inject lateinit var bigFileManager: JsBigFileManager
    /**
     * The same code launches the activity and identifies the result case, so both uses must stay
     * equal.
     */
    private val SELECT_PICTURE = 31202
    private val imgCacheLabel = "imageCaptureCache"
    /**
     * Set before the chooser starts so the handler can find the camera output when the result
     * carries no data URI.
     */
    private var photoUri: Uri? = null

    /**
     * For example, a cache dir of ".../DCIM/taojin" and a current time of 12345 give
     * ".../DCIM/taojin/12345.jpg".
     */
    private fun buildImageFilePath(context: Context): String {
        val imageDir = resolveCacheDir(context)
        val imgName = "${System.currentTimeMillis()}.jpg"
        return "$imageDir${File.separator}$imgName"
    }


    override fun takePhoto(webInterface: MiaojieWebInterface, callback: String) {
        // The result case is registered before the chooser is launched, so the returned result can
        // be routed to it; if permission is refused, the callback gets "permission denied" and
        // nothing is launched.
        permissionHelper.ensurePermissionsAndDo(
            webInterface.activity,
            object : Callback<List<String>> {
                override fun onSuccess(res: List<String>) {

                    webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                        override fun getRequestCode(): Int {
                            return SELECT_PICTURE
                        }

                        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            // Any result other than OK reports "canceled"; photoUri is still
                            // cleared at the end.
                            if (resultCode != RESULT_OK) {
                                webInterface.callJs(callback, ParamNativeCallJs.cancel { msg("canceled") })
                            } else if (data?.data == null) {
                                if (photoUri != null) {
                                    triggerCallbackWithUri(webInterface, photoUri, callback)
                                } else {
                                    webInterface.callJs(callback, ParamNativeCallJs.failure { msg("no image") })
                                }
                                // Cleared here as well because this branch returns early and skips
                                // the reset at the end.
                                photoUri = null
                                return
                            } else {
                                val dataUri = data.dataString
                                var uris: Array<Uri?>? = null
                                val clipData = data.clipData
                                if (clipData != null) {
                                    uris = arrayOfNulls(clipData.itemCount)
                                    for (i in 0 until clipData.itemCount) {
                                        val item = clipData.getItemAt(i)
                                        uris[i] = item.uri
                                    }
                                }
                                // When the result carries both a clip list and a data string, the
                                // data string replaces the list; in either case only the first URI
                                // is used.
                                if (dataUri != null) {
                                    uris = arrayOf(Uri.parse(dataUri))
                                }
                                if (uris != null && uris.isNotEmpty() && uris[0] != null) {
                                    triggerCallbackWithUri(webInterface, uris[0], callback)
                                } else {
                                    webInterface.callJs(callback, ParamNativeCallJs.failure { msg("no uri") })
                                }
                            }
                            photoUri = null
                        }
                    })
                    launchImageChooser(webInterface, false)
                }

                override fun onFailure(res: List<String>?) {
                    webInterface.callJs(callback, ParamNativeCallJs.failure { msg("permission denied") })
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun triggerCallbackWithUri(webInterface: MiaojieWebInterface, dataUri: Uri?, callback: String) {
        // The loading indicator stays up until the upload finishes, and each subscribe branch
        // below hides it.
        webInterface.setProgressVisible(true)//等图片上传好再callback, 加上loading
        // Callers pass a URI they have already checked for null.
        val bmpProcess = Observable.just(dataUri!!)
            .subscribeOn(Schedulers.io())
            .map { uri -> MediaStore.Images.Media.getBitmap(webInterface.activity.contentResolver, uri) }
            .map { bitmap -> Pair(bitmap, BitmapHelper.compress(bitmap)) }
            .map {
                val (img, compressedImg) = it
                val shrunkImg = BitmapHelper.shrink(img, 8000)
                val imgString = BitmapHelper.encode(shrunkImg)
                val compressedImgString = BitmapHelper.encode(compressedImg)
                Logger.debug("WebTakePhotoJsHelper", "triggerCallbackWithUri, imgString len = ${imgString.length}, compressedImgString len = ${compressedImgString.length}")
                Pair(imgString, compressedImgString)
            }
            .flatMap {
                val (imgString, compressedImg) = it
                bigFileManager.upload(imgString, BIG_FILE_TIMEOUT_MILLIS).map { (result, path) -> Triple(result, path, compressedImg) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val (result, path, compressedImg) = it
                webInterface.callJs(callback, ParamNativeCallJs.success { setDataDirectly(mapOf("result" to result, "path" to path, "compressedImg" to compressedImg)) })
                // Loading is cleared on both success and error paths, matching setProgressVisible(true)
                // above.
                webInterface.hideProgressDialog()
            }, {
                webInterface.callJs(callback, ParamNativeCallJs.failure { msg("error") })
                webInterface.hideProgressDialog()
            })
        // The subscription is handed to webInterface to hold for disposal.
        webInterface.addDisposable(bmpProcess)
    }

    /**
     * 打开文件夹和摄像机
     */
    private fun launchImageChooser(webInterface: MiaojieWebInterface, cameraOnly: Boolean) {
        val fullIntent: Intent
        // cameraOnly sends just the capture intent; otherwise the gallery picker is shown, with
        // the camera added as an extra choice.
        if (cameraOnly) {
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(webInterface.activity,
                    MetaDataHelper.getMetaData(webInterface.activity, MiaojieConst.fileProviderAuthority, ""),
                    File(buildImageFilePath(webInterface.activity))
                )
            } else {
                Uri.fromFile(File(buildImageFilePath(webInterface.activity)))
            }
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            fullIntent = camera
        } else {
            val picker = Intent(Intent.ACTION_GET_CONTENT)
            picker.addCategory(Intent.CATEGORY_OPENABLE)
            picker.type = "image/*"
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(webInterface.activity,
                    MetaDataHelper.getMetaData(webInterface.activity, MiaojieConst.fileProviderAuthority, ""),
                    File(buildImageFilePath(webInterface.activity))
                )
            } else {
                Uri.fromFile(File(buildImageFilePath(webInterface.activity)))
            }
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            val chooserIntent = Intent.createChooser(picker, "选取图片")
            // EXTRA_INITIAL_INTENTS puts the camera capture in the chooser next to the gallery
            // targets.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(camera))
            fullIntent = chooserIntent
        }
        webInterface.activity.startActivityForResult(fullIntent, SELECT_PICTURE)
    }

    /**
     * Prefers a "taojin" folder under the public DCIM directory, creating it if needed. If DCIM is
     * absent or the folder cannot be made, it uses a folder named by imgCacheLabel under the app's
     * cache directory.
     */
    private fun resolveCacheDir(context: Context): String {
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (dcimDir?.exists() == true && dcimDir.isDirectory) {
            val cacheDir = File(dcimDir.absolutePath + File.separator + "taojin")
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                return cacheDir.absolutePath
            }
        }
        val fallbackDir = File(context.cacheDir.absolutePath + File.separator + imgCacheLabel)
        fallbackDir.mkdirs()
        return fallbackDir.absolutePath
    }

}
