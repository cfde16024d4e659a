/*
 * Runs permission requests one at a time across the app. Each call becomes a PermissionRequest,
 * which processRequest either queues or starts, sometimes after a one-time explanation dialog.
 * handleRequest answers the caller at once or stores its callback and opens
 * TCPermissionsRequestActivity. That activity's outcome arrives through onManualRequestResult into
 * resultSubject. Every completed path ends in finishRequest, which clears callback and
 * isProcessing and starts the next queued request. Denials reported by the activity are
 * timestamped in preferences, so later unguided calls for those permissions fail at once for 24
 * hours.
 */
package com.qihoo.qihooloannavigation.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.View
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.android.ILifeCycleState
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.decodeJson
import com.qihoo.tcutils.encodeJson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Preference key for a JSON map from permission name to the epoch-millis time it was last denied;
 * writeDeniedPermissions writes it and filterRecentlyDenied reads it.
 */
internal const val DENIED_PERMISSIONS = "denied_permissions"

/**
 * The permissions that have a description to show before they are requested.
 */
fun allPromptPermissions(): Collection<String> =
        Permission2ApplyDesc.values().filter { it != Permission2ApplyDesc.Unknown }.map { it.permission }

@MiaojieCoreAppScope
class PermissionHelperImpl @Inject constructor(context: Context) : IPermissionHelper {

    /**
     * The application context, so the helper does not hold on to the activities that make
     * requests.
     */
    private val context: Context
    /**
     * FIFO of requests that arrived while another was in progress; processNextRequest removes one
     * per finished request.
     */
    private val requestQueue: Queue<PermissionRequest>
    /**
     * A var because resetProcessor swaps in a fresh subject and subscribes to it;
     * onManualRequestResult always publishes to the current one.
     */
    private var resultSubject: PublishSubject<PermissionResult>

    /**
     * Set only when handleRequest launches TCPermissionsRequestActivity; finishRequest and
     * resetProcessor clear it, so a result arriving with no pending request reaches no caller.
     */
    private var callback: Callback<List<String>>? = null
    /**
     * Kept so resetProcessor can dismiss a dialog that is still open.
     */
    private var dialogHelper: CustomDialogHelper? = null

    /**
     * True from the start of a request until finishRequest or resetProcessor; finishRequest and
     * the Rx callbacks also write it outside the synchronized methods.
     */
    @Volatile
    private var isProcessing: Boolean = false

    /**
     * Field-injected, so neither helper is available while init runs; init only subscribes and
     * does not touch them.
     */
    @Inject
    lateinit var permissionPromptHelper: PermissionPromptHelper
    @Inject
    lateinit var prefHelper: PrefHelper

    init {
        this.context = context.applicationContext
        requestQueue = LinkedList<PermissionRequest>()
        resultSubject = PublishSubject.create()
        // A PublishSubject does not replay, so the subscription is made before any result can be
        // published.
        observeResults(resultSubject)
    }

    @Synchronized
    override fun ensurePermissionsAndDo(requestActivity: Activity?, callback: Callback<List<String>>, vararg permissions: String) {
        // Defaults to guided mode: missing permissions are requested through the activity instead
        // of being reported as failures.
        ensurePermissionsAndDo(requestActivity, true, callback, *permissions)
    }

    @Synchronized
    override fun ensurePermissionsAndDo(requestActivity: Activity?, needGuide2Setup: Boolean,
                                        callback: Callback<List<String>>, vararg permissions: String) {
        // Guided requests ignore the stored denial times, so the user is asked again even right
        // after refusing.
        if (needGuide2Setup) {
            processRequest(PermissionRequest(requestActivity, needGuide2Setup, false,
                    permissions.toList(), callback))
        } else {
            //需要检查是否在1天内被拒绝过
            val deniedList = filterRecentlyDenied(permissions.toList())
            // Fails with only the recently denied permissions and never enters the queue; e.g.
            // asking for A and B when only A was denied 3 hours ago gives onFailure([A]).
            if (deniedList.isNotEmpty()) {
                callback.onFailure(deniedList)
            } else {
                processRequest(PermissionRequest(requestActivity, needGuide2Setup, false,
                        permissions.toList(), callback))
            }
        }
    }

