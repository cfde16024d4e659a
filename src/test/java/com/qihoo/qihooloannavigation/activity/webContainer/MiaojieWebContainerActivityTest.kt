/*
 * Robolectric tests of the web container activity against a local backend. start gives every test
 * a fresh graph and backend, and stop closes the backend and clears the H5 offers. open builds the
 * activity with the target in the "url" extra. The tests then act as the WebView by calling the
 * shadow's chrome client and view client directly, and check title, tabs, back navigation, error
 * pages, external links and file choosers.
 */
package com.qihoo.qihooloannavigation.activity.webContainer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.miaojie.server.BackendServer
import com.qihoo.miaojie.server.BridgeHandlers
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppComponent
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.permissions.TCPermissionsRequestActivity
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class MiaojieWebContainerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var graph: MiaojieAppComponent
    private lateinit var server: BackendServer
    private lateinit var activity: MiaojieWebContainerActivity

    @Before
    fun start() {
        graph = freshAppGraph()
        server = backendFor(graph)
    }

    @After
    fun stop() {
        server.close()
        BridgeHandlers.h5Packages.clear()
    }

    private fun open(url: String) {
        activity = Robolectric.buildActivity(MiaojieWebContainerActivity::class.java,
            Intent(app, MiaojieWebContainerActivity::class.java).putExtra("url", url)).setup().get()
    }

    /**
     * single() fails unless exactly one frame container exists. These getters query the fragments
     * again on every access, so they follow tab switches.
     */
    private val frame get() = activity.supportFragmentManager.fragments.filterIsInstance<MiaojieWebFrameContainerFragment>().single()
    private val tabs get() = frame.childFragmentManager.fragments.filterIsInstance<MiaojieWebFragment>()
    /**
     * Switching tabs hides the other tab fragments, so the shown page is the only one that is not
     * hidden.
     */
    private val page get() = tabs.single { !it.isHidden }
    private val webView: WebView get() = page.provideWebView()

    @Test
    fun pageHasTitleAndBackAndThePromptChannelOpensATabPerPath() {
        val home = server.baseUrl() + "loan/index"
        open(home)
        assertEquals(home, shadowOf(webView).lastLoadedUrl)
        // The chrome client is called directly, as the WebView would call it on a title change.
        // The title must end up in the page's tv_title.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "我的借款")
        assertEquals("我的借款", page.view!!.findViewById<TextView>(R.id.tv_title).text.toString())

        // the page calls native code through prompt("call://method('json')")
        val first = page
        // The prompt calls switchWebTab with JSON whose data.url is the new tab's address. A true
        // return means the prompt was handled natively.
        assertTrue(shadowOf(webView).webChromeClient.onJsPrompt(webView, home,
            "call://switchWebTab('{\"data\":{\"url\":\"${server.baseUrl()}loan/mine\"}}')", "", JsPromptResult(JsResult.ResultReceiver { })))
        // The tab opens asynchronously. Afterwards webView refers to the new visible tab's view.
        waitFor { tabs.size == 2 }
        assertEquals(server.baseUrl() + "loan/mine", shadowOf(webView).lastLoadedUrl)
        // a URL of an open tab's path shows that tab again
        frame.openTab("$home?from=mine", "default")
        waitFor { page === first }
        assertSame(first, page)
        assertEquals(2, tabs.size)

        // back with no page history on the only screen goes to the home screen
        page.view!!.findViewById<View>(R.id.title_area_left).performClick()
        // Finishing is paired with a start of the home activity, as the next assertion checks.
        assertTrue(activity.isFinishing)
        assertEquals(MiaojieWebNaviHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun missingLocalPageIsDownloadedAndFailedLoadsShowTheErrorPage() {
        // The offered package contains pay.html. The relative URL "pay.html" opened next resolves
        // to that file under the local web root.
        BridgeHandlers.h5Packages["20300101000000"] = mapOf("pay.html" to "<html><title>pay</title></html>")
        open("pay.html")
        val local = "file://" + graph.h5ResManager().getWebRoot() + "/pay.html"
        assertEquals(local, shadowOf(webView).lastLoadedUrl)
        // A file-not-found error for a local page makes the fragment show the upgrade container
        // and fetch the offered package.
        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_FILE_NOT_FOUND, "", local)
        val upgrade = page.view!!.findViewById<View>(R.id.container_upgrade_h5_when_no_page)
        // A single reload marks the end of the download. The asserts after it check that the file
        // exists, progress reached 100 and the container is hidden again.
        assertTrue(waitFor { shadowOf(webView).reloadInvocations == 1 })
        assertTrue(File(local.removePrefix("file://")).isFile)
        assertEquals(100, upgrade.findViewById<ProgressBar>(R.id.h5_upgrade_progress).progress)
        assertEquals(View.GONE, upgrade.visibility)

        // A host-lookup failure on a remote URL shows the network error container instead of the
        // upgrade container.
        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", server.baseUrl() + "gone")
        assertEquals(View.VISIBLE, page.view!!.findViewById<View>(R.id.container_network_error).visibility)
    }

    @Test
    fun telAndAppLinksGoToTheSystemAndFileInputsOpenTheChooserOrAreCancelled() {
        open(server.baseUrl() + "loan/index")
        val client = shadowOf(webView).webViewClient
        // A tel: link is handled by starting a dial screen with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:10086", dial.dataString)
        // Registers an activity that resolves this custom-scheme VIEW intent, so the package
        // manager finds a handler for it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/scan")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "com.tencent.mm.Scan" } })
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/scan"))
        assertEquals("weixin://dl/scan", shadowOf(app).nextStartedActivity.dataString)
        // An unknown scheme is still consumed, so the WebView does not load it, but since nothing
        // resolves it no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, "nosuchapp://x"))
        assertNull(shadowOf(app).nextStartedActivity)
        // A backend URL returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, server.baseUrl() + "loan/next"))

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // chosen starts as an empty array, not null. The final null check can then only pass if
        // the callback was called with null.
        var chosen: Array<Uri>? = arrayOf()
        val input = ValueCallback<Array<Uri>> { chosen = it }
        // The same callback serves both chooser calls below.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, input, accepting("application/pdf")))
        // the storage permission is explained once before it is checked
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The chooser wraps an intent whose type is the accept type. The params' createIntent
        // returns an intent with no type, so this type cannot come from createIntent.
        assertEquals("application/pdf", chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        val picked = Uri.parse("content://media/external/file/9")
        // The picked URI comes back to the page as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), chosen)

        // a refused camera cancels the chooser, so the page's file input answers and works again
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, input, accepting("image/*")))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        // generateSequence drains started activities until the permission request intent appears.
        // Other starts are skipped, and first() throws if it never comes.
        val request = Robolectric.buildActivity(TCPermissionsRequestActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == TCPermissionsRequestActivity::class.java.name }).setup().get()
        // The user denies the camera for request code 1.
        request.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The request activity's own pending for-result launch is answered with a cancel.
        shadowOf(request).receiveResult(shadowOf(request).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // A null result is how the page's file input is told the choice was cancelled.
        assertTrue(waitFor { chosen == null })
    }

    /**
     * Minimal chooser params: open mode, one accept type, no capture, no title or file name hint.
     */
    private fun accepting(type: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }
}
