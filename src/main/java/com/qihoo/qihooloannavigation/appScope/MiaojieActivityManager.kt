/*
 * register and unregister do the work; addActivity and removeActivity only forward to them, so
 * implementations override just the first pair.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Activity

/**
 * The stack of live activities, oldest first.
 */
interface MiaojieActivityManager {
    val activities: List<Activity>

    fun register(activity: Activity)

    fun unregister(activity: Activity)

    fun addActivity(activity: Activity) = register(activity)

    fun removeActivity(activity: Activity) = unregister(activity)

    /** Finishes every activity in the stack. */
    fun clearStack()

    /** Finishes the activities above the given one. */
    fun moveToTop(activity: Activity)
}