    /**
     * 不管请求permission的状态如何都强制跳转去弹出请求
     */
    @Synchronized
    override fun forceGuide2SetupWithoutPermissionCheck(requestActivity: Activity?, callback: Callback<List<String>>, vararg permissions: String) {
        // forceGuide2Setup = true makes handleRequest send every listed permission to the
        // activity, granted or not; it still queues and may show the dialog.
        processRequest(PermissionRequest(requestActivity, true, true,
                permissions.toList(), callback))
    }

    /**
     * Keeps the permissions whose stored denial time is under 86,400,000 ms old; e.g. a denial 23
     * h ago is kept, one 25 h ago is not.
     */
    private fun filterRecentlyDenied(permissions: List<String>): List<String> {
        val currentTime = System.currentTimeMillis()
        val storedJson = prefHelper.getString(DENIED_PERMISSIONS, "")
        // A blank preference, or one that decodes to null, counts as no denials.
        val map = if (storedJson.isNotBlank()) {
            storedJson.decodeJson<Map<String, Any?>?>(true) ?: emptyMap()
        } else {
            emptyMap()
        }

        // Entries with a null value are skipped; other values are cast to Number, so a non-numeric
        // value throws ClassCastException.
        return permissions.filter { permission ->
            map.keys.contains(permission) && map[permission] != null &&
                    currentTime - (map[permission]!! as Number).toLong() < TimeUnit.DAYS.toMillis(1)
        }
    }

    /**
     * 负责处理外部调用的入口
     */
    @Synchronized
    private fun processRequest(request: PermissionRequest) {
        //处理完一个permission申请，再继续下一个，防止交错
        if (isProcessing) {
            // A queued request is later started by processNextRequest through handleRequest
            // directly, so it never shows the explanation dialog.
            requestQueue.add(request)
            return
        }

        // Set before the dialog opens, so calls made while it is showing are queued.
        isProcessing = true

        // Empty when every requested permission either has no description or was already
        // explained.
        val permissions = permissionPromptHelper.getPermissionsToPrompt(request.permissions)

        val activity = request.activityRef.get()
        // Goes straight on without a dialog if there is nothing new to explain, or if the activity
        // is gone, is not an ILifeCycleState, or is not resumed.
        if (permissions.isEmpty() || activity == null ||
            activity !is ILifeCycleState || !activity.isResumedState()) {
            handleRequest(request)
            return
        }

        // The text is the app label from this package's labelRes plus one description per line,
        // numbered only when there are several; the dialog cannot be cancelled, so its confirm
        // button is the only way forward.
        dialogHelper = CustomDialogHelper.createDialog(activity, R.layout.layout_permission_desc_dialog)
                .setText(R.id.tv_title, "获取权限提示")
                .setText(R.id.tv_content, "为了给您提供更全面的服务，" +
                        context.resources.getString(
                                context.packageManager
                                        .getPackageInfo(context.packageName, 0)
                                        .applicationInfo.labelRes) +
                        "需要：\n" +
                        permissions.mapIndexed { index: Int, permission ->
                            if (permissions.size == 1) {
                                permission.description
                            } else {
                                "${index + 1}) ${permission.description}"
                            }
                        }.joinToString("\n"))
                .setOnClickListener(R.id.tv_ok, View.OnClickListener {
                    // Marked before continuing so these descriptions are not shown again on later
                    // requests.
                    permissionPromptHelper.markPrompted(permissions.map { permission -> permission.permission })
                    handleRequest(request)
                }, true)
                .setCancelable(false)
                .show()
    }

    /**
     * 内部真正处理permission申请的地方
     */
    @Synchronized
    private fun handleRequest(request: PermissionRequest) {
        // Forced requests always go to the activity with the full list, and finishRequest waits
        // for onManualRequestResult.
        if (request.forceGuide2Setup) {
            callback = request.callback
            TCPermissionsRequestActivity.start(context, request.permissions.toTypedArray())
        } else {
            val missingPermissions = filterMissing(request.permissions)
            if (missingPermissions.isNotEmpty()) {
                // Only the missing permissions go to the activity, and the return skips
                // finishRequest because the request stays open until its result arrives.
                if (request.needGuide2Setup) {
                    callback = request.callback
                    TCPermissionsRequestActivity.start(context, missingPermissions.toTypedArray())
                    return
                } else {
                    request.callback.onFailure(missingPermissions)
                }
            } else {
                // Reports the full requested list, not just the permissions that were checked.
                request.callback.onSuccess(request.permissions)
            }
            // Runs for both immediate outcomes, releasing the helper and starting the next queued
            // request.
            finishRequest()
        }
    }

