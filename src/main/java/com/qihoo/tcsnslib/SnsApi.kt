/*
 * Builds the share SDK clients for Weibo, WeChat and Tencent QQ, taking each app ID from the host
 * application's manifest meta-data. Meta-data lookups go through a per-key cache. The WeChat and
 * Tencent clients are kept after the first call and reused, while a new Weibo client is built on
 * every call.
 */
package com.qihoo.tcsnslib

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.sina.weibo.sdk.api.share.IWeiboShareAPI
import com.sina.weibo.sdk.api.share.WeiboShareSDK
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

object SnsApi {

    private var tencentApi: Tencent? = null
    private var wxApi: IWXAPI? = null
    private val metaDataCache = HashMap<String, String>()

    private fun readMetaData(context: Context, metaName: String, defValue: String): String {
        // The manifest is read again whenever the cached entry is absent or blank, so a blank
        // value is looked up on each call; a key missing from the manifest falls back to defValue.
        if (metaDataCache[metaName]?.isBlank() != false) {
            metaDataCache[metaName] = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(metaName)
        }
        return metaDataCache[metaName] ?: defValue
    }

    /**
     * 微博
     */
    fun createWeiboApi(activity: Activity): IWeiboShareAPI {
        val appId = readMetaData(activity, "com.qihoo.miaojie.vest.appidweibo", "")
        // Not cached: each call returns a fresh client built with the trimmed app ID.
        return WeiboShareSDK.createWeiboAPI(activity, appId.trim())
    }

    /**
     * 微信
     */
    fun createWxApi(context: Context): IWXAPI {
        if (wxApi == null) {
            val appId = readMetaData(context, "com.qihoo.miaojie.vest.appidwx", "")
            // Built once with the application context and then registered with the same app ID, so
            // later calls return this instance even if given another context.
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
            wxApi?.registerApp(appId)
        }
        return wxApi!!
    }

    /**
     * 腾讯
     */
    fun createTencentApi(context: Context): Tencent {
        if (tencentApi == null) {
            val appId = readMetaData(context.applicationContext, "com.qihoo.miaojie.vest.appidtencent", "")
            // Created once; later calls ignore their context argument and return this instance.
            tencentApi = Tencent.createInstance(appId.trim(), context)
        }
        return tencentApi!!
    }
}
