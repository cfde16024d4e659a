/*
 * Receives the push-arrived broadcast and shows each push as a popup under the toolbar of the
 * activity currently in front, or keeps it as pending while the app is in the background. The
 * activity lifecycle callbacks keep the shared state up to date: a weak reference to the top
 * activity and a foreground flag. On resume, a pending push is replayed after two seconds. On
 * pause, every popup is dismissed and its auto-dismiss timer is cancelled. There is only one
 * pending slot, so a newer push replaces any older one that was never shown.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

@MiaojieCoreAppScope
class WebPagePushManagerImpl @Inject constructor(val context: Context) : BroadcastReceiver(), WebPagePushManager {
    /**
     * Held weakly so that this app-scoped object does not keep an activity reachable after it is
     * gone. It is replaced on resume and cleared on destroy only when it still points to the
     * destroyed activity.
     */
    private var topWebActivity: WeakReference<Activity>? = null
    /**
     * Set on resume and cleared on pause. It decides whether an incoming push is shown now or
     * stored as pending.
     */
    private var isForeground = false
    /**
     * Stays true until clearPendingPush runs, and every setPendingPush overwrites the url and
     * content, so at most one push waits.
     */
    private var hasPendingPush = false

    private var pendingUrl: String? = null
    private var pendingContent: String? = null
    // 显示的popup
    private val popupWindows: MutableList<PopupWindow> = LinkedList()
    /**
     * Holds one five-second auto-dismiss timer per popup in popupWindows. onActivityPaused
     * disposes all of them and empties the list.
     */
    private val disposables: MutableList<Disposable> = LinkedList()

    /**
     * The receiver is registered once, when the object is built. Only broadcasts from senders
     * holding pushArrivedPermission are delivered to onReceive.
     */
    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction(MiaojieConst.pushArrivedAction)
        context.registerReceiver(this, intentFilter, MiaojieConst.pushArrivedPermission, null)
    }

    private fun setPendingPush(url: String, content: String?) {
        hasPendingPush = true
        pendingUrl = url
        pendingContent = content
    }

    private fun clearPendingPush() {
        hasPendingPush = false
        pendingContent = null
        pendingUrl = null
    }

    /**
     * When in the background, stores the push instead, turning a null url into an empty string.
     * When in the foreground with no live top activity, nothing is shown, yet the pending slot is
     * still cleared at the end.
     */
    private fun popPushWindow(url: String?, content: String?) {
        if (!isForeground) {
            setPendingPush(url ?: "", content)
            return
        }
        topWebActivity?.get()?.let { activity ->
            val resId = if ("yellow" == MiaojieThemeConfig.getThemeColor(activity)) {
                R.layout.layout_yellow_push_snackbar
            } else {
                R.layout.layout_push_snackbar
            }
            val popupWindow = PopupWindow(LayoutInflater.from(activity).inflate(resId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isOutsideTouchable = false
            // Not focusable and not closed by outside touches, so the page underneath keeps
            // working while the bar is up. It closes only through the close button, a tap on its
            // body, the timer, or a pause.
            popupWindow.isFocusable = false
            popupWindow.contentView.findViewById<View>(R.id.btn_push_snackbar_close).setOnClickListener { popupWindow.dismiss() }
            val tvContent = popupWindow.contentView.findViewById<TextView>(R.id.tvw_push_snackbar_bottom)
            tvContent.text = content
            // With a blank url, a tap on the body does nothing, and only the close button or the
            // timer removes the popup.
            if (url.isNullOrBlank()) {
                popupWindow.contentView.setOnClickListener(null)
            } else {
                popupWindow.contentView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // An index-page url brings the app's launch activity back with CLEAR_TOP
                        // and SINGLE_TOP, so an existing instance is reused. Any other url opens a
                        // new web container on that address.
                        if (url.startsWith(MiaojieConst.indexPage)) {
                            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                popupWindow.dismiss()
                                topWebActivity?.get()?.startActivity(intent)
                            }
                        } else {
                            popupWindow.dismiss()
                            topWebActivity?.get()?.let {
                                MiaojieWebContainerActivity.start(it, url)
                            }
                        }
                     }
                })
            }
            val toolBar = activity.findViewById<View>(R.id.tool_bar)
            // Showing is posted to the toolbar's queue so it runs after the current UI work. If
            // the activity has no tool_bar view, the popup is never shown, but it is still tracked
            // and timed.
            toolBar?.post { popupWindow.showAsDropDown(toolBar) }
            // Dismisses the popup after 5 seconds on the main thread. Errors are ignored.
            val popDismissDisposable = Single.just(true).delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ popupWindow.dismiss() }, { })
            popupWindows.add(popupWindow)
            disposables.add(popDismissDisposable)
        }
        clearPendingPush()
    }

    override fun onActivityResumed(activity: Activity) {
        if (topWebActivity?.get() != activity) {
            topWebActivity = WeakReference(activity)
        }
        isForeground = true
        if (hasPendingPush) {
            // This replay timer is not added to disposables, so a pause within the 2 seconds does
            // not cancel it. If that happens, popPushWindow sees isForeground as false and stores
            // the push as pending again.
            Single.just(true).delay(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // With blank content nothing is shown, and hasPendingPush stays true until
                        // the next broadcast clears it.
                        if (!pendingContent.isNullOrBlank()) {
                            popPushWindow(pendingUrl, pendingContent ?: "")
                        }
                    }, {
                        clearPendingPush()
                    })
        }
    }

    /**
     * Every popup is dismissed whichever activity paused, because all of them are shown against
     * the single tracked top activity.
     */
    override fun onActivityPaused(activity: Activity) {
        popupWindows.forEach { popupWindow ->
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        popupWindows.clear()

        disposables.forEach { disposable ->
            disposable.dispose()
        }
        disposables.clear()
        isForeground = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topWebActivity?.get() == activity) {
            topWebActivity?.clear()
            topWebActivity = null
        }
    }

    /**
     * Any earlier pending push is dropped first, so only the newest broadcast counts. In the
     * foreground, a push with justPassFront set and a non-blank raw message goes straight to the
     * page through postMessage, and nothing happens if the top activity is not a web container.
     * Otherwise a popup is shown. In the background only the url and description are kept; the raw
     * message is dropped.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        clearPendingPush()
        val url = intent?.getStringExtra(MiaojieConst.pushUrlKey) ?: ""
        val description = intent?.getStringExtra(MiaojieConst.pushDescriptionKey) ?: ""
        val justPassFront = intent?.getBooleanExtra(MiaojieConst.pushJustPassFrontKey, false) ?: false
        val rawMessage = intent?.getStringExtra(MiaojieConst.pushRawMessageKey) ?: ""
        if (isForeground) {
            if (justPassFront && !rawMessage.isBlank()) {
                topWebActivity?.get()?.let { activity ->
                    if (activity is MiaojieWebContainerActivity) {
                        activity.postMessage(rawMessage)
                    }
                }
            } else {
                popPushWindow(url, description)
            }
        } else {
            setPendingPush(url, description)
        }
    }
}
