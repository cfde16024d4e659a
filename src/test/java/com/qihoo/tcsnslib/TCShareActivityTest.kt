/*
 * Opens TCShareActivity the way TCShareActivity.start does from a proxied MiaojieWebInterface,
 * taps its platform buttons and plays each platform's reply back into the panel. A local HTTP
 * server serves a generated PNG as the share image. WeChat is imitated by installing a package
 * named com.tencent.mm with the signature the SDK checks, and its reply goes through the SDK's
 * MMessageActV2 channel to WXEntryActivity. QZone's reply comes from running the SDK's
 * AssistActivity, and Weibo's comes as a new intent. The panel is paused and stopped before each
 * reply and restarted after it, as it would be behind the other app.
 */
package com.qihoo.tcsnslib

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.qihoo.miaojie.wxapi.WXEntryActivity
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.sun.net.httpserver.HttpServer
import com.tencent.connect.common.AssistActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/**
 * The share jobs as the bridge's share call runs them: TCShareActivity.start from the page's web
 * interface with request code 5050; the page gets the panel's result code as its answer.
 */
@RunWith(RobolectricTestRunner::class)
class TCShareActivityTest {
    /**
     * Every callJs the web interface receives, as "name:argument".
     */
    private val jsCalls = mutableListOf<String>()
    private lateinit var host: Activity
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Port 0 lets the system pick a free port; imageUrl reads back the one it chose.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/logo.png") { exchange ->
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", it) }
            exchange.sendResponseHeaders(200, png.size().toLong())
            exchange.responseBody.use { it.write(png.toByteArray()) }
        }
        server.start()
        // SnsApi keeps the WeChat API of the first application it met; each test has its own
        SnsApi::class.java.getDeclaredField("wxApi").apply { isAccessible = true }.set(SnsApi, null)
    }

    @After
    fun tearDown() = server.stop(0)

    private val imageUrl get() = "http://127.0.0.1:${server.address.port}/logo.png"

    /** Opens the panel the way the bridge does and returns it, started with the intent start() sent. */
    private fun openPanel(): ActivityController<TCShareActivity> {
        // Both activity getters answer with the host, so start() launches from it and the launch
        // can be read from the host's shadow; callJs calls are recorded and everything else
        // returns null.
        val webInterface = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MiaojieWebInterface::class.java)) { _, method, args ->
            when (method.name) {
                "getActivity", "getHostActivity" -> host
                "callJs" -> { jsCalls.add("${args[0]}:${args[1]}"); null }
                else -> null
            }
        } as MiaojieWebInterface
        TCShareActivity.start(webInterface, 5050, "Miaojie", "Title", "Desc", "https://page.example/a", imageUrl, "onItemClick")
        // Robolectric records a launch instead of running the activity, so the test takes the
        // recorded intent and builds the panel itself.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(5050, started.requestCode)
        // Clearing the application's record of started activities leaves only the panel's own
        // launches for the later nextStartedActivity reads.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return Robolectric.buildActivity(TCShareActivity::class.java, started.intent).setup()
    }

    private fun tap(panel: Activity, id: Int) = panel.findViewById<TextView>(id).performClick()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The page's answer: the result code the panel finished with (fixed when it starts finishing), as
     * VestHostMethodHolder passes it on.
     */
    private fun answer(panel: Activity): String {
        // If the panel has not begun finishing, one idle of the main looper runs whatever was
        // posted; after that it must be finishing.
        if (!panel.isFinishing) idle()
        assertTrue(panel.isFinishing)
        return shadowOf(panel).resultCode.toString()
    }

    @Test
    fun itemClickCallbackFiresOnceOnTheFirstPlatformTap() {
        val panel = openPanel().get()
        tap(panel, R.id.v_qq)
        tap(panel, R.id.v_weibo)
        // Two taps on different platforms give exactly one callJs: the item callback with flag S,
        // empty data and an empty msg.
        assertEquals(listOf("onItemClick:{\"flag\":\"S\",\"data\":{},\"msg\":\"\"}"), jsCalls)
    }

    @Test
    fun weChatSessionAndTimelineSendTheRequestAndWeChatsAnswerReachesThePage() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK's WX_APP_SIGNATURE is read through reflection, so the installed package carries
        // exactly the signature the SDK compares.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(signature))
        })
        for ((button, scene) in listOf(R.id.v_wx_session to SendMessageToWX.Req.WXSceneSession,
                                        R.id.v_wx_timeline to SendMessageToWX.Req.WXSceneTimeline)) {
            val controller = openPanel()
            val panel = controller.get()
            tap(panel, button)
            var sent: Intent? = null
            // The launch is polled for: each round idles the main looper and sleeps 10 ms when
            // nothing has started yet, for 200 rounds, about 2 seconds in all.
            for (i in 0 until 200) {
                idle()
                sent = shadowOf(app).nextStartedActivity ?: run { Thread.sleep(10); null }
                if (sent != null) break
            }
            assertEquals("com.tencent.mm", sent!!.component!!.packageName)
            // The SDK's own Req constructor reads the request back out of the intent's extras.
            val req = SendMessageToWX.Req(sent.extras)
            assertEquals(scene, req.scene)
            assertEquals("Title", req.message.title)
            assertEquals("Desc", req.message.description)
            assertEquals("https://page.example/a", (req.message.mediaObject as WXWebpageObject).webpageUrl)
            assertTrue(req.message.thumbData.isNotEmpty())

            controller.pause().stop()
            // WeChat answers the way it does: through the SDK channel to <package>.wxapi.WXEntryActivity
            val resp = SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; transaction = req.transaction }
            MMessageActV2.send(app, MMessageActV2.Args().apply {
                targetPkgName = app.packageName
                content = "weixin://sendreq"
                bundle = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
            })
            // MMessageActV2.send must have started the app's WXEntryActivity, which the test then
            // builds by hand with that intent.
            val entryIntent = shadowOf(app).nextStartedActivity
            assertEquals(WXEntryActivity::class.java.name, entryIntent.component!!.className)
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java, entryIntent).setup().get()
            // The entry activity is already finishing after setup; the idle runs what it posted
            // before the panel restarts and resumes.
            assertTrue(entry.isFinishing)
            idle()
            controller.restart().resume()
            // Both scenes must end with -1, Activity.RESULT_OK, as the page's answer.
            assertEquals("-1", answer(panel))
        }
    }

    @Test
    fun qzoneAndWeiboShareThroughTheirSdksAndTheAnswerReachesThePage() {
        // A one-item loop that drives only QZone, which must launch for a result with request code
        // 10104.
        for ((button, requestCode) in listOf(R.id.v_qzone to 10104)) {
            val controller = openPanel()
            val panel = controller.get()
            tap(panel, button)
            val qqRequest = shadowOf(panel).nextStartedActivityForResult
            assertEquals(requestCode, qqRequest.requestCode)
            assertEquals("https://page.example/a", qqRequest.intent.getStringExtra("targetUrl"))
            controller.pause().stop()
            // The SDK's AssistActivity runs with the panel's request intent; its result reaches
            // the panel between restart and resume, the order in which Android delivers activity
            // results.
            val qq = Robolectric.buildActivity(AssistActivity::class.java, qqRequest.intent).setup().get()
            controller.restart()
            shadowOf(panel).receiveResult(qqRequest.intent, shadowOf(qq).resultCode, shadowOf(qq).resultIntent)
            controller.resume()
            assertEquals("-1", answer(panel))
        }

        val controller = openPanel()
        val panel = controller.get()
        tap(panel, R.id.v_weibo)
        // Weibo's share is a plainly started activity whose text joins the title, description and
        // URL with spaces.
        val weiboAnswer = shadowOf(panel).nextStartedActivity
        assertEquals("Title Desc https://page.example/a", weiboAnswer.getStringExtra("_weibo_message_text"))
        // The Weibo reply comes back as a new intent to the stopped panel before it restarts and
        // resumes.
        controller.pause().stop().newIntent(weiboAnswer).restart().resume()
        assertEquals("-1", answer(panel))
    }
}
