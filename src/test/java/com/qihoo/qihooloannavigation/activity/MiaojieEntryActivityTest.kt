package com.qihoo.qihooloannavigation.activity

import android.content.Intent
import android.net.Uri
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.freshAppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class MiaojieEntryActivityTest {
    /** Follows a link the way the system does (the manifest's filter), returns what the entry opened. */
    private fun follow(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolution through the package manager is checked first, so the test fails if the
        // manifest filter stops matching browsable links.
        assertEquals(MiaojieEntryActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val entry = Robolectric.buildActivity(MiaojieEntryActivity::class.java, view).setup().get()
        assertTrue(entry.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun linkOpensItsPageOrBringsHomeBack() {
        freshAppGraph()
        val page = follow("miaojie://open?p=" + Uri.encode("https://m.example.com/loan/apply?id=7"))
        assertEquals(MiaojieWebContainerActivity::class.java.name, page.component!!.className)
        assertEquals("https://m.example.com/loan/apply?id=7", page.getStringExtra("url"))

        // The file link uses an uppercase scheme and still goes home. Each link is also the
        // assertion message, so a failure names the link that caused it.
        for (link in listOf("miaojie://open?page=index&p=https%3A%2F%2Fm.example.com%2Fa", "miaojie://open",
                "miaojie://open?p=" + Uri.encode("FILE:///data/data/com.qihoo.miaojie/shared_prefs/a.xml"))) {
            val home = follow(link)
            assertEquals(link, MiaojieWebNaviHomeActivity::class.java.name, home.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                home.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