    /**
     * 一个权限申请(request)的结果有3种：
     * 1. 用户在GuideActivity（需要请求的）
     * 2. 不需要请求的，而且该权限已经授予
     * 3. 不需要请求的，而且该权限还未授予
     *
     * 1的情况下，结果通过IPermissionHelper.onManualRequestResult传进来
     */
    private fun observeResults(subject: PublishSubject<PermissionResult>) {
        // Results are handled on the main thread whatever thread calls onManualRequestResult.
        subject.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<PermissionResult> { permissionResult ->
                    when (permissionResult) {
                        is PermissionResultSuccess -> callback?.onSuccess(permissionResult.permissions)
                        is PermissionResultFail -> {
                            // Written before the callback runs, so an unguided retry made inside
                            // the callback already sees the denial.
                            writeDeniedPermissions(permissionResult.permissions)
                            callback?.onFailure(permissionResult.permissions)
                        }
                    }
                    // Every result ends the current request, even when no callback is stored.
                    finishRequest()
                }, Consumer<Throwable> {
                    // An error ends the subject, so resetProcessor installs and subscribes a new
                    // one before the queue moves on.
                    resetProcessor()
                    finishRequest()
                })
    }

    /**
     * Merges the given permissions into the stored map with one shared current time, replacing
     * older times and keeping other entries.
     */
    private fun writeDeniedPermissions(permissions: List<String>) {
        val storedJson = prefHelper.getString(DENIED_PERMISSIONS, "")
        val map = (if (storedJson.isBlank()) mutableMapOf<String, Any>() else {
            storedJson
                    .decodeJson<Map<String, Any>?>(true)
                    ?.toMutableMap()
                    ?: mutableMapOf()
        }).apply {
            val time = System.currentTimeMillis()
            permissions.forEach { permission ->
                set(permission, time)
            }
        }

        prefHelper.putString(DENIED_PERMISSIONS, map.encodeJson(true).orEmpty())

    }

    /**
     * Does nothing on an empty queue. Otherwise it takes the head and runs it through
     * handleRequest on the main thread after 200 ms; isProcessing is set again on subscribe, so
     * calls during the delay queue up.
     */
    private fun processNextRequest() {
        if (requestQueue.isNotEmpty()) {
            Observable.just(requestQueue.poll()).subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(Consumer<Disposable> { isProcessing = true })
                    .delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<PermissionRequest> { request -> handleRequest(request) },
                            Consumer<Throwable> { resetProcessor() })
        }
    }

    private fun isPermissionMissing(permission: String): Boolean {

        // From Android O, REQUEST_INSTALL_PACKAGES is checked with canRequestPackageInstalls,
        // because checkSelfPermission does not reflect it. Every other permission, and every
        // permission below O, uses checkSelfPermission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when (permission) {
                Manifest.permission.REQUEST_INSTALL_PACKAGES -> !context.packageManager.canRequestPackageInstalls()
                else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
            }
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
        }
    }

    /**
     * Keeps the order of the request.
     */
    private fun filterMissing(permissions: List<String>): List<String> =
            permissions.filterTo(LinkedList<String>()) { isPermissionMissing(it) }

    /**
     * request处理完了，当前的整个流程就结束了，进入下一个流程或终结
     */
    private fun finishRequest() {
        // The callback is cleared before the next request starts, so a late result cannot reach
        // the caller that just finished.
        callback = null
        isProcessing = false

        processNextRequest()
    }


    /**
     * Results are handled asynchronously by observeResults, not inside this call.
     */
    override fun onManualRequestResult(result: PermissionResult) {
        resultSubject.onNext(result)
    }

    /**
     * 这个reset不怎么管callback别收到的结果
     */
    override fun resetProcessor() {
        // The current request's callback is dropped and never called. requestQueue is kept, and
        // queued requests only start at a later finishRequest.
        dialogHelper?.dismiss()
        callback = null
        isProcessing = false
        resultSubject = PublishSubject.create()
        observeResults(resultSubject)
    }

}
