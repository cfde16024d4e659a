/*
 * Acts as a host app that uses the SDK from a plain Activity. The host initialises the SDK, and
 * launching a URL on the local backend starts MiaojieWebContainerActivity. The SDK then asks the
 * backend for the whitelist in the background. The activity manager holds the container while it
 * lives and drops it when the container is destroyed.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An embedding host: its own Application, which is no app of ours. */
@RunWith(RobolectricTestRunner::class)
class QHLoanNaviLauncherTest {
    @Test
    fun hostStartsTheSdkThenOpensAPageWhoseScreensTheSdkTracks() {
        // A fresh graph starts with an empty activity list, and `backendFor` gives that graph a
        // test server, which `use` closes at the end.
        val graph = freshAppGraph()
        backendFor(graph).use { server ->
            QHLoanNaviLauncher.initSdk(RuntimeEnvironment.getApplication())
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            QHLoanNaviLauncher.launch(host, server.baseUrl() + "loan/index")
            val open = shadowOf(host).nextStartedActivity
            assertEquals(MiaojieWebContainerActivity::class.java.name, open.component!!.className)
            // The whitelist call is made asynchronously, so `waitFor` polls the recorded requests
            // until it shows up.
            assertTrue(waitFor { server.requests.any { it.path == "Safewindow/whitelist" } })

            val page = Robolectric.buildActivity(MiaojieWebContainerActivity::class.java, open).setup()
            assertEquals(listOf(page.get()), graph.activityManager().activities)
            // After destroy, the container must be gone from the tracked list.
            page.pause().stop().destroy()
            assertTrue(graph.activityManager().activities.isEmpty())
        }
    }
}
