/*
 * Walks the whole app as a first-time user would and prints each screen it reaches. start() opens
 * the back end and a push server, then hands the launch or link intent to visit(). visit() builds
 * each started activity and, when nothing else starts, taps the agree or enter button once. It
 * follows every start recursively and delivers results back to screens that asked for them. All
 * starts are taken, in order, from the application's shared queue of started activities and
 * services.
 */
package com.qihoo.miaojie

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.backendFor
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import com.qihoo.pushsdk.cx.PushService
import com.qihoo.pushsdk.server.PushServer
import com.qihoo.tcpush.PushHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start, not a unit test (its name is outside surefire's test patterns): runs the app under
 * Robolectric with the stand-in back end, from the launcher or from the deep link given in
 * -Dlink=..., taps what a user taps on a first run (agree, enter), and prints each screen reached.
 *
 *     mvn -B -o -q test -Dtest=AppStart [-Dlink='miaojie://open?p=...']
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class AppStart {
    /**
     * A getter, so every use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // `use` closes the back end once the whole visit returns.
        backendFor(freshAppGraph()).use { server ->
            println("back end (stand-in): ${server.baseUrl()}")
            startPush(PushServer(0))
            val link = System.getProperty("link").orEmpty()
            // With no link the package's launcher intent is used; otherwise a VIEW intent in the
            // BROWSABLE category, as a browser sends for a link.
            visit(if (link.isBlank()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                  else Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        }
    }

    /** Points push at the stand-in (the PUSH_SERVER_PORT setting), runs the push start the app queued, prints the bind. */
    private fun startPush(push: PushServer) {
        // The port goes into the package's metadata before the queued service is started below.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("PUSH_SERVER_PORT", push.port.toString())
        // generateSequence stops at the first null, so every queued service start is drained; only
        // those for PushService are built and started, and the rest are dropped.
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == PushService::class.java.name }
            .forEach { Robolectric.buildService(PushService::class.java, it).create().startCommand(0, 1) }
        // waitFor's result tells whether a bind arrived, which picks the printed line.
        val bound = waitFor { push.bindLog.isNotEmpty() }
        println("push (stand-in port ${push.port}): " + if (bound) "connected, bound as ${push.bindLog[0]}, " +
            "PushHelper.getPushId: ${PushHelper.getPushId(app)}" else "not connected")
    }

    /** Opens the screen [intent] names and follows what it opens; returns it once it is finished or settled. */
    private fun visit(intent: Intent): Activity {
        // The `!!` fails when no activity handles the intent.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        show(activity)
        // Each screen gets at most one tap; it is set back to false for screen types with nothing
        // to tap.
        var tapped = false
        while (true) {
            // Peeking leaves the queue intact; the start is taken on the next line.
            waitFor { shadowOf(app).peekNextStartedActivity() != null || activity.isFinishing }
            val next = shadowOf(app).nextStartedActivity
            if (next == null && !tapped && !activity.isFinishing) {
                tapped = true
                when (activity) {
                    is MiaojieAgreementActivity -> tap(activity, R.id.tv_agree)
                    is MiaojieIntroActivity -> tap(activity, R.id.tv_press_to_enter)
                    else -> tapped = false
                }
                // After a tap the loop waits again for whatever the tap started.
                if (tapped) continue
            }
            // Nothing started, even after the tap, so this screen is settled or finished.
            if (next == null) break
            // Robolectric lists plain starts there too, with request code -1
            val started = shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.intent === next }
            if (started != null) shadowOf(activity).nextStartedActivityForResult
            val child = visit(next)
            // Only a real for-result start (request code 0 or more) gets the child's result; the
            // looper is idled so the parent's handling runs before it is printed again.
            if (started != null && started.requestCode >= 0) {
                shadowOf(activity).receiveResult(next, shadowOf(child).resultCode, shadowOf(child).resultIntent)
                shadowOf(Looper.getMainLooper()).idle()
                show(activity)
            }
        }
        if (activity.isFinishing) println("  (${activity.javaClass.simpleName} closed, result ${shadowOf(activity).resultCode})")
        return activity
    }

    private fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        // The label is the view's text, or its resource entry name when it has no text.
        println("  tap: ${(view as? TextView)?.text ?: activity.resources.getResourceEntryName(id)}")
        view.performClick()
    }

    private fun show(activity: Activity) {
        val texts = ArrayList<String>()
        val pages = ArrayList<String?>()
        // Hidden views return at once, so a hidden group's whole subtree is skipped.
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().replace('\n', ' '))
            // A WebView is also a ViewGroup, so its children are walked too.
            if (v is WebView) pages.add(shadowOf(v).lastLoadedUrl)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("screen: ${activity.javaClass.name}")
        println("  texts: " + texts.joinToString(" | ").ifEmpty { "(none)" })
        pages.forEach { println("  web page: $it") }
    }
}
