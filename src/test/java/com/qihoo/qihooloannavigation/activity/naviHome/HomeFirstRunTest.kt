package com.qihoo.qihooloannavigation.activity.naviHome

import android.view.View
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
            assertTrue(waitFor { shadowOf(home).nextStartedActivity?.also { ask = it } != null })
            val agreement = Robolectric.buildActivity(MiaojieAgreementActivity::class.java, ask).setup().get()
            agreement.findViewById<View>(R.id.tv_agree).performClick()
            assertTrue(agreement.isFinishing)
            shadowOf(home).receiveResult(ask, shadowOf(agreement).resultCode, null)
            assertTrue(graph.prefHelper().getBoolean("pref_key_agreement_has_been_approved", false))

            // first run: the bundled H5 is newer than none, so the intro comes and installs it
            val introIntent = shadowOf(home).nextStartedActivity
            assertEquals(MiaojieIntroActivity::class.java.name, introIntent.component!!.className)
            val intro = Robolectric.buildActivity(MiaojieIntroActivity::class.java, introIntent).setup().get()
            intro.findViewById<View>(R.id.tv_press_to_enter).performClick()
            assertTrue(waitFor { intro.isFinishing })
            assertFalse(graph.h5ResManager().isNewerVersion(graph.h5ResManager().getAssetVersion()))
            shadowOf(home).receiveResult(introIntent, shadowOf(intro).resultCode, null)

            lateinit var page: MiaojieWebFragment
            assertTrue(waitFor {
                val frame = home.supportFragmentManager.fragments.filterIsInstance<MiaojieWebFrameContainerFragment>().firstOrNull()
                frame?.childFragmentManager?.fragments?.filterIsInstance<MiaojieWebFragment>()?.firstOrNull()?.also { page = it } != null
            })
            val url = shadowOf(page.provideWebView()).lastLoadedUrl
            assertEquals("file://" + graph.h5ResManager().getWebRoot() + "/index.html", url)
            assertTrue(File(url.removePrefix("file://")).isFile)
        }
    }
}
