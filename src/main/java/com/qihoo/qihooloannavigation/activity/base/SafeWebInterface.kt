/*
 * Contract that supplies a host activity and a URL string.
 */
package com.qihoo.qihooloannavigation.activity.base

import android.app.Activity

interface SafeWebInterface {
    fun getHostActivity(): Activity
    fun getSafeUrl(): String
}
