/*
 * First-run and launch-path tests of the home activity, each on a fresh graph pointed at the local
 * back end. Activities that home starts are built by hand, and their results are fed back with
 * receiveResult, which moves home to its next step. The first test covers the agreement and then
 * the intro, which installs the bundled H5 before the home page loads. The second covers an ad
 * splash whose tapped ad pauses the countdown. The third covers a package running under another
 * name: it asks the server for its vest state, turns active and goes home.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.TextView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.ShadowVestStateHelperImpl
import com.qihoo.qihooloannavigation.appScope.appAs
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class HomeFirstRunTest {
    @Test
    fun agreeThenIntroInstallsTheBundledH5ThenHomeLoadsItsHomePage() {
        val graph = freshAppGraph()
        backendFor(graph).use {
            val home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
            var ask: android.content.Intent? = null
            // Home starts the agreement after a delay, so the looper runs until something is
            // started. That intent is kept so its result can be returned later.
            assertTrue(waitFor { shadowOf(home).nextStartedActivity?.also { ask = it } != null })
            val agreement = Robolectric.buildActivity(MiaojieAgreementActivity::class.java, ask).setup().get()
            agreement.findViewById<View>(R.id.tv_agree).performClick()
            assertTrue(agreement.isFinishing)
            // Agreeing finishes the screen with a result code. Feeding it back to home stores the
            // approval preference and leads on to the intro.
            shadowOf(home).receiveResult(ask, shadowOf(agreement).resultCode, null)
            assertTrue(graph.prefHelper().getBoolean("pref_key_agreement_has_been_approved", false))

            // first run: the bundled H5 is newer than none, so the intro comes and installs it
            val introIntent = shadowOf(home).nextStartedActivity
            assertEquals(MiaojieIntroActivity::class.java.name, introIntent.component!!.className)
            val intro = Robolectric.buildActivity(MiaojieIntroActivity::class.java, introIntent).setup().get()
            intro.findViewById<View>(R.id.tv_press_to_enter).performClick()
            assertTrue(waitFor { intro.isFinishing })
            // After the intro, the bundled asset version is no longer newer than the installed H5.
            assertFalse(graph.h5ResManager().isNewerVersion(graph.h5ResManager().getAssetVersion()))
            shadowOf(home).receiveResult(introIntent, shadowOf(intro).resultCode, null)

            lateinit var page: MiaojieWebFragment
            assertTrue(waitFor { homePage(home)?.also { page = it } != null })
            // The home page loads index.html from the H5 web root as a file URL, and that file
            // exists on disk.
            val url = shadowOf(page.provideWebView()).lastLoadedUrl
            assertEquals("file://" + graph.h5ResManager().getWebRoot() + "/index.html", url)
            assertTrue(File(url.removePrefix("file://")).isFile)
        }
    }

    @Test
    fun adSplashCountsDownAndATappedAdHoldsTheSplashUntilItsPageReturns() {
        val graph = freshAppGraph()
        backendFor(graph).use { server ->
            val app = RuntimeEnvironment.getApplication()
            // The back end serves one ad image and one splash entry for this package. Waiting on
            // refreshSplashInfo makes sure the splash info is stored before home starts.
            AppHandlers.files["ad.png"] = byteArrayOf(1, 2, 3)
            AppHandlers.splashes[app.packageName] = listOf(arrayOf("ad.png", server.baseUrl() + "ad/page", "always", "1"))
            assertTrue(graph.splashHelper().refreshSplashInfo().blockingFirst())

            val home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
            val countDown = home.findViewById<TextView>(R.id.tv_count_down)
            // The label reaching its starting text shows the countdown is running before the ad is
            // tapped.
            assertTrue(waitFor { countDown.text.toString() == "3s跳过" })
            home.findViewById<View>(R.id.iv_ad).performClick()
            val ad = shadowOf(home).nextStartedActivity
            assertEquals(MiaojieSafeWebActivity::class.java.name, ad.component!!.className)
            assertEquals(server.baseUrl() + "ad/page", ad.getStringExtra("url"))

            // the countdown stops: the agreement waits until the ad page comes back
            Thread.sleep(3500)
            // 3.5 s of real time passes, longer than the countdown, yet idling starts nothing, so
            // the tapped ad holds the splash. Only when the ad page's result comes back does home
            // go on to the agreement.
            ShadowLooper.idleMainLooper()
            assertNull(shadowOf(home).nextStartedActivity)
            shadowOf(home).receiveResult(ad, Activity.RESULT_OK, null)
            assertEquals(MiaojieAgreementActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            // The AppHandlers maps outlive this test, so the splash entry is removed here.
            AppHandlers.splashes.remove(app.packageName)
        }
    }

    @Test
    fun aShadowPackageAsksItsStateFromItsLauncherAndOnceLetThroughStaysActiveAndGoesHome() {
        val shell = "com.qihoo.billkeeper"
        // the app graph of the shadow package: the running app (with its host methods) as that installed package sees itself
        val app = RuntimeEnvironment.getApplication() as MiaojieApplication
        appAs(shell)
        // shellApp forwards host methods to the running app but reports the other package name.
        // The graph is rebuilt on shellApp so everything built from it sees that package.
        val shellApp = object : Application(), ILoanNaviHostMethodProvider by app {
            init { attachBaseContext(app) }
            override fun getPackageName() = shell
            override fun getApplicationContext() = this
        }
        val graph = freshAppGraph(shellApp)
        backendFor(graph).use { server ->
            returningUser(graph)
            // The server offers no H5 packages and answers this package's state with 1. Before
            // home runs, the vest helper reports inactive.
            BridgeHandlers.h5Packages.clear()
            AppHandlers.vestStates[shell] = 1
            assertFalse(graph.vestHelper().isActive())

            val home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
            // after the splash the home page shows, then the let-through package goes home: a second page
            var pages = 0
            // Counts web fragments created anywhere under home, nested ones included because of
            // the true flag. Two fragments mean the home page and then the page shown after going
            // home.
            home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    if (f is MiaojieWebFragment) pages++
                }
            }, true)
            assertTrue(waitFor { pages >= 2 })
            // There is exactly one vest/state request, and it names the other package.
            assertEquals(shell, server.requests.single { it.path == "vest/state" }.param("app_pkg"))
            assertTrue(graph.vestHelper().isActive())
            // After being let through, the stored state reads back as Sunny, and the vest helper
            // now reports active.
            assertEquals(ShadowStates.Sunny, ShadowVestStateHelperImpl(graph.context()).getState())
            // The state entry is removed so later tests do not see it.
            AppHandlers.vestStates.remove(shell)
        }
    }
}
