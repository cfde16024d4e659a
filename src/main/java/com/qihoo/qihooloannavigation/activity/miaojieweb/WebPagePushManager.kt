/*
 * Screens call the three hooks at resume, pause and destroy, so the manager can tell which screen
 * is in front.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb

import android.app.Activity

/**
 * Shows pushed messages over the web screen in front; screens report their life cycle to it.
 */
interface WebPagePushManager {
    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityDestroyed(activity: Activity)
}
