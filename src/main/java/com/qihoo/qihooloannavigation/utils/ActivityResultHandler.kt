package com.qihoo.qihooloannavigation.utils

import android.content.Intent
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate

interface ActivityResultHandler {
    fun addActivityResultCase(delegate: ActivityResultCaseDelegate)

    /**
     * @return true when a registered case took the result
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}

/**
 * Each case is registered for one result: it is removed once that result is handed to it.
 */
class ActivityResultHandlerImpl : ActivityResultHandler {
    private val cases = mutableListOf<ActivityResultCaseDelegate>()

    override fun addActivityResultCase(delegate: ActivityResultCaseDelegate) {
        cases.add(delegate)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val matched = cases.filter { it.getRequestCode() == requestCode }
        cases.removeAll(matched)
        matched.forEach { it.onActivityResult(requestCode, resultCode, data) }
        return matched.isNotEmpty()
    }
}
