package com.qihoo.qihooloannavigation.statistic

import android.app.Application
import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.utils.PrefHelperImpl
import com.qihoo.qihooloannavigation.webview.js.fake
import com.qihoo.qihooloannavigation.webview.js.service
import com.qihoo.qihooloannavigation.webview.js.webViewService
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SafeWebStatisticTest {
    @Test
    fun recordedRequestsAreUploadedEncryptedToTheAddressTheServerNames() {
        BackendServer.start().use { server ->
            val app = RuntimeEnvironment.getApplication() as Application
            BridgeHandlers.safeWebUploads.clear()
            AppHandlers.resources["safe_web_statistic_url"] = "{base}statistic/safeweb"
            val configs = fake<MiaojieConfigs>(mapOf("resourceKey" to { _ -> "safe_web_statistic_url" },
                "getResourceUrl" to { _ -> "app1" }, "getSdkName" to { _ -> "src1" }, "getDevId" to { _ -> Observable.just("dev1") }))
            val statistic = SafeWebStatisticImpl(app).apply {
                envManager = fake<EnvManager>(mapOf("getConfigs" to { _ -> configs },
                    "getResourceService" to { _ -> service<ResourceService>(server.baseUrl()) },
                    "getWebViewService" to { _ -> webViewService(server.baseUrl()) }))
                prefHelper = PrefHelperImpl(app)
            }
            statistic.startSection(mapOf("partner" to "p1"))
            statistic.recordEvent("https://partner.example/apply", "text/html")
            statistic.triggerUpload()
            repeat(100) { if (BridgeHandlers.safeWebUploads.isEmpty()) Thread.sleep(50) }
            val upload = BridgeHandlers.safeWebUploads.single()
            assertEquals("app1", upload["appId"])
            assertEquals("dev1", upload["deviceId"])
            assertEquals("src1", upload["src"])
            assertTrue(upload["data"]!!.isNotEmpty() && upload["skey"]!!.isNotEmpty())
        }
    }
}
