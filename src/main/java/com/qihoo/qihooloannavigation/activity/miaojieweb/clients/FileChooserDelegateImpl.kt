/*
 * Answers a WebView's file-input requests by opening the system picker, the camera or the video
 * recorder, then returning the chosen Uri. Both entry points do the same things first: they
 * register with activityResultHandler, store their callback, and call chooseByType.
 * openFileChooser stores a single-Uri callback, and onShowFileChooser (Lollipop and later) stores
 * an array callback. chooseByType asks for permissions and then starts an activity with
 * getRequestCode(). The result arrives in onActivityResult, which delivers a Uri to whichever
 * callback is stored and resets the state. cameraUri is kept between launch and result, so a
 * capture that returns no data can still be delivered. A permission refusal is sent through
 * onActivityResult as a cancel.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.tcutils.Callback

import java.io.File

import javax.inject.Inject

class FileChooserDelegateImpl @Inject constructor() : FileChooserDelegate {
    @Inject lateinit var activity: Activity
    @Inject lateinit var permissionHelper: IPermissionHelper
    @Inject lateinit var activityResultHandler: ActivityResultHandler

    /**
     * Callback for the single-Uri path. It is set by openFileChooser and cleared after every
     * result.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback for the Uri-array path. It is set by onShowFileChooser and cleared after every
     * result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Target file Uri given to the camera or recorder as EXTRA_OUTPUT. It is used when the result
     * Intent carries no data.
     */
    private var cameraUri: Uri? = null

    /**
     * Every startActivityForResult here uses this one fixed code. The permission failure paths
     * pass it to onActivityResult as well.
     */
    override fun getRequestCode(): Int {
        return 2011
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns with no stored callback, for example on a second result after the callbacks were
        // already cleared.
        if (filePathCallback == null && uploadMessage == null) return
        if (resultCode != Activity.RESULT_OK) {
            // On cancel or failure, the WebView still gets a null answer. Without it the page's
            // file input would stay waiting and could not open another chooser.
            filePathCallback?.onReceiveValue(null)
            uploadMessage?.onReceiveValue(null)
            clearCallbacks()
            return
        }

        val uri = data?.data
        // The platform version chooses the form of delivery. The array callback only exists on
        // Lollipop and later, and the single Uri is used below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deliverUriArray(uri)
        } else {
            deliverUri(uri)
        }
        clearCallbacks()
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, captureType: String?) {
        activityResultHandler.addActivityResultCase(this)
        val finalAccept = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType
        val isCaptureEnabled = !TextUtils.isEmpty(captureType)
        uploadMessage = uploadMsg
        chooseByType(finalAccept ?: "", isCaptureEnabled)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        activityResultHandler.addActivityResultCase(this)
        if (fileChooserParams == null || fileChooserParams.acceptTypes == null
                || fileChooserParams.acceptTypes.isEmpty()) {
            return false
        }
        val finalAccept = if (TextUtils.isEmpty(fileChooserParams.acceptTypes[0])) {
            "*/*"
        } else {
            fileChooserParams.acceptTypes[0]
        }
        this.filePathCallback = filePathCallback
        chooseByType(finalAccept, fileChooserParams.isCaptureEnabled)
        return true
    }

    private fun chooseByType(acceptType: String, isCaptureEnabled: Boolean) {
        val lowerCaseAcceptType = acceptType.toLowerCase()

        when {
            lowerCaseAcceptType.contains("image") -> {
                permissionHelper.ensurePermissionsAndDo(activity, object : Callback<List<String>> {
                    override fun onSuccess(res: List<String>) = openImageChooser(isCaptureEnabled)

                    override fun onFailure(res: List<String>?) = onActivityResult(getRequestCode(), Activity.RESULT_CANCELED, null)
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            lowerCaseAcceptType.contains("video") -> {
                permissionHelper.ensurePermissionsAndDo(activity, object : Callback<List<String>> {
                    override fun onSuccess(res: List<String>) = openVideoCapture()

                    override fun onFailure(res: List<String>?) = onActivityResult(getRequestCode(), Activity.RESULT_CANCELED, null)
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            }
            else -> {
                permissionHelper.ensurePermissionsAndDo(activity, object : Callback<List<String>> {
                    override fun onSuccess(res: List<String>) = openContentChooser(acceptType)

                    override fun onFailure(res: List<String>?) = onActivityResult(getRequestCode(), Activity.RESULT_CANCELED, null)
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Opens the system content picker for openable files of the given MIME type.
     */
    private fun openContentChooser(acceptType: String) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = acceptType
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), getRequestCode())
    }

    /**
     * With capture on, the camera opens directly. Otherwise a gallery chooser opens with the
     * camera offered as an extra initial choice. Both set cameraUri, so a photo taken either way
     * can be delivered when the result has no data.
     */
    private fun openImageChooser(isCaptureEnabled: Boolean) {
        if (isCaptureEnabled) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(activity, MetaDataHelper.getMetaData(activity, MiaojieConst.fileProviderAuthority, ""), File(createImageFilePath()))
            } else {
                Uri.fromFile(File(createImageFilePath()))
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), getRequestCode())
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(activity, MetaDataHelper.getMetaData(activity, MiaojieConst.fileProviderAuthority, ""), File(createImageFilePath()))
            } else {
                Uri.fromFile(File(createImageFilePath()))
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            val chooserIntent = Intent.createChooser(intent, "选取图片")
            chooserIntent
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
            activity.startActivityForResult(Intent.createChooser(chooserIntent, "Image Chooser"), getRequestCode())
        }
    }

    /**
     * Opens the recorder, which writes to a new .mp4 path whose Uri is kept in cameraUri.
     */
    private fun openVideoCapture() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, MetaDataHelper.getMetaData(activity, MiaojieConst.fileProviderAuthority, ""), File(createVideoFilePath()))
        } else {
            Uri.fromFile(File(createVideoFilePath()))
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), getRequestCode())
    }

    /**
     * A Uri in the result wins. Otherwise cameraUri is sent as a one-element array, or null if no
     * capture was started. Example: a camera capture with EXTRA_OUTPUT often returns no data, so
     * the file at cameraUri is what the page receives.
     */
    private fun deliverUriArray(uri: Uri?) {
        if (filePathCallback == null) {
            return
        }
        when {
            uri != null -> filePathCallback?.onReceiveValue(arrayOf(uri))
            filePathCallback != null -> filePathCallback?.onReceiveValue(if (cameraUri != null) arrayOf(cameraUri!!) else null)
            else -> {
            }
        }
    }

    /**
     * Works like deliverUriArray for the single-Uri callback. It sends the result Uri when there
     * is one and cameraUri otherwise, which may be null.
     */
    private fun deliverUri(uri: Uri?) {
        if (uploadMessage == null) {
            return
        }
        when {
            uri != null -> uploadMessage?.onReceiveValue(uri)
            uploadMessage != null -> uploadMessage?.onReceiveValue(cameraUri)
            else -> {
            }
        }
    }

    /**
     * Runs after every delivered or cancelled result, so the next request starts with no leftover
     * callback or camera Uri.
     */
    private fun clearCallbacks() {
        filePathCallback = null
        uploadMessage = null
        cameraUri = null
    }

    /**
     * The name comes from the current time in milliseconds, for example <millis>.jpg. Only the
     * path is built here, and the camera app writes the file.
     */
    private fun createImageFilePath(): String {
        return getCacheDirectoryPath() + File.separator + System.currentTimeMillis() + ".jpg"
    }

    private fun createVideoFilePath(): String {
        return getCacheDirectoryPath() + File.separator + System.currentTimeMillis() + ".mp4"
    }

    /**
     * Prefers a "taojin" folder under the public DCIM directory and creates it if needed. It falls
     * back to "webCaptureCache" in the activity's cache directory when DCIM is missing or the
     * folder cannot be made. In every case the chosen directory is created before its path is
     * returned.
     */
    private fun getCacheDirectoryPath(): String {
        val cacheDirectoryPath: String
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        cacheDirectoryPath = if (directory == null || !directory.exists() || !directory.isDirectory) {
            activity.cacheDir?.absolutePath + File.separator + "webCaptureCache"
        } else {
            val cacheDir = File(directory.absolutePath + File.separator + "taojin")
            if (cacheDir.exists()) {
                cacheDir.absolutePath
            } else {
                if (cacheDir.mkdirs()) {
                    cacheDir.absolutePath
                } else {
                    activity.cacheDir?.absolutePath + File.separator + "webCaptureCache"
                }
            }
        }
        val cacheDirectory = File(cacheDirectoryPath)
        if (cacheDirectory.exists().not()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectoryPath
    }
}
