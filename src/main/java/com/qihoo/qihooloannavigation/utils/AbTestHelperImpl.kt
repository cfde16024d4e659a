package com.qihoo.qihooloannavigation.utils

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import io.reactivex.Observable
import javax.inject.Inject

@MiaojieCoreAppScope
class AbTestHelperImpl @Inject constructor() : AbTestHelper {
    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var prefHelper: PrefHelper

    override fun getHomeUrl(): String = prefHelper.getString(KEY_HOME_URL, MiaojieConst.indexPage)

    /** An answer without a home page keeps the stored one. */
    override fun refreshAbTest(): Observable<String> {
        val configs = envManager.configs
        return configs.devId.take(1).flatMap { deviceId ->
            envManager.commonService.getAbTest(configs.appVersion, configs.currentH5Version, configs.appId,
                deviceId, POS_HOME, configs.sdkName, context.packageName)
        }.map { answer ->
            val homeUrl = (answer["data"] as? Map<*, *>)?.get("home_url") as? String
            if (answer["errno"] == "0" && !homeUrl.isNullOrBlank()) {
                prefHelper.putString(KEY_HOME_URL, homeUrl)
            }
            getHomeUrl()
        }
    }

    companion object {
        private const val KEY_HOME_URL = "pref_key_ab_test_home_url"
        private const val POS_HOME = "home"
    }
}
