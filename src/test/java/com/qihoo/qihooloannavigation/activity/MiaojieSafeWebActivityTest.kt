package com.qihoo.qihooloannavigation.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.backendFor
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class MiaojieSafeWebActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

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
            assertNull(shadowOf(webView).getJavascriptInterface("LoanNaviInterface"))
            val bridge = shadowOf(webView).getJavascriptInterface("LoanNaviSafeInterface") as SafeJsInterface

            // only the payment apps may be opened from a partner page
            val client = shadowOf(webView).webViewClient
            for (link in listOf("weixin://wap/pay?x=1", "mqq://im/chat")) {
                shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.app"; name = "com.example.app.Main" } })
                assertTrue(client.shouldOverrideUrlLoading(webView, link))
            }
            assertEquals("weixin://wap/pay?x=1", shadowOf(app).nextStartedActivity.dataString)
            assertNull(shadowOf(app).nextStartedActivity)
            assertFalse(client.shouldOverrideUrlLoading(webView, server.baseUrl() + "partner/next"))

            // the page's back with nothing under it leaves for the home screen
            bridge.back("{\"data\":{\"url\":\"\"}}")
            assertTrue(waitFor { get.isFinishing })

            val post = open(url, "a=1&b=2", "POST")
            val postView = post.findViewById<WebView>(R.id.webView)
            assertNull(shadowOf(postView).lastLoadedUrl)
            // what the engine under the web view is asked to post
            val posts = ArrayList<Array<Any?>>()
            val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
            val provider = field.get(postView)
            field.set(postView, Proxy.newProxyInstance(javaClass.classLoader, provider.javaClass.interfaces) { _, m, args ->
                if (m.name == "postUrl") posts.add(args)
                m.invoke(provider, *(args ?: emptyArray()))
            })
            MiaojieSafeWebActivity::class.java.getDeclaredMethod("handleIntent", Intent::class.java).apply { isAccessible = true }
                .invoke(post, post.intent)
            assertEquals(url, posts.single()[0])
            assertArrayEquals("a=1&b=2".toByteArray(), posts.single()[1] as ByteArray)
            (shadowOf(postView).getJavascriptInterface("LoanNaviSafeInterface") as SafeJsInterface).closeSafeWindow("{}")
            assertTrue(post.isFinishing)
        }
    }
}
