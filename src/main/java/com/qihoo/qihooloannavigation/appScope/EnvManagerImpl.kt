/*
 * Keeps one environment graph at a time: component() builds it lazily from currentEnvConfig, every
 * getter reads from it, and switchTo saves a new choice and drops it. Building and dropping take
 * the same lock, so a build racing a switch either finishes first and is then cleared, or starts
 * after and reads the new choice.
 */
package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate
import android.content.Context
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.network.service.CommonService
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.network.service.VestService
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import javax.inject.Inject

/**
 * The environment comes from the debug screen's choice when one was saved, else from the manifest
 * meta-data (MiaojieConst.envKey: "release" or debug). The env graph is built on first use, not
 * here: MiaojieConfigsImpl's own dependencies ask for this manager while it is being made.
 */
@MiaojieCoreAppScope
class EnvManagerImpl @Inject constructor(
    context: Context,
    private val subComponentBuilder: EnvSubComponent.Builder
) : EnvManager {
    /**
     * Held as the application context, so this app-scoped object keeps no activity alive.
     */
    private val context = context.applicationContext

    @Volatile
    private var envComponent: EnvSubComponent? = null

    /**
     * Double-checked: the volatile read skips the lock once built; the second check under the lock
     * keeps two racing threads from building two graphs.
     */
    private fun component(): EnvSubComponent = envComponent ?: synchronized(this) {
        envComponent ?: subComponentBuilder.config(currentEnvConfig()).build().also { envComponent = it }
    }

    private fun prefs() = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private fun currentEnvConfig(): EnvConfig {
        val appId = MetaDataHelper.getMetaData(context, MiaojieConst.appIdKey, "")
        // A saved choice wins; otherwise the meta-data value "release", also the fallback passed
        // to getMetaData, picks release and any other value the default environment.
        val env = prefs().getString(PREF_KEY_ENV, null)
            ?: if (MetaDataHelper.getMetaData(context, MiaojieConst.envKey, "release") == "release") ENV_RELEASE
            else ENV_DEFAULT
        return when (env) {
            ENV_DEFAULT -> EnvConfig(appId, DEFAULT_BASE_URL)
            ENV_RELEASE -> EnvConfig(appId, RELEASE_BASE_URL)
            // A delegate is host[:port] or a full URL; it stands where the default host and path do.
            else -> EnvConfig(appId, (if (env.contains("://")) env else "http://$env").trimEnd('/') + "/")
        }
    }

    /** Saves the choice and drops the env graph; the next use builds it on the new base URL. */
    private fun switchTo(env: String) {
        synchronized(this) {
            // apply() updates the in-memory preferences at once, so the next build already reads
            // the new choice.
            prefs().edit().putString(PREF_KEY_ENV, env).apply()
            // Services handed out earlier stay on the old graph; each getter calls component()
            // again, so later calls get the new one.
            envComponent = null
        }
    }

    override fun getConfigs(): MiaojieConfigs = component().getConfigs()

    override fun getVestStateHelper(): ShadowVestStateHelper = component().getVestStateHelper()

    override fun getResourceService(): ResourceService = component().getResourceService()

    override fun getCommonService(): CommonService = component().getCommonService()

    override fun getWebViewService(): WebViewService = component().getWebViewService()

    override fun getVestService(): VestService = component().getVestService()

    override fun getH5RequestDelegate(): H5RequestDelegate = component().getH5RequestDelegate()

    override fun useDefaultEnv() = switchTo(ENV_DEFAULT)

    override fun useReleaseEnv() = switchTo(ENV_RELEASE)

    override fun switch2Delegate(host: String) = switchTo(host)

    companion object {
        const val DEFAULT_BASE_URL = "http://debug.example/xdmapi/"
        const val RELEASE_BASE_URL = "https://release.example/"
        private const val ENV_DEFAULT = "default"
        private const val ENV_RELEASE = "release"
        private const val PREF_NAME = "com_qihoo_miaojie_pref_name_env"
        private const val PREF_KEY_ENV = "pref_key_current_env"
    }
}
