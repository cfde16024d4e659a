/*
 * Robolectric tests of the H5 and APK upgrade checks the home screen makes against a local
 * backend, whose offers are set in BridgeHandlers' maps. Each test builds a fresh app graph, opens
 * the backend for it and marks the user as returning. It then builds the home activity and drives
 * the main looper until the expected downloads, installer intent or requests appear. The offer
 * maps outlive a test instance. homePage finds the web page among the frame container's child
 * fragments, and stepUntil checks a condition between single looper tasks.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppComponent
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import com.qihoo.qihooloannavigation.webview.js.forgetFileProviderRoots
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The page the home's web frame shows, once there is one. */
internal fun homePage(home: MiaojieWebNaviHomeActivity): MiaojieWebFragment? =
    home.supportFragmentManager.fragments.filterIsInstance<MiaojieWebFrameContainerFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<MiaojieWebFragment>()?.firstOrNull()

/** A returning user (agreed, bundled H5 installed): the home comes straight after the splash. */
internal fun returningUser(graph: MiaojieAppComponent) {
    // blockingFirst waits for the bundled H5 install to finish, so the web root and asset version
    // exist before any activity is built.
    graph.prefHelper().putBoolean("pref_key_agreement_has_been_approved", true)
    graph.h5ResManager().installAssetH5().blockingFirst()
}

/** The H5 and APK upgrade checks the home screen runs once it shows the home page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class HomeUpgradeTest {
    /**
     * The method runs both before and after each test, so offers left in the shared maps by one
     * test, or by an aborted run, never reach the next test.
     */
    @Before
    @After
    fun clearOffers() {
        BridgeHandlers.h5Packages.clear()
        BridgeHandlers.apks.clear()
    }

    /** Runs the main looper one task at a time until [done] holds after one (at most ~10 s). */
    private fun stepUntil(done: () -> Boolean): Boolean {
        // Each round either runs exactly one queued task or, when the looper is idle, advances its
        // clock 5 ms so delayed posts come due. It also sleeps 5 ms so background threads can post
        // results. Checking done after every round lets a condition that holds only briefly be
        // seen. After 2000 rounds the method gives up and returns false.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(2000) {
            if (looper.isIdle) looper.idleFor(Duration.ofMillis(5)).also { Thread.sleep(5) } else looper.runOneTask()
            if (done()) return true
        }
        return false
    }

    @Test
    fun newerH5IsServedFromTheDownloadedZipAndANewerApkGoesToTheInstaller() {
        val graph = freshAppGraph()
        backendFor(graph).use { server ->
            returningUser(graph)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The offer is the installed asset version plus one, so it counts as newer. For
            // example, "20200101120000" becomes "20200101120001".
            val newer = (graph.h5ResManager().getAssetVersion().toLong() + 1).toString()
            BridgeHandlers.h5Packages[newer] = mapOf("index.html" to "<p>new home</p>", "js/app.js" to "run()")
            // 50,000 bytes in a repeating 0..255 pattern, because toByte wraps 256 to 0. The byte
            // comparison after download therefore catches truncation or reordering.
            val apk = ByteArray(50_000) { it.toByte() }
            BridgeHandlers.apks["9.0.0"] = apk
            forgetFileProviderRoots()

            val home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
            // the installed H5 reloads the home: its page is replaced by a new one
            val pages = HashSet<MiaojieWebFragment>()
            // Each distinct page seen after a task goes into the set. A size of 2 means the first
            // page was replaced after the new H5 was installed.
            assertTrue(stepUntil { homePage(home)?.let { pages.add(it) }; pages.size == 2 })
            var install: Intent? = null
            // the storage permission's description comes first; the user reads it and goes on
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
            // nextStartedActivity removes the intent from the queue, so it is captured into
            // install inside the same check that tests for it.
            assertTrue(waitFor { shadowOf(home).nextStartedActivity?.also { install = it } != null })
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install!!.type)
            // The APK reaches the installer as a content URI of the app's file provider, not as a
            // file path.
            assertEquals("com.qihoo.miaojie.fileprovider", install!!.data!!.authority)
            // The download lands in download/miaojie_<version>.apk under the external cache
            // directory, here with version 9.0.0.
            val downloaded = File(home.externalCacheDir, "download/miaojie_9.0.0.apk")
            assertArrayEquals(apk, downloaded.readBytes())

            val root = graph.h5ResManager().getWebRoot()
            // Once installed, the offered version no longer counts as newer, which shows the
            // install recorded it.
            assertFalse(graph.h5ResManager().isNewerVersion(newer))
            assertEquals("<p>new home</p>", File(root, "index.html").readText())
            assertEquals("run()", File(root, "js/app.js").readText())
            // The home page was reloaded from the index.html of the new web root.
            assertEquals("file://$root/index.html", shadowOf(homePage(home)!!.provideWebView()).lastLoadedUrl)
        }
    }

    @Test
    fun nothingIsDownloadedWhenNothingNewerIsOffered() {
        val graph = freshAppGraph()
        backendFor(graph).use { server ->
            returningUser(graph)
            val installed = graph.h5ResManager().getAssetVersion()
            BridgeHandlers.h5Packages[installed] = mapOf("index.html" to "<p>same version</p>")

            val home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
            // This waits until both check endpoints, the paths ending in "upgrade" and "checkApp",
            // have been requested.
            assertTrue(waitFor { server.requests.map { it.path.substringAfterLast('/') }.containsAll(listOf("upgrade", "checkApp")) })
            // assertFalse on waitFor means neither an activity start nor a third request happened
            // during the whole wait.
            assertFalse(waitFor { shadowOf(home).nextStartedActivity != null || server.requests.size > 2 })
            // No package or APK download path was requested, because the only H5 offered equals
            // the installed version.
            assertTrue(server.requests.none { it.path.contains("package/") || it.path.contains("apk/") })
        }
    }
}
