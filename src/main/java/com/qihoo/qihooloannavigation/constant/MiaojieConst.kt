package com.qihoo.qihooloannavigation.constant

/**
 * These strings are looked up at runtime, so a typo yields no value instead of a compile error.
 */
object MiaojieConst {

    // for framework
    val indexPage: String = "index.html"
    /**
     * Changing these names changes the names the interfaces are registered under.
     */
    val loanNaviInterfaceName = "LoanNaviInterface"
    val safeInterfaceName = "LoanNaviSafeInterface"
    /**
     * Must equal the authority declared for the file provider in the manifest, or URIs built with
     * it cannot be resolved.
     */
    val fileProviderAuthority: String = "com.qihoo.miaojie.file.content.provider.authority"
    private val amapApiKey: String = "com.amap.api.v2.apikey"
    // environment key in meta data
    val envKey: String = "com.qihoo.miaojie.vest.env"
    private val isFromPushKey: String = "com.qihoo.miaojie.vest.params_key_is_from_push"

    val pushArrivedAction: String = "com.qihoo.miaojie.push.arrived"
    // signature permission (manifest) that the push-arrived broadcast's sender and receiver both need
    val pushArrivedPermission: String = "com.qihoo.miaojie.permission.PUSH_ARRIVED"

    // 苗姐App的app id
    val appIdKey: String = "com.loannavi.api.appid"
    // 魔蝎 api key
    private val moxieApiKey: String = "com.qihoo.miaojie.vest.param_key_moxie_api_key"
    // shadow asset H5版本号key
    private val h5VersionKey: String = "com.qihoo.miaojie.shadowAsset.H5version"


    // push 相关的 meta data key
    val pushUrlKey = "com.qihoo.miaojie_push_param_key_url"
    val pushDescriptionKey = "com.qihoo.miaojie_push_param_key_description"
    val pushJustPassFrontKey = "com.qihoo.miaojie_push_param_just_pass_front"
    val pushRawMessageKey: String = "com.qihoo.miaojie_push_param_key_raw_message"


    // upgrade 相关的meta data
    val apkUpgradeEnableKey: String = "com.qihoo.miaojie.apk.upgrade.enable"
    private val h5UpgradeEnableKey: String = "com.qihoo.miaojie.h5.upgrade.enable"

    // 渠道相关的meta data
    val channelKey: String = "com.qihoo.miaojie.sdk.channel"
}
