/*
 * Checks how HostMethodModule builds its providers from a VestHostMethodHolder. Configs the host
 * overrides are handed through as the same objects, and the rest become empty implementations. The
 * channel falls back to the host's default when the APK has none. The second test feeds
 * MsaIdListener a supported supplier and checks that each id comes from its own getter.
 */
package com.qihoo.commonvest

import com.qihoo.qihooloannavigation.appScope.di.HostMethodModule
import com.qihoo.qihooloannavigation.sdkInterface.EmptyLivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.EmptySdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.EmptyVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VestHostMethodHolderTest {
    @Test
    fun graphTakesTheHostsCapabilitiesAndFallsBackToEmptyOnesForTheRest() {
        val app = RuntimeEnvironment.getApplication()
        // A path to no file, so no channel entry can be read and the default is used.
        app.applicationInfo.sourceDir = "/nonexistent.apk"
        val holder = object : VestHostMethodHolder(app) {
            private val configs = EmptyVestConfigs()
            override fun vestConfigs(): IVestConfigs = configs
            override fun defaultChannel() = "official"
        }

        // no channel entry in the APK: the host's default channel, kept once resolved
        assertEquals("official", HostMethodModule.provideChannelMarker(holder).channel)
        assertSame(holder.channelMarker(), HostMethodModule.provideChannelMarker(holder))
        // The host's vestConfigs instance itself is provided, not a copy or an empty one.
        assertSame(holder.vestConfigs(), HostMethodModule.provideVestConfigs(holder))
        assertTrue(HostMethodModule.provideSdkConfigs(holder) is EmptySdkConfigs)
        assertTrue(HostMethodModule.provideLivePageLauncher(holder) is EmptyLivePageLauncher)

        // the MSA SDK (stand-in) answers through the host's fetcher: no id service here
        val msa = HostMethodModule.provideMSAIdSupplierResultFetcher(holder).msaIdSupplierResult().blockingGet()
        // With no id service the fetcher still answers, reporting no support and an empty OAID
        // instead of failing.
        assertFalse(msa.isSupported())
        assertEquals("", msa.getOAID())
    }

    @Test
    fun aSupportedDevicesIdsComeEachFromItsOwnField() {
        val supplier = object : com.bun.miitmdid.supplier.IdSupplier {
            override fun isSupported() = true
            override fun getOAID() = "oaid-1"
            override fun getVAID() = "vaid-1"
            override fun getAAID() = "aaid-1"
            override fun getUDID() = "udid-1"
            override fun shutDown() {}
        }
        // Single.create hands its emitter to the listener; blockingGet returns only after
        // OnSupport has emitted a result.
        val msa = io.reactivex.Single.create<com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult> {
            MsaIdListener(it).OnSupport(true, supplier)
        }.blockingGet()
        // Four distinct values make a swap between any two fields fail the comparison.
        assertEquals(listOf("oaid-1", "udid-1", "vaid-1", "aaid-1"), listOf(msa.getOAID(), msa.getUDID(), msa.getVAID(), msa.getAAID()))
    }
}
