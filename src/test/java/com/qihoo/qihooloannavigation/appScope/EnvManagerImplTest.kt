/*
 * Robolectric tests of EnvManagerImpl built over TestEnvBuilder, with a vest helper that reports a
 * real, active vest. Each test instance starts its own BackendServer, which is closed after the
 * test. One test checks which base URL the manager reports and that a chosen one survives into new
 * managers. The other checks that the resource and common services of a delegate environment send
 * requests to that host.
 */
package com.qihoo.qihooloannavigation.appScope

import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.qihooloannavigation.sdkInterface.UpdateWhiteListSuccessConsumer
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import io.reactivex.disposables.Disposables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnvManagerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start()

    private val realVest = object : MiaojieVestHelper {
        override fun isRealVest() = true
        override fun isActive() = true
        override fun start(activity: android.app.Activity) = Disposables.empty()
    }

    /**
     * Every call builds a new manager over the same application. Only what the manager persisted
     * carries over between them.
     */
    private fun newManager(): EnvManager = EnvManagerImpl(app, TestEnvBuilder(app, realVest))

    @After
    fun stop() = server.close()

    @Test
    fun baseUrlFollowsTheManifestEnvUntilTheDebugSwitchChoosesOneAndTheChoiceIsKept() {
        val env = newManager()
        // the manifest says "debug"
        assertEquals(EnvManagerImpl.DEFAULT_BASE_URL, env.configs.baseUrl)
        assertEquals("miaojie", env.configs.appId)
        assertTrue(env.configs.isDebugMode)

        env.useReleaseEnv()
        assertEquals(EnvManagerImpl.RELEASE_BASE_URL, env.configs.baseUrl)
        // Switching to the delegate host makes the base URL the backend's. A second manager
        // reports it too, so the choice was persisted.
        env.switch2Delegate(server.host())
        assertEquals(server.baseUrl(), env.configs.baseUrl)
        assertEquals(server.baseUrl(), newManager().configs.baseUrl)

        env.useDefaultEnv()
        // useDefaultEnv clears the stored choice: a new manager falls back to the default URL.
        assertEquals(EnvManagerImpl.DEFAULT_BASE_URL, newManager().configs.baseUrl)
    }

    @Test
    fun servicesOfTheDelegateEnvTalkToItsHost() {
        val env = newManager()
        env.switch2Delegate(server.host())
        // The stored value contains a "{base}" placeholder. The response checked below has it
        // replaced by the delegate's base URL.
        AppHandlers.resources["safe_web_statistic_url"] = "{base}statistic/safe"
        AppHandlers.whitelist[app.packageName] = listOf("com.example.a", "com.example.b")

        val resource = env.resourceService.getResource(env.configs.resourceKey(), env.configs.appId,
            env.configs.sdkName, app.packageName).blockingFirst()
        assertTrue(resource.success())
        assertEquals(server.baseUrl() + "statistic/safe", resource.data)

        // the white-list job of QHLoanNaviLauncher: request, then the success consumer stores it
        env.commonService.getWhitelist("", env.configs.channel, app.packageName)
            .blockingSubscribe(UpdateWhiteListSuccessConsumer(app))
        val stored = app.getSharedPreferences(UpdateWhiteListSuccessConsumer.PREF_NAME, 0)
            .getStringSet(UpdateWhiteListSuccessConsumer.KEY_WHITE_LIST, null)
        assertEquals(setOf("com.example.a", "com.example.b"), stored)

        // An unknown resource key yields a failed response, yet the request still sent app_id
        // "miaojie".
        val unknown = env.resourceService.getResource("nope", "miaojie", "", app.packageName).blockingFirst()
        assertFalse(unknown.success())
        assertEquals("miaojie", server.requests.last().param("app_id"))
    }
}
