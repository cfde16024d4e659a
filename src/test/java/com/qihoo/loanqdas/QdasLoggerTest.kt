package com.qihoo.loanqdas

import android.app.Application
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.tcutils.MoshiHelper
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QdasLoggerTest {
    @Test
    fun eventGoesToTheCollectorWithChannelAndM2() {
        BackendServer.start().use { server ->
            BridgeHandlers.qdasBatches.clear()
            System.setProperty("qhstat.collector.url", server.baseUrl() + "qdas/collect")
            val app = RuntimeEnvironment.getApplication() as Application
            QdasLogger.setup(app, "store1")
            QdasLogger.log(app, "page_open") { it["page"] = "home" }
            repeat(100) { if (BridgeHandlers.qdasBatches.none { "page_open" in it }) Thread.sleep(50) }
            // events that earlier tests of the app recorded with no collector set go out first
            val batch = JSONArray(BridgeHandlers.qdasBatches.single { "page_open" in it })
            val event = "{\"e\":" + (0 until batch.length()).map { batch.getJSONObject(it) }.single { it.getString("event") == "page_open" } + "}"
            assertEquals("page_open", MoshiHelper.extractString(event, "", "e", "event"))
            assertEquals("home", MoshiHelper.extractString(event, "", "e", "params", "page"))
            assertEquals("store1", MoshiHelper.extractString(event, "", "e", "channel"))
            assertEquals(QdasLogger.getM2(app), MoshiHelper.extractString(event, "", "e", "m2"))
            System.clearProperty("qhstat.collector.url")
        }
    }
}
