/*
 * Robolectric tests of the MiaojieConfigs that EnvManagerImpl builds through TestEnvBuilder.
 * configs varies only the vest helper's answer and the context. The tests cover the tags in the
 * user-agent appendix for the app's own package and for another package, and the launch, H5
 * version and device id values that persist across new configs objects.
 */
package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.tcutils.CalculateHelper
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiaojieConfigsImplTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun configs(realVest: Boolean, context: Context = app): MiaojieConfigs =
        EnvManagerImpl(context, TestEnvBuilder(context, object : MiaojieVestHelper {
            override fun isRealVest() = realVest
            override fun isActive() = realVest
            override fun start(activity: android.app.Activity) = Disposables.empty()
        })).configs

    @Test
    fun userAgentTagsTellEnvPackageAndVestState() {
        // whitelisted package in the debug env (manifest), vest not let through
        assertEquals(" WebView PDLApp_3.1.1 PDLH5ENV_DEV DKMJ PKGNAME_com.qihoo.miaojie REAL_INVALID",
            configs(false).userAgentAppendix)
        // With a real vest the REAL_INVALID tag is left off.
        assertEquals(" WebView PDLApp_3.1.1 PDLH5ENV_DEV DKMJ PKGNAME_com.qihoo.miaojie", configs(true).userAgentAppendix)
    }

    @Test
    fun aVestPackageReportsTheFixedVersionAndItsManifestChannel() {
        // appAs gives another package name with a channel in its meta-data. The appendix switches
        // to the production tag and carries the channel as the SDK tag. The version is "3.1.1"
        // even though the package reports versionName "2.0".
        val vestApp = appAs("com.example.vest", Bundle().apply { putString("com.qihoo.miaojie.sdk.channel", "market7") })
        val configs = configs(true, vestApp)
        assertEquals(" WebView PDLApp_3.1.1 PDLH5ENV_PRD PDLSDK_market7 SHARE_INVALID", configs.userAgentAppendix)
        assertEquals("3.1.1", configs.appVersion)
    }

    @Test
    fun versionFlagsAndDeviceIdOutliveTheConfigs() {
        val first = configs(true)
        assertTrue(first.isCurrentVersionFirstLaunch)
        assertEquals("-1", first.currentH5Version)
        // These values persist, so the second configs object built below reads them back.
        first.markCurrentVersionLaunched()
        first.setCurrentH5Version("20200101120000")

        // no MSA id on this device: the id is the IMEI's hash, kept once found
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        phone.setImei("860000000000001")
        assertEquals(CalculateHelper.hash("860000000000001"), first.devId.blockingFirst())
        // The IMEI changes after the id was first computed. The second configs still yields the
        // first IMEI's hash, so the id was stored rather than computed again.
        phone.setImei("860000000000002")
        val again = configs(true)
        assertFalse(again.isCurrentVersionFirstLaunch)
        assertEquals("20200101120000", again.currentH5Version)
        assertEquals(CalculateHelper.hash("860000000000001"), again.devId.blockingFirst())
    }
}
