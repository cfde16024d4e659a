package com.qihoo.qihooloannavigation.utils.upgrade

import android.app.Activity
import android.content.Intent
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.webview.js.awaitMain
import com.qihoo.qihooloannavigation.webview.js.fake
import com.qihoo.qihooloannavigation.webview.js.forgetFileProviderRoots
import com.qihoo.qihooloannavigation.webview.js.service
import com.qihoo.tcutils.Callback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApkDownloadHelperTest {
    @Test
    fun newerApkIsDownloadedAndHandedToTheInstaller() {
        BackendServer.start().use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val apk = ByteArray(100_000) { it.toByte() }
            BridgeHandlers.apks.clear()
            BridgeHandlers.apks["1.2.0"] = apk
            val configs = fake<MiaojieConfigs>(mapOf("isLoggedIn" to { _ -> true }, "getStatisticUrl" to { _ -> "1.1.9" },
                "getResourceUrl" to { _ -> "app1" }))
            val helper = ApkDownloadHelperImpl().apply {
                context = activity.applicationContext
                envManager = fake<EnvManager>(mapOf("getConfigs" to { _ -> configs },
                    "getResourceService" to { _ -> service<ResourceService>(server.baseUrl()) }))
                permissionHelper = fake<IPermissionHelper>(mapOf("ensurePermissionsAndDo" to { a ->
                    @Suppress("UNCHECKED_CAST") (a.first { it is Callback<*> } as Callback<List<String>>).onSuccess(emptyList()) }))
            }
            forgetFileProviderRoots()
            val progress = ArrayList<Int>()
            var file: File? = null
            helper.checkApkUpgrade().flatMap { info ->
                assertEquals("1.2.0", info.version)
                helper.downloadAndInstall(activity, info, object : com.qihoo.qihooloannavigation.utils.ProgressListener {
                    override fun onProgress(percent: Int) {
                        synchronized(progress) { progress.add(percent) }
                    }
                })
            }.subscribe { file = it }
            awaitMain { file != null }
            assertArrayEquals(apk, file!!.readBytes())
            assertEquals(100, synchronized(progress) { progress.last() })
            val install = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("com.qihoo.miaojie.fileprovider", install.data!!.authority)
        }
    }
}
