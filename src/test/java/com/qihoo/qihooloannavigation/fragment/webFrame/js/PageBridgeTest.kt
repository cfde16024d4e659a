package com.qihoo.qihooloannavigation.fragment.webFrame.js

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.AppHandlers
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterface
import com.qihoo.tcsnslib.TCShareActivity
import com.tencent.connect.common.AssistActivity
import com.qihoo.tcsnslib.R as SnsR
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.waitFor
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.permissions.TCPermissionsRequestActivity
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelperImpl
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelperImpl
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelperImpl
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelperImpl
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.appScope.di.HostMethodModule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Bridge jobs as a page runs them in the running app: through the object the app registers as
 * window.LoanNaviInterface on MiaojieWebFragment's own WebView, answered by the javascript the
 * WebView is asked to evaluate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class PageBridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start()
    private lateinit var controller: ActivityController<MiaojieWebContainerActivity>
    private lateinit var fragment: MiaojieWebFragment
    private lateinit var bridge: WebFrameJsInterfaceImpl
    private val activity get() = controller.get()
    private val webView: WebView get() = fragment.provideWebView()

    @After
    fun stop() = server.close()

    /** Opens [url] in the app's web container and takes the bridge its page sees. */
    private fun openPage(url: String = "https://page.example/index.html") {
        controller = Robolectric.buildActivity(MiaojieWebContainerActivity::class.java,
            Intent(app, MiaojieWebContainerActivity::class.java).putExtra("url", url)).setup()
        val container = activity.supportFragmentManager.fragments.single() as MiaojieWebFrameContainerFragment
        fragment = container.childFragmentManager.fragments.single() as MiaojieWebFragment
        bridge = shadowOf(webView).getJavascriptInterface("LoanNaviInterface") as WebFrameJsInterfaceImpl
        bridge.envManager.switch2Delegate(server.host())
    }

    @Before
    fun newAppGraph() = AppInjectHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs what is queued and accepts the app's permission notice, if it shows one. */
    private fun confirm() {
        idle()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(R.id.tv_ok)?.performClick()
    }

    /** The javascript the WebView was last asked to evaluate once [done] holds on it. */
    private fun awaitJs(done: (String) -> Boolean = { true }): String {
        repeat(200) {
            confirm()
            shadowOf(webView).lastEvaluatedJavascript?.let { if (done(it)) return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer; last: " + shadowOf(webView).lastEvaluatedJavascript)
    }

    /** The JSON the page's function [callback] is called with. */
    private fun answerTo(callback: String) =
        awaitJs { it.startsWith("javascript:$callback(") }.removePrefix("javascript:$callback(").removeSuffix(")")

    /** Calls [method] with {"callback":"cb","data":[data]} and returns the JSON the page's cb gets. */
    private fun call(method: (String) -> Unit, data: String = "{}"): String {
        method("""{"callback":"cb","data":$data}""")
        return answerTo("cb")
    }

    private fun flag(answer: String) = MoshiHelper.extractString(answer, "", "flag")

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** The system refuses the permission screen the app opened, and the user leaves settings without it. */
    private fun refusePermissions() {
        val request = Robolectric.buildActivity(TCPermissionsRequestActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        request.onRequestPermissionsResult(1, emptyArray(), IntArray(0))
        shadowOf(request).receiveResult(shadowOf(request).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
    }

    /** A host's live page launcher: starts its capture screen, which answers with [images]. */
    private fun hostLauncher(): ILivePageLauncher = object : ILivePageLauncher {
        override fun launchFaceRecognitionPage(activity: Activity, requestCode: Int) =
            activity.startActivityForResult(Intent("host.FACE"), requestCode)

        override fun launchIdRecognitionPage(activity: Activity, requestCode: Int, side: Int) =
            activity.startActivityForResult(Intent("host.ID_CARD").putExtra("side", side), requestCode)
    }

    /** The capture screen the app started answers [resultCode] with [images] as byte-array extras. */
    private fun captureAnswers(action: String, resultCode: Int, images: Map<String, String>) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, resultCode,
            Intent().apply { images.forEach { (k, v) -> putExtra(k, v.toByteArray()) } })
    }

    @Test
    fun deviceInfoWithThePhoneStatePermissionAndWithout() {
        openPage()
        grant(Manifest.permission.READ_PHONE_STATE)
        val answer = call(bridge::getDeviceInfo)
        assertEquals("S", flag(answer))
        assertEquals(listOf(app.packageName, "miaojie"), listOf(MoshiHelper.extractString(answer, "", "data", "packageName"),
            MoshiHelper.extractString(answer, "", "data", "appId")))
        // Android 10+ refuses the subscriber id even with the permission: the rest is still answered
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        assertEquals("S", flag(call(bridge::getDeviceInfo)))
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setReadPhoneStatePermission(true)

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        bridge.getDeviceInfo("""{"callback":"no"}""")
        confirm()
        refusePermissions()
        assertEquals("F", flag(answerTo("no")))
    }

    @Test
    fun idCardAndFaceAreCapturedThroughTheHostLaunchersAndStoredAsBigFiles() {
        openPage()
        grant(Manifest.permission.CAMERA)
        val entry = bridge.bigFileJsEntryHelper as BigFileJsEntryHelperImpl
        (entry.idCardHelper as IdCardBigFileJsHelperImpl).livePageLauncher = hostLauncher()
        (entry.faceRecognitionHelper as FaceRecognitionBigFileJsHelperImpl).livePageLauncher = hostLauncher()

        bridge.bigFileEntry("""{"callback":"cb","data":{"type":"idCard","side":"1"}}""")
        confirm()
        assertEquals(1, shadowOf(activity).peekNextStartedActivityForResult().intent.getIntExtra("side", -1))
        captureAnswers("host.ID_CARD", Activity.RESULT_OK, mapOf("idCardBack" to "back-bytes"))
        val idCard = answerTo("cb")
        assertEquals("S", flag(idCard))
        assertEquals(android.util.Base64.encodeToString("back-bytes".toByteArray(), android.util.Base64.NO_WRAP),
            bridge.postBigDataFileJsHelper.let { (it as com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl)
                .fileManager.read(MoshiHelper.extractString(idCard, "", "data", "idCardBack")) })

        bridge.bigFileEntry("""{"callback":"face","data":{"type":"face"}}""")
        confirm()
        captureAnswers("host.FACE", Activity.RESULT_CANCELED, emptyMap())
        assertEquals("C", flag(answerTo("face")))
    }

    @Test
    fun pickedContactGoesToThePage() {
        openPage()
        grant(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(RowsProvider::class.java, "com.android.contacts")
        RowsProvider.rows["content://com.android.contacts/data/phones/7"] = listOf(mapOf("display_name" to "Ann", "data1" to "13800000000"))
        bridge.pickContact("""{"callback":"cb"}""")
        confirm()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")))
        val answer = answerTo("cb")
        assertEquals("S", flag(answer))
        assertEquals(mapOf("name" to "Ann", "phone" to "13800000000"), MoshiHelper.extractMap(answer, "data"))
    }

    @Test
    fun bigDataFilePostReachesTheBackEndAndItsAnswerThePage() {
        openPage()
        val files = (bridge.postBigDataFileJsHelper as com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl).fileManager
        val (path, _) = files.upload("aGVsbG8=", 60000).blockingFirst()
        val answer = call(bridge::postBigDataFile,
            """{"url":"${server.baseUrl()}h5/request","params":{"orderId":"42"},"files":{"photo":"$path"}}""")
        assertEquals("S", flag(answer))
        val body = MoshiHelper.extractString(answer, "", "data", "result")
        assertEquals("POST", MoshiHelper.extractString(body, "", "data", "method"))
        assertEquals(mapOf("orderId" to "42", "photo" to "aGVsbG8="), MoshiHelper.extractMap(body, "data", "fields"))
    }

    /** Images a capture screen hands back: a small PNG file. */
    private fun pngFile(name: String) = java.io.File(app.cacheDir, name).apply {
        outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun pageMovesBetweenPagesTabsFrameAndSafeWindowAndDrivesToolbarBackKeyAndLoading() {
        openPage()
        bridge.setHeader("""{"data":{"title":"Orders","rightText":"Help","rightCallback":"onHelp"}}""")
        idle()
        val toolbar = fragment.view!!.findViewById<android.view.View>(R.id.tool_bar)
        assertEquals("Orders", toolbar.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        assertEquals("Help", toolbar.findViewById<android.widget.TextView>(R.id.tv_right).text.toString())
        toolbar.findViewById<android.view.View>(R.id.title_area_right).performClick()
        assertEquals("S", flag(answerTo("onHelp")))

        bridge.showLoading("{}")
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        bridge.hideLoading("{}")
        idle()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)

        bridge.setBackPressHandler("""{"callback":"onBackKey"}""")
        idle()
        activity.onBackPressed()
        assertEquals("javascript:onBackKey('')", awaitJs { it.startsWith("javascript:onBackKey") })

        val container = activity.supportFragmentManager.fragments.single() as MiaojieWebFrameContainerFragment
        bridge.switchWebTab("""{"data":{"url":"https://page.example/mine","theme":"default"}}""")
        idle()
        bridge.forward("""{"data":{"url":"https://page.example/detail"}}""")
        idle()
        assertEquals(3, container.childFragmentManager.fragments.size)
        bridge.forwardInside("""{"data":{"url":"https://page.example/inside"}}""")
        idle()
        assertEquals("https://page.example/inside", shadowOf(webView).lastLoadedUrl)
        bridge.openSafeWindow("""{"data":{"url":"https://partner.example/apply","params":"a=1","type":"POST"}}""")
        idle()
        val safe = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("https://partner.example/apply", "a=1", "POST"),
            listOf("url", "params", "type").map { safe.getStringExtra(it) })
    }

    @Test
    fun backFromTheOnlyPageGoesHome() {
        openPage()
        bridge.back("""{"data":{"url":"","data":{"k":"v"}}}""")
        idle()
        assertEquals(com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noticeStatusIsAnsweredAndTheSwitchOpensTheAppsNotificationSettings() {
        openPage()
        assertEquals("S", flag(call(bridge::checkNoticeStatus)))
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        bridge.checkNoticeStatus("""{"callback":"off"}""")
        assertEquals("F", flag(answerTo("off")))
        bridge.changeNoticeStatus("{}")
        idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_go).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun contactsCallLogAndSmsSeededOnThePhoneComeBackToThePage() {
        openPage()
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS)
        for (authority in listOf("com.android.contacts", "call_log", "sms")) Robolectric.setupContentProvider(RowsProvider::class.java, authority)
        RowsProvider.rows["content://com.android.contacts/data/phones"] = listOf(mapOf("display_name" to "Ann", "data1" to "13800000000"))
        RowsProvider.rows["content://call_log/calls"] = listOf(mapOf("name" to "Bob", "number" to "10086", "type" to 2, "date" to 1000L, "duration" to 60L))
        RowsProvider.rows["content://sms/inbox"] = listOf(mapOf("address" to "95555", "body" to "code 1234", "date" to 2000L, "type" to 1))
        val first = { answer: String -> MoshiHelper.extractList(answer, "data", "list").single() }
        assertEquals(mapOf("name" to "Ann", "phone" to "13800000000"), first(call(bridge::fetchContactsInfo)))
        assertEquals(mapOf("name" to "Bob", "phone" to "10086", "type" to "2", "date" to "1000", "duration" to "60"),
            first(call(bridge::fetchInfoLogs)))
        assertEquals(mapOf("address" to "95555", "body" to "code 1234", "date" to "2000", "type" to "1"), first(call(bridge::fetchSms)))
    }

    @Test
    fun takePhotoFromTheCameraAndTheGalleryAndCancel() {
        openPage()
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
            .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).parentFile!!.toPath())
        com.qihoo.qihooloannavigation.webview.js.forgetFileProviderRoots()
        for (source in listOf("camera", "gallery", "cancel")) {
            bridge.takePhoto("""{"callback":"$source"}""")
            confirm()
            val chooser = shadowOf(activity).nextStartedActivityForResult
            val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
            val output = camera.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
            when (source) {
                // the camera writes where EXTRA_OUTPUT points (FileProvider's "taojin" root is DCIM/taojin)
                "camera" -> pngFile("shot.png").copyTo(java.io.File(android.os.Environment.getExternalStorageDirectory(),
                    "DCIM/taojin/" + output.path!!.substringAfter("/taojin/")), true)
                "gallery" -> shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pngFile("picked.png"))))
                else -> shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
            }
            if (source == "camera") shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
            val answer = answerTo(source)
            if (source == "cancel") {
                assertEquals("C", flag(answer))
            } else {
                assertEquals("S", flag(answer))
                assertTrue(MoshiHelper.extractString(answer, "", "data", "compressedImg").isNotEmpty())
                assertTrue(java.io.File(MoshiHelper.extractString(answer, "", "data", "path")).length() > 0)
            }
        }
    }

    @Test
    fun aDownloadNoAppCanOpenLeavesThePageAsItIs() {
        openPage()
        shadowOf(app).checkActivities(true)
        shadowOf(webView).downloadListener.onDownloadStart("market://details?id=x", "", "", "application/octet-stream", 0)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun storageSetInOnePageIsReadInANewOneAndRemoved() {
        openPage()
        assertEquals("S", flag(call(bridge::setStorage, """{"key":"token","value":"t-1"}""")))
        openPage("https://page.example/other.html")
        assertEquals("t-1", MoshiHelper.extractString(call(bridge::getStorage, """{"key":"token"}"""), "", "data", "value"))
        call(bridge::removeStorage, """{"key":"token"}""")
        bridge.getStorage("""{"callback":"gone","data":{"key":"token"}}""")
        assertEquals("F", flag(answerTo("gone")))
    }

    @Test
    fun canOpenUrlForAnInstalledAndAMissingScheme() {
        openPage()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl")),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Launcher" }
            })
        assertEquals("S", flag(call(bridge::canOpenURL, """{"url":"weixin://dl"}""")))
        bridge.canOpenURL("""{"callback":"no","data":{"url":"alipays://pay"}}""")
        assertEquals("F", flag(answerTo("no")))
    }

    @Test
    fun pageRequestsGetAndPostTheBackEndAndAFailureGoesToTheFailCallback() {
        openPage()
        val request = { type: String, cb: String ->
            bridge.request("""{"successCallback":"ok$cb","failCallback":"no$cb","data":{"type":"$type",
                "url":"${server.baseUrl()}h5/request?q=1","params":"a=1&b=x%20y","timeout":"5000"}}""")
            awaitJs { it.contains("ok$cb(") || it.contains("no$cb(") }
        }
        val post = request("post", "1")
        assertTrue(post, post.startsWith("javascript:ok1(") && post.contains("\"method\":\"POST\"") && post.contains("\"b\":\"x y\""))
        val get = request("get", "2")
        assertTrue(get, get.startsWith("javascript:ok2(") && get.contains("\"method\":\"GET\"") && get.contains("\"q\":\"1\""))
        assertEquals("javascript:no3('request method must be either get or post!')", request("put", "3"))
    }

    @Test
    fun pushIdAndAStatisticsEventReachThePageAndTheCollector() {
        openPage()
        assertEquals(com.qihoo.tcpush.PushHelper.getPushId(app), MoshiHelper.extractString(call(bridge::getJPushID), "", "data", "registerid"))
        com.qihoo.qpush.report.server.StatCollector(0).use { collector ->
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
                .putString(com.qihoo.qpush.report.ReportServerAddress.META_URL, collector.url)
            bridge.log("""{"data":{"eventId":"page_open","params":{"page":"home"}}}""")
            assertTrue(waitFor { com.qihoo.qpush.report.storage.ReportSender.snapshot(app).toString().contains("page_open") })
            assertTrue(com.qihoo.qpush.report.core.ReportLog.sendStoredData(app, true))
            val report = org.json.JSONObject(collector.received.single { "page_open" in it })
            assertTrue(report.getJSONArray("data").toString().contains("\"page\":\"home\""))
            assertEquals(com.qihoo.loanqdas.QdasLogger.getM2(app), report.getJSONObject("header").getString("m2"))
        }
    }

    @Test
    fun faceLivenessThroughTheHostsLauncherAndTheEmptyLauncherSaysItShouldNotBeCalled() {
        openPage()
        grant(Manifest.permission.CAMERA)
        bridge.faceRecognition("""{"callback":"face"}""")
        val empty = org.junit.Assert.assertThrows(IllegalStateException::class.java) { confirm() }
        assertEquals("EmptyLivePageLauncher_launchFaceRecognitionPage should not be called!", empty.message)

        (bridge.faceIdRecognitionJsHelper as FaceIdRecognitionJsHelperImpl).livePageLauncher = hostLauncher()
        bridge.faceRecognition("""{"callback":"face"}""")
        confirm()
        captureAnswers("host.FACE", Activity.RESULT_OK, mapOf("faceImage" to "face-bytes"))
        val answer = answerTo("face")
        assertEquals("S", flag(answer))
        assertTrue(MoshiHelper.extractString(answer, "", "data", "faceImage").startsWith("bigFile/"))
    }

    /** The page's share call opens the share panel (5050); returns the panel started from the app's intent. */
    private fun openSharePanel(): ActivityController<TCShareActivity> {
        bridge.share("""{"callback":"onShare","data":{"appName":"Miaojie","title":"Title","desc":"Desc",
            "imageUrl":"","openUrl":"https://page.example/a","itemClickCallback":"onItem"}}""")
        idle()
        val started = shadowOf(activity).peekNextStartedActivityForResult()
        assertEquals(5050, started.requestCode)
        return Robolectric.buildActivity(TCShareActivity::class.java, started.intent).setup()
    }

    /** The panel finishes; its result reaches the app page, which answers the page's share callback. */
    private fun panelResult(panel: Activity): String {
        idle()
        assertTrue(panel.isFinishing)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent,
            shadowOf(panel).resultCode, shadowOf(panel).resultIntent)
        return awaitJs { it.startsWith("javascript:onShare(") }
    }

    @Test
    fun shareOpensTheFivePlatformPanelAndThePageGetsTheCancelOrThePlatformsResult() {
        openPage()
        val panel = openSharePanel().get()
        assertEquals(listOf("WeChat", "Moments", "QQ", "Qzone", "Weibo"),
            listOf(SnsR.id.v_wx_session, SnsR.id.v_wx_timeline, SnsR.id.v_qq, SnsR.id.v_qzone, SnsR.id.v_weibo)
                .map { panel.findViewById<android.widget.TextView>(it).text.toString() })
        panel.findViewById<android.view.View>(SnsR.id.tv_cancel).performClick()
        assertEquals("javascript:onShare('0')", panelResult(panel))

        val controller = openSharePanel()
        val qqPanel = controller.get()
        qqPanel.findViewById<android.view.View>(SnsR.id.v_qq).performClick()
        assertEquals("javascript:onItem({\"flag\":\"S\",\"data\":{},\"msg\":\"\"})", awaitJs { it.startsWith("javascript:onItem(") })
        // the QQ client (stand-in) takes the request and answers the panel
        val qqRequest = shadowOf(qqPanel).nextStartedActivityForResult
        controller.pause().stop()
        val qq = Robolectric.buildActivity(AssistActivity::class.java, qqRequest.intent).setup().get()
        controller.restart()
        shadowOf(qqPanel).receiveResult(qqRequest.intent, shadowOf(qq).resultCode, shadowOf(qq).resultIntent)
        controller.resume()
        assertEquals("javascript:onShare('-1')", panelResult(qqPanel))
    }

    @Test
    fun safeWindowRecordsAndUploadsItsSectionAndItsBackWithDataReachesTheAppPage() {
        AppHandlers.resources["safe_web_statistic_url"] = "{base}statistic/safeweb"
        BridgeHandlers.safeWebUploads.clear()
        openPage()
        bridge.startSafeWebStatistic("""{"data":{"partner":"p1"}}""")
        bridge.openSafeWindow("""{"data":{"url":"https://partner.example/apply"}}""")
        idle()
        val safeController = Robolectric.buildActivity(MiaojieSafeWebActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val safeView = safeController.get().webView.get()
        val safeBridge = shadowOf(safeView).getJavascriptInterface("LoanNaviSafeInterface") as SafeJsInterface
        shadowOf(safeView).webViewClient.shouldInterceptRequest(safeView, java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(android.webkit.WebResourceRequest::class.java)) { _, m, _ ->
            when (m.name) { "getUrl" -> Uri.parse("https://partner.example/api/step1"); "getRequestHeaders" -> mapOf("Accept" to "text/html"); else -> null }
        } as android.webkit.WebResourceRequest)

        safeBridge.back("""{"data":{"url":"https://page.example/index.html","data":{"k":"v"}}}""")
        idle()
        assertEquals("javascript:onBack('https://partner.example/apply',{\"k\":\"v\"})", awaitJs { it.startsWith("javascript:onBack(") })
        assertTrue(safeController.get().isFinishing)
        safeController.pause().stop()
        repeat(100) { if (BridgeHandlers.safeWebUploads.isEmpty()) Thread.sleep(50) }
        val upload = BridgeHandlers.safeWebUploads.single()
        assertEquals("miaojie", upload["appId"])
        assertTrue(upload["data"]!!.isNotEmpty() && upload["skey"]!!.isNotEmpty())

        val second = Robolectric.buildActivity(MiaojieSafeWebActivity::class.java,
            Intent(app, MiaojieSafeWebActivity::class.java).putExtra("url", "https://partner.example/b")).setup().get()
        (shadowOf(second.webView.get()).getJavascriptInterface("LoanNaviSafeInterface") as SafeJsInterface)
            .closeSafeWindow("{}")
        assertTrue(second.isFinishing)
    }

    @Test
    fun promptChannelAnswersAMissingMethodWithAFailureAndAnEmptyArgumentHarmsNothing() {
        openPage()
        val receiver = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val result = org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsPromptResult::class.java,
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(receiver,
                java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(receiver)) { _, _, _ -> null }))
        val prompt = { message: String -> shadowOf(webView).webChromeClient.onJsPrompt(webView, "", message, "", result) }
        assertTrue(prompt("""call://noSuchJob('{"callback":"cb"}')"""))
        assertEquals("F", flag(answerTo("cb")))
        assertTrue(prompt("call://setStorage('')"))
        bridge.getStorage("{")
        bridge.getDeviceInfo("")
        assertTrue(prompt("""call://getStorage('{"callback":"after","data":{"key":"none"}}')"""))
        assertEquals("F", flag(answerTo("after")))
    }

    /** A fix as the phone's GPS provider reports it: satellites in the extras, an altitude, the current clocks. */
    private fun gpsFix(latitude: Double, longitude: Double) = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; this.longitude = longitude; accuracy = 5f; altitude = 12.0
        time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        extras = android.os.Bundle().apply { putInt("satellites", 8) }
    }

    /**
     * AMapHelper keeps one AMap client for the process, made on the application it first saw; each test has a
     * new application (and LocationManager), so a client left by an earlier test would listen to the old one's GPS.
     */
    private fun forgetAMapClient() = com.qihoo.commonvest.AMapHelper::class.java.getDeclaredField("locationClient").run {
        isAccessible = true
        (get(null) as com.amap.api.location.AMapLocationClient?)?.onDestroy()
        set(null, null)
    }

    @Test
    fun addressInfoIsTheAMapSdksFixFromThePhonesGps() {
        forgetAMapClient()
        openPage()
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        gps.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // the host's location start, as the home runs it
        HostMethodModule.provideAppLaterInitHelper(AppInjectHelper.getInstance(app).appComponent.loanNaviHostMethodHolder())
            .ensureAMapInited()
        // The SDK listens to GPS on its own thread and hands the fix on through main-looper handlers, paced by
        // SystemClock: run the main looper with the clock moving and let the GPS report while the SDK listens.
        // With a once-location option the SDK stops listening as soon as it has taken a fix.
        var reported = false
        for (i in 0 until 100) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            val listening = gps.getLocationUpdateListeners(android.location.LocationManager.GPS_PROVIDER).isNotEmpty()
            if (reported && !listening) break
            if (listening) { gps.simulateLocation(gpsFix(31.2304, 121.4737)); reported = true }
            Thread.sleep(50)
        }
        val answer = call(bridge::getAddressInfo)
        assertEquals("S", flag(answer))
        // the SDK hands out GCJ-02 coordinates: a few hundred metres from the WGS-84 fix
        val latitude = MoshiHelper.extractString(answer, "", "data", "latitude").toDouble()
        val longitude = MoshiHelper.extractString(answer, "", "data", "longitude").toDouble()
        assertEquals(31.2304, latitude, 0.01)
        assertEquals(121.4737, longitude, 0.01)
        assertTrue(latitude != 31.2304 || longitude != 121.4737)
    }
}
