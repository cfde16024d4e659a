package com.qihoo.qihooloannavigation.debug

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieLogActivity
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl
import com.qihoo.qihooloannavigation.appScope.appAs
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.appScope.di.DaggerMiaojieAppComponent
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppModule
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.webview.js.awaitMain
import com.qihoo.qihooloannavigation.webview.js.forgetFileProviderRoots
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class DebugScreensTest {
    /** What the app installed at start; taken out so that a stray error on a background thread can't end the test run. */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(null)
        stopFileLog()
    }

    /** The Logger is one per process: file logging off, the next entry starts a new file. */
    private fun stopFileLog() = Logger.configure("", false)

    private val app = RuntimeEnvironment.getApplication()
    private val graph = freshAppGraph()
    private val server = BackendServer.start()

    @After
    fun stop() {
        server.close()
        stopFileLog()
    }

    /** The debug screen as the home opens it: the toolbar title of the H5 home, tapped in the debug env. */
    private fun openFromHome(): DebugSettingActivity {
        // past the first run: agreed, and the bundled H5 installed
        graph.prefHelper().putBoolean("pref_key_agreement_has_been_approved", true)
        graph.h5ResManager().installAssetH5().blockingFirst()
        val home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
        home.onSplashIntroDone()
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.tv_title).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DebugSettingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DebugSettingActivity::class.java, intent).setup().get()
    }

    private fun DebugSettingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun DebugSettingActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun DebugSettingActivity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun showsTheEnvAndSwitchesItForGoodAndForcesAnH5UpgradeOnNextStart() {
        val debug = openFromHome()
        val configs = graph.envManager().configs
        assertEquals(configs.currentH5Version, debug.text(R.id.tv_current_h5_version))
        assertEquals(EnvManagerImpl.DEFAULT_BASE_URL, debug.text(R.id.tv_base_url))
        assertEquals("app及h5更新已" + if (configs.isApkUpgradeEnabled) "打开" else "关闭", debug.text(R.id.tv_is_open_upgrade))
        assertTrue(debug.findViewById<RadioButton>(R.id.rb_env_debug).isChecked)

        // the delegate host, then the delegate env
        debug.type(R.id.et_front_request_delegate_target, server.host())
        debug.tap(R.id.tv_front_request_delegate_target_url)
        debug.tap(R.id.rb_env_delegate)
        assertEquals(server.baseUrl(), debug.text(R.id.tv_base_url))

        debug.tap(R.id.tv_force_upgrade_h5_on_next_start)
        assertEquals("-1", debug.text(R.id.tv_current_h5_version))

        // a restarted app builds its graph again from what was saved
        val restarted = DaggerMiaojieAppComponent.builder().module(MiaojieAppModule(app)).build().envManager().configs
        assertEquals(server.baseUrl(), restarted.baseUrl)
        assertEquals("-1", restarted.currentH5Version)
    }

    @Test
    fun updatesH5FromAZipUrlOnTheBackEnd() {
        BridgeHandlers.h5Packages["20300101000000"] = mapOf("index.html" to "from url")
        val debug = openFromHome()
        debug.type(R.id.et_h5_online_location, server.baseUrl() + "h5/package/20300101000000.zip")
        debug.tap(R.id.tv_press_force_upgrade_h5)
        val index = File(graph.h5ResManager().getWebRoot(), "index.html")
        awaitMain { graph.envManager().configs.currentH5Version == "20300101000000" }
        assertEquals("from url", index.readText())
    }

    @Test
    fun opensTheTypedUrlInTheWebContainerAndTheSafeWindow() {
        val debug = openFromHome()
        debug.type(R.id.url_normal, " http://page.test/a ")
        debug.tap(R.id.tv_press_to_enter_target_normal)
        val normal = shadowOf(debug).nextStartedActivity
        assertEquals(MiaojieWebContainerActivity::class.java.name, normal.component!!.className)
        assertEquals("http://page.test/a", normal.getStringExtra("url"))

        debug.type(R.id.url_safe, "http://page.test/safe")
        debug.tap(R.id.tv_press_to_enter_target_safe)
        val safe = shadowOf(debug).nextStartedActivity
        assertEquals(MiaojieSafeWebActivity::class.java.name, safe.component!!.className)
        assertEquals("http://page.test/safe", safe.getStringExtra("url"))
    }

    @Test
    fun anEmptyUrlOpensNothingAndSaysSo() {
        val debug = openFromHome()
        debug.type(R.id.url_normal, "   ")
        debug.tap(R.id.tv_press_to_enter_target_normal)
        assertNull(shadowOf(debug).nextStartedActivity)
        assertEquals("url不能为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aZipPickedThroughTheChooserIsInstalled() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val debug = openFromHome()
        debug.tap(R.id.tv_press_to_load_h5)
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_ok)?.performClick()
        val chooser = shadowOf(debug).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val pick = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)

        val zip = File(app.cacheDir, "h5_20310101000000.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("index.html")); it.write("picked".toByteArray()) }
        shadowOf(debug).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        awaitMain { debug.text(R.id.tv_current_h5_version) == "20310101000000" }
        assertEquals("picked", File(graph.h5ResManager().getWebRoot(), "index.html").readText())
    }

    @Test
    fun nativeTestScreenListsItsItemsAndEachRuns() {
        val debug = openFromHome()
        debug.tap(R.id.tv_press_to_enter_native_test)
        val native = Robolectric.buildActivity(NativeTestActivity::class.java, shadowOf(debug).nextStartedActivity).setup().get()
        assertTrue(native.findViewById<TextView>(R.id.tv_info).text.startsWith("UAext: "))
        val list = native.findViewById<ListView>(R.id.lv_test)
        val names = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        assertEquals(listOf("new web", "cookie test", "活体检测", "身份证检测", "MSA udid", "测试通知是否打开", "去打开通知权限"), names)
        val run = { name: String -> names.indexOf(name).let { list.performItemClick(null, it, it.toLong()) } }

        run("new web")
        assertEquals("index.html", shadowOf(native).nextStartedActivity.getStringExtra("url"))
        run("cookie test")
        assertEquals("{token=asdf, seckey=cccc}", ShadowToast.getTextOfLatestToast())
        // this app's host has no live tools: the face check does nothing, the ID check says so
        run("活体检测")
        assertNull(shadowOf(native).nextStartedActivity)
        run("身份证检测")
        assertEquals("host error", ShadowToast.getTextOfLatestToast())
        run("测试通知是否打开")
        assertEquals("enable : true", ShadowToast.getTextOfLatestToast())
        run("去打开通知权限")
        val settings = shadowOf(native).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        run("MSA udid")
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.startsWith("isSupported : false"))
    }

    @Test
    fun logScreenSwitchesFileLoggingAndSharesTheChosenLogsZipped() {
        forgetFileProviderRoots()
        val logDir = FileUtils.getLogsDirPath(app)
        Logger.configure(logDir, true)
        Logger.info("LogTest", "written")
        Logger.flush()
        awaitMain { FileUtils.getSortedLogFileList(logDir, "log").isNotEmpty() }
        val logFile = FileUtils.getSortedLogFileList(logDir, "log").single()

        val debug = openFromHome()
        MiaojieLogActivity.launch(debug)
        val log = Robolectric.buildActivity(MiaojieLogActivity::class.java, shadowOf(debug).nextStartedActivity).setup().get()
        assertTrue(log.findViewById<RadioButton>(R.id.rb_log_save).isChecked)
        log.findViewById<View>(R.id.rb_log_abandon).performClick()
        assertFalse(Logger.isFileEnabled())
        log.findViewById<View>(R.id.rb_log_save).performClick()
        assertTrue(Logger.isFileEnabled())

        log.findViewById<View>(R.id.tvw_log_upload).performClick()
        val rows = log.findViewById<LinearLayout>(R.id.log_lay_file_list)
        assertEquals(1, rows.childCount)
        val box = rows.getChildAt(0).findViewById<CheckBox>(R.id.item_log_name_check_box)
        assertEquals(logFile.name, box.text.toString())
        box.performClick()
        log.findViewById<View>(R.id.log_upload_btn).performClick()

        val chooser = shadowOf(log).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.qihoo.miaojie.fileprovider", uri.authority)
        ZipInputStream(File(FileUtils.getLogZipPath(app)).inputStream()).use { assertEquals(logFile.name, it.nextEntry!!.name) }
    }

    @Test
    fun crashHandlerIsInstalledAtStartAndWritesTheCrashByEnv() {
        val handler = crashHandler
        assertTrue(handler is DebugCrashHandler)
        val write = DebugCrashHandler::class.java.getDeclaredMethod("writeCrashReport", Thread::class.java, Throwable::class.java)
            .apply { isAccessible = true }
        // the manifest's env is "debug": a crash file in the storage dir's crash folder
        write.invoke(handler, Thread.currentThread(), IllegalStateException("boom", RuntimeException("cause")))
        val crash = File(FileUtils.getStorageDirPath(app, "TJCrashLog")).listFiles()!!.single()
        assertTrue(crash.name.startsWith("crash_" + app.packageName))
        assertTrue(crash.readText().contains("java.lang.IllegalStateException: boom"))
        assertTrue(crash.readText().contains("java.lang.RuntimeException: cause"))

        // in release it goes to the Logger, flushed to the log file at once
        val logDir = FileUtils.getLogsDirPath(app)
        Logger.configure(logDir, true)
        write.invoke(DebugCrashHandler(appAs("com.example.release", Bundle().apply { putString(MiaojieConst.envKey, "release") })),
            Thread.currentThread(), IllegalStateException("boom"))
        awaitMain { FileUtils.getSortedLogFileList(logDir, "log").singleOrNull()?.readLines()?.size == 2 }
    }
}
