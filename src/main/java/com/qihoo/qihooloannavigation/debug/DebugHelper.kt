/*
 * Declares debug operations: reloading H5 from a URL, reading debug values, applying URL lists
 * through a delegate host, resetting state.
 */
package com.qihoo.qihooloannavigation.debug

import android.app.Activity

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

import io.reactivex.Observable

@MiaojieCoreAppScope
interface DebugHelper {
    fun updateH5ByUrl(activity: Activity, url: String): Observable<Boolean>
    fun getDebugValue(key: String): String
    fun applyDebugSettings(urls: List<String>, delegateHost: String)
    fun resetDebugState()
    fun getDebugHost() : String?
}
