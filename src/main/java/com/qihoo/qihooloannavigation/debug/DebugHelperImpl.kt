/*
 * Two independent paths: updateH5ByUrl downloads, installs and reloads an H5 package, gated on
 * debug mode; the delegate values are plain strings in a separate preference file, read back
 * through getDebugValue and getDebugHost.
 */
package com.qihoo.qihooloannavigation.debug

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.H5UpgradeInfo
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The debug screen's settings: the request delegate (the host that stands in for the given URL
 * prefixes, for the pages' requests and the delegate environment) and loading an H5 package from a
 * URL. Both work only in the debug environment.
 */
@MiaojieCoreAppScope
class DebugHelperImpl @Inject constructor() : DebugHelper {
    @Inject
    lateinit var prefHelper: PrefHelper

    @Inject
    lateinit var miaojieWebNavigator: MiaojieWebNavigator

    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var envManager: EnvManager

    /**
     * Downloads the package at the URL (its version is the 14-digit number in it), installs it and
     * reloads the home page; emits false outside the debug environment or without a version.
     */
    override fun updateH5ByUrl(activity: Activity, url: String): Observable<Boolean> {
        // The first run of 14 digits is the version: "pkg_12345678901234.zip" gives
        // "12345678901234", a 15-digit run gives its first 14, and no such run means no version.
        val version = Regex("\\d{14}").find(url)?.value
        if (!envManager.configs.isDebugMode || version == null) {
            return Observable.just(false)
        }
        // The download emits the version and zip, which installZip turns into the Boolean this
        // method emits.
        return h5ResManager.downloadH5ResVersion2Zip(H5UpgradeInfo(url, version), null)
            .flatMap { (v, zip) -> h5ResManager.installZip(zip, v) }
            .doOnNext { installed ->
                if (installed) {
                    envManager.configs.resetUserAgentAppendix()
                    // doOnNext runs on whichever thread emits, so the reload is posted to the
                    // activity's UI thread.
                    activity.runOnUiThread { miaojieWebNavigator.reload() }
                }
            }
    }

    override fun getDebugValue(key: String): String = prefHelper.getString(key, "", PREF_NAME)

    /** A blank delegateHost clears the delegate. */
    override fun applyDebugSettings(urls: List<String>, delegateHost: String) {
        prefHelper.putString(KEY_DELEGATE_HOST, delegateHost, PREF_NAME)
        // The URL prefixes are stored comma-joined, so ["a", "b"] becomes "a,b"; a blank host
        // stores no prefixes either.
        prefHelper.putString(KEY_DELEGATE_URLS, if (delegateHost.isBlank()) "" else urls.joinToString(","), PREF_NAME)
    }

    override fun resetDebugState() = applyDebugSettings(emptyList(), "")

    /**
     * Null, not an empty string, when no host is set.
     */
    override fun getDebugHost(): String? = getDebugValue(KEY_DELEGATE_HOST).takeIf { it.isNotBlank() }

    companion object {
        private const val PREF_NAME = "com_qihoo_miaojie_pref_name_debug_settings"
        const val KEY_DELEGATE_HOST = "pref_key_delegate_host"
        const val KEY_DELEGATE_URLS = "pref_key_delegate_urls"
    }
}
