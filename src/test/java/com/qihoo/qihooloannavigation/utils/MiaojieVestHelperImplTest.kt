/*
 * Tests the vest helper running as the shell package. `appAs` gives a context in which the app
 * sees itself under that package, and the environment manager is pointed at a local BackendServer.
 * The H5 update and home navigation are stubbed with counters. The vest state the backend returns
 * decides the outcome. State 2 leaves the helper inactive in Rainy and does not navigate. State 1
 * runs one H5 update, navigates home and makes the helper active, and a new helper still finds it
 * active.
 */
package com.qihoo.qihooloannavigation.utils

import android.app.Activity
import android.content.Context
import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.TestEnvBuilder
import com.qihoo.qihooloannavigation.appScope.appAs
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper
import com.qihoo.qihooloannavigation.webview.js.awaitMain
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiaojieVestHelperImplTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own server, which `stop`
     * closes.
     */
    private val server = BackendServer.start()
    private val shellPackage = "com.qihoo.billkeeper"
    /** The app as the shadow shell package sees itself. */
    private val shell: Context = appAs(shellPackage)
    private var updates = 0
    private var homes = 0

    @After
    fun stop() = server.close()

    private fun vestHelper() = MiaojieVestHelperImpl().apply {
        // Inside `apply`, `this` is the helper itself, so TestEnvBuilder receives it;
        // `switch2Delegate` sends requests to the test server's host.
        envManager = EnvManagerImpl(shell, TestEnvBuilder(shell, this)).apply { switch2Delegate(server.host()) }
        context = shell
        h5UpdateHelper = object : MiaojieH5UpdateHelper {
            // `fromCallable` counts only when something subscribes, and it then emits true.
            override fun updateH5(): Observable<Boolean> = Observable.fromCallable { updates++; true }
        }
        webNavigator = object : MiaojieWebNavigator {
            override fun navigateHome() { homes++ }
            override fun navigate(fromUrl: String, toUrl: String, params: String) {}
            override fun callJs(fromUrl: String, toUrl: String, params: String) {}
            override fun reload() {}
        }
    }

    @Test
    fun shadowPackageTurnsActiveOnlyWhenTheBackEndLetsItThroughAndStaysSo() {
        // The activity is only constructed, not taken through its lifecycle.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val vest = vestHelper()
        assertFalse(vest.isActive())

        // Backend state 2 for the shell package must end in Rainy and must not trigger any
        // navigation.
        AppHandlers.vestStates[shellPackage] = 2
        vest.start(activity)
        // `awaitMain` keeps running the main thread until the condition holds.
        awaitMain { vest.envManager.vestStateHelper.getState() == ShadowStates.Rainy }
        assertFalse(vest.isActive())
        assertEquals(0, homes)

        AppHandlers.vestStates[shellPackage] = 1
        vest.start(activity)
        awaitMain { homes == 1 }
        // Exactly one update shows that the first start ran none.
        assertEquals(1, updates)
        assertTrue(vest.isActive())
        assertTrue(vest.isRealVest())
        // A new helper is active too, so the active state outlives the instance that set it.
        assertTrue(vestHelper().isActive())
        // The last vest/state request comes from the second start, and it sent app_version 2.0.
        assertEquals("2.0", server.requests.last { it.path == "vest/state" }.param("app_version"))
    }
}
