package com.qihoo.qihooloannavigation.utils

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.network.download.DownloadHelper
import com.qihoo.qihooloannavigation.network.download.DownloadListener
import com.qihoo.tcutils.decodeJson
import com.qihoo.tcutils.encodeJson
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

/**
 * The advert and its image are stored for the next start, so the splash never waits on the network.
 * An advert whose adv_type is "once" is shown a single time.
 */
@MiaojieCoreAppScope
class SplashHelperImpl @Inject constructor() : SplashHelper {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var envManager: EnvManager

    private val prefs get() = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private val imageFile get() = File(context.cacheDir, "splash/ad_image")

    override fun getSplashInfo(): SplashInfo? = prefs.getString(KEY_INFO, null)?.decodeJson<SplashInfo>()

    override fun hasAd(): Boolean {
        val info = getSplashInfo() ?: return false
        return imageFile.exists() && !(info.adv_type == ONCE && prefs.getBoolean(KEY_SHOWN, false))
    }

    override fun getAdImage(): Any? = imageFile.takeIf { it.exists() }

    override fun onAdShown() {
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
    }

    /** A tapped advert has been seen as well. */
    override fun onAdClicked() = onAdShown()

    override fun refreshSplashInfo(): Observable<Boolean> {
        val configs = envManager.configs
        return envManager.commonService
            .getSplashScreen(configs.appVersion, configs.currentH5Version, configs.appId, context.packageName)
            .flatMap { response ->
                val info = if (response.success()) response.data?.firstOrNull { !it.img_url.isNullOrBlank() } else null
                when {
                    // No advert now: the stored one is dropped.
                    info == null -> Observable.just(false).doOnNext { save(null) }
                    info == getSplashInfo() && imageFile.exists() -> Observable.just(true)
                    else -> DownloadHelper.create(object : DownloadListener {
                        override fun onProgress(downloadSize: Long, totalSize: Long) {}
                    }).download(info.img_url!!, imageFile.absolutePath).map { save(info); true }
                }
            }
    }

    /** A new advert starts unseen. */
    private fun save(info: SplashInfo?) {
        prefs.edit().putString(KEY_INFO, info?.encodeJson()).putBoolean(KEY_SHOWN, false).apply()
    }

    companion object {
        private const val PREF_NAME = "com_qihoo_miaojie_pref_name_splash"
        private const val KEY_INFO = "pref_key_splash_info"
        private const val KEY_SHOWN = "pref_key_splash_shown"
        private const val ONCE = "once"
    }
}
