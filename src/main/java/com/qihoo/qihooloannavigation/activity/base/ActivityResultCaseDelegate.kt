/*
 * Pairs one request code with its handler, so a screen can route each result by code.
 */
package com.qihoo.qihooloannavigation.activity.base

import android.content.Intent

/**
 * Handles the result of the activity started with [getRequestCode].
 */
interface ActivityResultCaseDelegate {
    fun getRequestCode(): Int

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
