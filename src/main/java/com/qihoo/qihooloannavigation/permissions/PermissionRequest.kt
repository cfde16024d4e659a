/*
 * Holds one permission request for PermissionHelperImpl: its permissions, two guidance flags and
 * the caller's callback. The activity is referenced weakly, so a queued request does not keep a
 * closed activity alive. A cleared reference makes processRequest skip the dialog.
 */
package com.qihoo.qihooloannavigation.permissions

import android.app.Activity
import com.qihoo.tcutils.Callback
import java.lang.ref.WeakReference

/**
 * forceGuide2Setup takes precedence over needGuide2Setup in handleRequest.
 */
class PermissionRequest constructor(requestActivity: Activity?, needGuide2Setup: Boolean,
                                    forceGuide2Setup: Boolean, permissions: List<String>,
                                    callback: Callback<List<String>>) {
    val permissions: List<String>
    val needGuide2Setup: Boolean
    val forceGuide2Setup: Boolean
    val callback: Callback<List<String>>

    /**
     * 对activity弱引用，用来获取activity是否alive
     */
    internal val activityRef: WeakReference<Activity>

    init {
        this.needGuide2Setup = needGuide2Setup
        this.forceGuide2Setup = forceGuide2Setup
        this.permissions = permissions
        this.callback = callback
        activityRef = WeakReference(requestActivity)
    }
}
