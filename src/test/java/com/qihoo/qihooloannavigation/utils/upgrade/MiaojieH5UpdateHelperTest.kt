package com.qihoo.qihooloannavigation.utils.upgrade

import android.app.Application
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.webview.js.awaitMain
import com.qihoo.qihooloannavigation.webview.js.fake
import com.qihoo.qihooloannavigation.webview.js.service
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MiaojieH5UpdateHelperTest {
    @Test
    fun newerServerPackageIsDownloadedInstalledAndTheHomeReloaded() {
        BackendServer.start().use { server ->
            val app = RuntimeEnvironment.getApplication() as Application
            var installed = "20190101000000"
            var reloads = 0
            BridgeHandlers.h5Packages.clear()
            BridgeHandlers.h5Packages["20190101000000"] = mapOf("index.html" to "old")
            BridgeHandlers.h5Packages["20200101000000"] = mapOf("index.html" to "home", "js/app.js" to "run()")
            val configs = fake<MiaojieConfigs>(mapOf(
                "getUserId" to { _ -> installed }, "getDevId" to { _ -> Observable.just("dev1") },
                "getResourceUrl" to { _ -> "app1" }, "getChannel" to { _ -> "ch1" }, "getStatisticUrl" to { _ -> "1.0" },
                "setEnvTag" to { a -> installed = a[0] as String; Unit }))
            val envManager = fake<EnvManager>(mapOf("getMiaojieConfig" to { _ -> configs }, "getConfigs" to { _ -> configs },
                "getResourceService" to { _ -> service<com.qihoo.qihooloannavigation.network.service.ResourceService>(server.baseUrl()) }))
            val resManager = H5ResManagerImpl().apply {
                context = app
                this.envManager = envManager
                localH5Helper = LocalH5StorageHelperImpl().apply { context = app }
            }
            val helper = MiaojieH5UpdateHelperImpl().apply {
                h5ResManager = resManager
                miaojieWebNavigator = fake<MiaojieWebNavigator>(mapOf("reload" to { _ -> reloads++; Unit }))
                this.envManager = envManager
            }
            var result: Boolean? = null
            helper.updateH5().subscribe { result = it }
            awaitMain { result != null }
            assertEquals(true, result)
            assertEquals("20200101000000", installed)
            assertEquals(1, reloads)
            assertEquals("run()", File(resManager.getWebRoot(), "js/app.js").readText())
            assertEquals("file://" + resManager.getWebRoot() + "/index.html", resManager.resolveUrl("index.html"))
        }
    }
}
