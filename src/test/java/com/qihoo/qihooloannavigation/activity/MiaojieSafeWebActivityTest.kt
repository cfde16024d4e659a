/*
 * Tests the partner web screen MiaojieSafeWebActivity and its statistics upload against the local
 * back end. The first test opens the screen by GET and by POST. It checks which bridge is
 * attached, which app links are handed on, how downloads and back are handled, and what body the
 * engine is asked to post. The second test shadows the key seed of SafeWebStatisticImpl so uploads
 * can be decrypted. It lets one upload fail with 500 and reads the next upload to see that the
 * unsent events are carried over.
 */
package com.qihoo.qihooloannavigation.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.statistic.SafeWebStatisticImpl
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterface
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.qihoo.tcutils.CalculateHelper
import java.lang.reflect.Proxy
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class MiaojieSafeWebActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * launchWithParams is called from a plain activity that has been set up, which starts the
     * screen the way the web fragment would. The started intent is then used to build the real
     * screen.
     */
    private fun open(url: String, params: String, type: String): MiaojieSafeWebActivity {
        // as the web fragment opens it, from its activity
        MiaojieSafeWebActivity.launchWithParams(Robolectric.buildActivity(Activity::class.java).setup().get(), "miaojie", url, params, type)
        return Robolectric.buildActivity(MiaojieSafeWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun getOrPostWithOnlyTheSafeBridgeAndPaymentAppSchemes() {
        backendFor(freshAppGraph()).use { server ->
            val url = server.baseUrl() + "partner/form"
            val get = open(url, "a=1", "")
            val webView = get.findViewById<WebView>(R.id.webView)
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            // Only the safe bridge is attached; the app's full interface is absent on this screen.
            assertNull(shadowOf(webView).getJavascriptInterface("LoanNaviInterface"))
            val bridge = shadowOf(webView).getJavascriptInterface("LoanNaviSafeInterface") as SafeJsInterface

            // only the payment apps may be opened from a partner page
            val client = shadowOf(webView).webViewClient
            for (link in listOf("weixin://wap/pay?x=1", "mqq://im/chat")) {
                // Each scheme gets a resolving activity first, so an unresolvable start cannot be
                // the reason nothing opens. shouldOverrideUrlLoading returns true for both links,
                // but only the first one starts an activity.
                shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.app"; name = "com.example.app.Main" } })
                assertTrue(client.shouldOverrideUrlLoading(webView, link))
            }
            assertEquals("weixin://wap/pay?x=1", shadowOf(app).nextStartedActivity.dataString)
            assertNull(shadowOf(app).nextStartedActivity)
            // A page on the same server stays inside the web view and is not overridden.
            assertFalse(client.shouldOverrideUrlLoading(webView, server.baseUrl() + "partner/next"))
            // a download that no app can open leaves the page as it is
            shadowOf(app).checkActivities(true)
            shadowOf(webView).downloadListener.onDownloadStart("market://details?id=x", "", "", "", 0)
            shadowOf(app).checkActivities(false)
            assertFalse(get.isFinishing)

            // the page's back with nothing under it leaves for the home screen
            bridge.back("{\"data\":{\"url\":\"\"}}")
            // back finishes the screen through the main looper, so the looper is run until the
            // screen is finishing.
            assertTrue(waitFor { get.isFinishing })

            val post = open(url, "a=1&b=2", "POST")
            val postView = post.findViewById<WebView>(R.id.webView)
            // For POST nothing goes through loadUrl, so no URL is recorded. handleIntent is run
            // again with the engine wrapped in a proxy to capture the postUrl call.
            assertNull(shadowOf(postView).lastLoadedUrl)
            // what the engine under the web view is asked to post
            val posts = ArrayList<Array<Any?>>()
            // mProvider is the WebView's backing engine. A dynamic proxy over its interfaces
            // records the arguments of postUrl and forwards every call to it. args is null for
            // methods with no parameters, hence the empty-array fallback.
            val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
            val provider = field.get(postView)
            field.set(postView, Proxy.newProxyInstance(javaClass.classLoader, provider.javaClass.interfaces) { _, m, args ->
                if (m.name == "postUrl") posts.add(args)
                m.invoke(provider, *(args ?: emptyArray()))
            })
            MiaojieSafeWebActivity::class.java.getDeclaredMethod("handleIntent", Intent::class.java).apply { isAccessible = true }
                .invoke(post, post.intent)
            // There is exactly one post, to the same URL, with the params string as the body
            // bytes.
            assertEquals(url, posts.single()[0])
            assertArrayEquals("a=1&b=2".toByteArray(), posts.single()[1] as ByteArray)
            (shadowOf(postView).getJavascriptInterface("LoanNaviSafeInterface") as SafeJsInterface).closeSafeWindow("{}")
            assertTrue(post.isFinishing)
        }
    }

    /** The upload's secret key comes from a seed of 64 zeros, so a test can read what an upload carried. */
    @Implements(SafeWebStatisticImpl::class)
    class ZeroKeySeed {
        @Implementation
        fun randomKeySeed() = "0".repeat(64)
    }

    /** The URLs of the events a SafeWeb upload carried (gzip, AES with the secret key of [ZeroKeySeed]). */
    private fun uploadedUrls(upload: BackendServer.Request): List<String> {
        // Reverses the upload's encoding step by step. It Base64-decodes the data parameter,
        // decrypts with AES/ECB using a key hashed from the same seed the shadow returns, and
        // gunzips the result. The url fields are then read out with a regex, in order.
        val key = SecretKeySpec(CalculateHelper.hash("0".repeat(64)).toByteArray(), "AES")
        val gzip = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }
            .doFinal(java.util.Base64.getDecoder().decode(upload.param("data")))
        val json = GZIPInputStream(gzip.inputStream()).reader().readText()
        return Regex("\"url\":\"([^\"]*)\"").findAll(json).map { it.groupValues[1] }.toList()
    }

    @Test
    @Config(shadows = [ZeroKeySeed::class])
    fun aFailedSafeWebUploadKeepsItsEventsForTheNextUpload() {
        val graph = freshAppGraph()
        backendFor(graph).use { server ->
            AppHandlers.resources["safe_web_statistic_url"] = "{base}statistic/safeweb"
            val uploads = { server.requests.filter { it.path == "statistic/safeweb" } }
            val statistic = graph.safeWebStatistic()
            statistic.startSection(mapOf("partner" to "p1"))
            statistic.recordEvent("https://partner.example/a", "")
            statistic.recordEvent("https://partner.example/b", "")
            // The first upload is answered with 500 and an empty body.
            server.route("statistic/safeweb") { BackendServer.Answer(500, "text/plain", ByteArray(0)) }
            statistic.triggerUpload()
            assertTrue(waitFor { uploads().size == 1 })
            // the failure is handled on an io thread
            Thread.sleep(300)

            // The second upload succeeds. It carries a and b again along with c, while the first
            // carried only a and b, so events from a failed upload are kept and sent next time.
            server.route("statistic/safeweb") { BackendServer.ok("null") }
            statistic.recordEvent("https://partner.example/c", "")
            statistic.triggerUpload()
            assertTrue(waitFor { uploads().size == 2 })
            assertEquals(listOf("https://partner.example/a", "https://partner.example/b"), uploadedUrls(uploads()[0]))
            assertEquals(listOf("https://partner.example/a", "https://partner.example/b", "https://partner.example/c"),
                uploadedUrls(uploads()[1]))
        }
    }
}
