package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebTakePhotoJsHelperTest {
    @Test
    fun pickedPhotoIsStoredAndItsPathsGoToThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val photo = File(activity.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var case: ActivityResultCaseDelegate? = null
        var answer: String? = null
        val webInterface = fake<MiaojieWebInterface>(mapOf("getActivity" to { _ -> activity },
            "addActivityResultCase" to { a -> case = a[0] as ActivityResultCaseDelegate; Unit },
            "callJs" to { a -> answer = a[1] as String; Unit }))
        val helper = WebTakePhotoJsHelperImpl().apply {
            permissionHelper = fake<IPermissionHelper>(mapOf("ensurePermissionsAndDo" to { a ->
                @Suppress("UNCHECKED_CAST") (a.first { it is Callback<*> } as Callback<List<String>>).onSuccess(emptyList()) }))
            bigFileManager = JsBigFileManagerImpl().apply {
                context = activity
                stateDbHelper = BigFileStateDbHelper(activity)
                h5ResManager = fake<H5ResManager>(mapOf("getWebRoot" to { _ -> activity.filesDir.path }))
            }
        }
        // one external storage root for the public DCIM folder and FileProvider's external-path
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
            .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).parentFile!!.toPath())
        forgetFileProviderRoots()
        helper.takePhoto(webInterface, "cb")
        case!!.onActivityResult(case!!.getRequestCode(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        awaitMain { answer != null }
        assertEquals("S", MoshiHelper.extractString(answer!!, "", "flag"))
        val stored = File(MoshiHelper.extractString(answer!!, "", "data", "path"))
        assertTrue(stored.readText().isNotEmpty())
        assertEquals(stored.relativeTo(activity.filesDir).path, MoshiHelper.extractString(answer!!, "", "data", "result"))
        assertTrue(MoshiHelper.extractString(answer!!, "", "data", "compressedImg").isNotEmpty())
    }
}
