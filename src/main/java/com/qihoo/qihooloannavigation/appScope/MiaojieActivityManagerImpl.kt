/*
 * One lock-guarded list; readers get copies, and finishing happens outside the lock after the list
 * has already changed.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import javax.inject.Inject

/**
 * Kept by the Application's lifecycle callbacks: an activity is added when created and dropped when
 * destroyed; adding one already held does nothing.
 */
@MiaojieCoreAppScope
class MiaojieActivityManagerImpl @Inject constructor() : MiaojieActivityManager {
    @Inject
    lateinit var intentCreator: IMoxieIntentCreator

    private val stack = ArrayList<Activity>()

    override val activities: List<Activity>
        get() = synchronized(stack) { stack.toList() }

    override fun register(activity: Activity) {
        synchronized(stack) {
            if (!stack.contains(activity)) stack.add(activity)
        }
    }

    override fun unregister(activity: Activity) {
        synchronized(stack) { stack.remove(activity) }
    }

    override fun clearStack() {
        // The list is emptied before finish runs, so the later unregister of each activity finds
        // nothing to remove.
        val all = synchronized(stack) { stack.toList().also { stack.clear() } }
        all.forEach { it.finish() }
    }

    override fun moveToTop(activity: Activity) {
        val above = synchronized(stack) {
            val index = stack.indexOf(activity)
            // Returns from moveToTop itself; an activity not in the stack finishes nothing.
            if (index < 0) return
            // Example: stack [A, B, C, D] and moveToTop(B) leaves [A, B] and finishes C, then D.
            stack.subList(index + 1, stack.size).toList().also { stack.removeAll(it) }
        }
        above.forEach { it.finish() }
    }
}
