package com.qihoo.qihooloannavigation.appScope

import io.reactivex.Observable

@Suppress("SpellCheckingInspection")
internal val primaryPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpV49mtdIP79dmz6TY6ghHBsczRG1p9Wnhc/rvK+vcYgaiwjj9EEvBUgh59ASCwgaXPNrqIRu4OYaqwBzNU8req0HAJrCba66F8aI4QcBlKxc0v0hoeYs7dSuNezArkTJn6iWSdx38x7AnpbHm+Vg/N2FfzxgXiL7KZamp5leYjQIDAQAB"

/**
 * Returned by MiaojieConfigsImpl.publicKey.
 */
@Suppress("SpellCheckingInspection")
internal val secondaryPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0gXqDS0UHfrX47hxY5U4Q1Bh3egTBSbwhU+Jin/pflwVIgigYVSID9FOZrV1oW2Bo5kgOhj/V1AYldHLYTcpTvTy6iYRny5a6lIhLzJy7uGadck/IAfWRK1OQSq+wNx2RjeIA9Yfz7tARt//bnldx+HyXxExa+PRi8fT5r/S6xwIDAQAB"

/**
 * Membership makes isExternalPackage false and adds the DKMJ and PKGNAME tags to the user agent.
 */
internal val packageWhitelist = listOf(
    "com.qihoo.miaojie",
    "com.loannavi.shenqixiaodai",
    "com.mg.diyixinyongdai",
    "com.dai.miaojie",
    "com.qihoo.billkeeper",
    "com.duowei.loan",
    "com.loan.assistant",
    "com.loan.keeper",
    "com.loan.tribe"
)

/**
 * Packages not listed get SHARE_INVALID in the user agent.
 */
internal val sharedPackages = listOf(
    "com.qihoo.miaojie",
    "com.qihoo.billkeeper",
    "com.loan.tribe")

/**
 * These packages default to "yellow" when no theme color is stored.
 */
internal val yellowThemePackages = listOf(
    "com.loan.tribe"
)

/**
 * The configs of one environment (see MiaojieConfigsImpl for what each member holds).
 */
interface MiaojieConfigs {
    val publicKey: String
    val sdkName: String
    val localH5Version: String
    val isDebugMode: Boolean
    val isExternalPackage: Boolean
    val isCurrentVersionFirstLaunch: Boolean
    val isApkUpgradeEnabled: Boolean
    val userAgentAppendix: String
    val appVersionName: String
    val appVersion: String
    val appId: String
    val baseUrl: String
    val channel: String
    val currentH5Version: String
    val devId: Observable<String>

    fun setCurrentH5Version(h5Version: String)
    fun markCurrentVersionLaunched()
    fun setApkUpgradeEnabled(open: Boolean)
    fun resetUserAgentAppendix()

    fun resourceKey(): String = "safe_web_statistic_url"
    fun isStatisticDisabled(): Boolean
    /** Default configs: the host supplies no vest configs (the library runs inside another app). */
    fun isDefault(): Boolean
}
