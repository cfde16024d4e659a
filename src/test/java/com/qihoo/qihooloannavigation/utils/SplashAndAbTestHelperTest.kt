/*
 * Drives SplashHelperImpl and AbTestHelperImpl against a BackendServer, through an EnvManagerImpl
 * switched to that server's host so that their refreshes reach it. Before each refresh the test
 * fills AppHandlers with the data the server should return, then checks the helpers' state and the
 * parameters the server logged. JUnit builds a new instance for each test, so each test gets its
 * own server and env, and the server is closed afterwards.
 */
package com.qihoo.qihooloannavigation.utils

import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl
import com.qihoo.qihooloannavigation.appScope.TestEnvBuilder
import io.reactivex.disposables.Disposables
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashAndAbTestHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start()
    /**
     * The vest helper given to the env builder reports a real, active vest, and its start does
     * nothing.
     */
    private val env = EnvManagerImpl(app, TestEnvBuilder(app, object : MiaojieVestHelper {
        override fun isRealVest() = true
        override fun isActive() = true
        override fun start(activity: android.app.Activity) = Disposables.empty()
    })).apply { switch2Delegate(server.host()) }

    @After
    fun stop() = server.close()

    @Test
    fun splashAdvertIsFetchedWithItsImageShownOnceAndDroppedWhenTheServerHasNone() {
        val splash = SplashHelperImpl().apply { context = app; envManager = env }
        val image = byteArrayOf(1, 2, 3, 4)
        AppHandlers.files["ad.png"] = image
        // Each splash entry is four strings: the first names the file registered just above, and
        // the second is the link the test expects back.
        AppHandlers.splashes[app.packageName] = listOf(arrayOf("ad.png", "https://h5.test/ad", "once", "full"))

        // blockingLast waits for the refresh to complete and takes its final value, which must be
        // true while the server has an entry for this package.
        assertTrue(splash.refreshSplashInfo().blockingLast())
        assertTrue(splash.hasAd())
        assertEquals("https://h5.test/ad", splash.getSplashInfo()?.link_url)
        assertArrayEquals(image, (splash.getAdImage() as File).readBytes())
        // The first logged request to common/splashscreen must carry the env's app version.
        assertEquals(env.configs.appVersion, server.requests.first { it.path == "common/splashscreen" }.param("app_version"))

        // Once onAdShown is called, hasAd turns false even though no refresh has run.
        splash.onAdShown()
        assertFalse(splash.hasAd())

        // With the package's entry removed, the next refresh gives false and the stored splash
        // info is cleared.
        AppHandlers.splashes.remove(app.packageName)
        assertFalse(splash.refreshSplashInfo().blockingLast())
        assertNull(splash.getSplashInfo())
    }

    @Test
    fun homeUrlIsTheIndexPageUntilTheServerPutsTheDeviceInAGroup() {
        val abTest = AbTestHelperImpl().apply { context = app; envManager = env; prefHelper = PrefHelperImpl(app) }
        // Before any refresh has stored a group, the home URL is index.html.
        assertEquals("index.html", abTest.getHomeUrl())
        AppHandlers.abHomeUrls["A"] = "https://h5.test/a.html"
        AppHandlers.abHomeUrls["B"] = "https://h5.test/b.html"

        // The server puts the device in one of the two groups; the test checks only that the
        // result is one of their URLs, that getHomeUrl now returns it and that the last request
        // asked for pos home.
        val home = abTest.refreshAbTest().blockingLast()
        assertTrue(home in AppHandlers.abHomeUrls.values)
        assertEquals(home, abTest.getHomeUrl())
        assertEquals("home", server.requests.last().param("pos"))
    }
}
