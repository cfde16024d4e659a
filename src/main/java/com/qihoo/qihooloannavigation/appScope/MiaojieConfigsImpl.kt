/*
 * Supplies the environment configs the library reads at run time by combining the host's manifest
 * meta-data, the host Application's optional ISdkConfigs, the injected vest, channel, logger and
 * env objects, and one private SharedPreferences file. Most values are computed on each read.
 * userAgentAppendix, currentH5Version, devId and the SDK configs are cached in fields once
 * resolved, and the user agent is rebuilt only after resetUserAgentAppendix clears its cache.
 * Setters write to the same preferences file the getters fall back to, so the H5 version, device
 * id, first-launch flag and debug upgrade switch survive process restarts. Field injection must
 * finish before any getter that touches an injected object is used.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.sdkInterface.EmptySdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher
import com.qihoo.qihooloannavigation.sdkInterface.SdkConfigHolder
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import io.reactivex.Observable
import javax.inject.Inject

/**
 * There is one instance per EnvScope component, and the lateinit fields are injected only after
 * the constructor has run.
 */
@EnvScope
class MiaojieConfigsImpl @Inject constructor(context: Context) : MiaojieConfigs {
    /**
     * Every key below is stored in this single preferences file through the Pref helpers near the
     * end of the class.
     */
    private val prefNameDebugConfigs = "com_qihoo_miaojie_debug_pref_name_debug_configs"
    private val prefKeyOpenApkUpgrade = "pref_key_open_apk_upgrade"
    private val prefKeyPrefixFirstLaunch =
        "pref_key_prefix_is_current_version_launch_for_the_first_time"
    private val prefKeyCurrentH5Version = "pref_key_current_h5_version"
    private val prefKeyDeviceId = "pref_key_device_id"

    /**
     * Holding the application context keeps this config object from retaining an Activity.
     */
    private val mContext: Context = context.applicationContext
    /**
     * This snapshot of isDebugMode is taken at construction, and isDebugEnabled reports DEV only
     * while both this snapshot and the live value are true.
     */
    private val mDebugMode = isDebugMode

    /**
     * A null value in either cache means it is not yet computed; userAgentAppendix and
     * currentH5Version fill them on first read.
     */
    private var _userAgentAppendix: String? = null
    private var _currentLocalH5Version: String? = null

    /**
     * devId stores only non-blank ids here.
     */
    private var _devId: String? = null

    @Inject
    lateinit var infoHelper: DeviceInfoHelper

    @Inject
    lateinit var statisticLogger: IStatisticLogger

    @Inject
    lateinit var envConfig: EnvConfig

    @Inject
    lateinit var channelMarker: IChannelMarker

    @Inject
    lateinit var vestConfigs: IVestConfigs

    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var vestHelper: MiaojieVestHelper

    @Inject
    lateinit var msaIdSupplierResultFetcher: MSAIdSupplierResultFetcher

    @Inject
    lateinit var prefHelper: PrefHelper

    /**
     * The versionName is read once at construction and feeds both the per-version first-launch key
     * and appVersion.
     */
    private val mAppVersionName: String =
        mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName

    ///////////////////////////////////////////////////////////////////////////
    // Local vars
    ///////////////////////////////////////////////////////////////////////////
    private var _sdkConfigs: ISdkConfigs? = null
    /**
     * The result is resolved once and cached. A host Application that implements
     * ILoanNaviHostMethodProvider supplies the method holder, and only a holder that is also a
     * SdkConfigHolder yields real configs. Every other case gets EmptySdkConfigs, which callers
     * detect as IEmptyMethod.
     */
    private fun getSdkConfig(): ISdkConfigs {
        if (_sdkConfigs == null) {
            val app = mContext.applicationContext as Application
            val methodHolder = if (app is ILoanNaviHostMethodProvider) {
                app.provideHostMethodHolder()
            } else {
                object : ILoanNaviHostMethodHolder {}
            }

            _sdkConfigs = if (methodHolder is SdkConfigHolder) {
                methodHolder.sdkConfigs()
            } else {
                EmptySdkConfigs()
            }
        }

        return _sdkConfigs ?: throw IllegalStateException("_sdkConfig is set to null by another thread!")
    }

    ///////////////////////////////////////////////////////////////////////////
    // Effective vars
    ///////////////////////////////////////////////////////////////////////////
    override val publicKey: String
        get() = secondaryPublicKey

    override fun setCurrentH5Version(h5Version: String) {
        _currentLocalH5Version = h5Version

        // Persisted so currentH5Version survives process restarts.
        putPrefString(prefKeyCurrentH5Version, h5Version)
    }

    override val sdkName: String
        get() = "miaojie"


    override val localH5Version: String
        get() {
            // Uses the first asset named like "<a>_h5_<b>_<14 digits>.zip"; "-1" is returned when
            // the folder is missing or empty, nothing matches, or no 14-digit run is found.
            val matchedFile = mContext.assets.list("miaojie_local_resource")
                ?.firstOrNull { fileName -> "(.+)_h5_(.+)_\\d{14}.zip".toRegex().containsMatchIn(fileName) }

            // find takes the first 14-digit run in the name, so "x_h5_y_12345678901234.zip" gives
            // "12345678901234"; with no matched file the empty string yields null and then "-1".
            return "\\d{14}".toRegex().find(matchedFile ?: "")?.groups?.firstOrNull()?.value
                ?: "-1"
        }

    /**
     * The host's isDebug() is preferred; otherwise only a manifest env value of exactly "debug"
     * counts, and a missing key reads as "release".
     */
    override val isDebugMode: Boolean
        get() = if (getSdkConfig() !is IEmptyMethod) {
            getSdkConfig().isDebug()
        } else {
            // fall back to manifest meta-data if the host hasn't implemented ISdkConfigs.
            getMetaDataString(MiaojieConst.envKey, "release") == "debug"
        }

    /**
     * This is true for every package outside packageWhitelist. Such hosts report appVersion
     * "3.1.1" and get a channel tag from buildChannelName.
     */
    override val isExternalPackage: Boolean
        get() = mContext.packageName !in packageWhitelist

    private val isDebugEnabled: Boolean
        get() = if (!isDebugMode) false else mDebugMode

    private val isInternalPackage: Boolean
        get() = mContext.packageName in packageWhitelist

    override val isCurrentVersionFirstLaunch: Boolean
        get() {
            // The key has a literal trailing "}" and must stay identical to the one in markCurrentVersionLaunched.
            // It is scoped per app version, so a new versionName starts again at true.
            return getPrefBoolean("${prefKeyPrefixFirstLaunch}_${appVersionName}}", true)
        }

    /**
     * Manifest switch off always gives false; release always gives true; only debug builds consult
     * the pref written by setApkUpgradeEnabled.
     */
    override val isApkUpgradeEnabled: Boolean
        get() {
            if (!getMetaDataBoolean(MiaojieConst.apkUpgradeEnableKey, true)) {
                return false
            }

            if (!isDebugMode) {
                return true
            }

            return getPrefBoolean(prefKeyOpenApkUpgrade, true)
        }

    override val userAgentAppendix: String
        get() = _userAgentAppendix ?: run {
            // The vest appendix is used only when the vest configs are real, the appendix is
            // non-blank, and the H5 bundle in use is either the one shipped in assets or
            // unrecorded ("-1"). For example, a current version of "-1" with a non-blank appendix
            // returns that appendix, while a downloaded version that differs from the asset one
            // falls back to buildUserAgent.
            _userAgentAppendix = when{
                vestConfigs !is IEmptyMethod &&
                        vestConfigs.uaAppendix().isNotBlank() &&
                        (currentH5Version == localH5Version ||
                        currentH5Version == "-1") -> vestConfigs.uaAppendix()
                else -> buildUserAgent()
            }

            _userAgentAppendix
        } ?: throw AssertionError("_userAgentAppendix is set to null by another thread!")

    override val appVersionName: String
        get() = mAppVersionName

    /**
     * External hosts report the fixed "3.1.1", which matches the PDLApp tag in buildUserAgent;
     * whitelisted apps report their own versionName.
     */
    override val appVersion: String
        get() = if (isExternalPackage) "3.1.1" else appVersionName

    override val appId: String
        get() = envConfig.appId

    override val baseUrl: String
        get() = envConfig.baseUrl

    /**
     * A placeholder IEmptyMethod marker yields an empty channel and is never asked for one.
     */
    override val channel: String
        get() = channelMarker.let { if (it is IEmptyMethod) "" else it.channel }

    override val currentH5Version: String
        get() = _currentLocalH5Version ?: run {
            // Falls back to the value persisted by setCurrentH5Version, or "-1" if none was saved.
            _currentLocalH5Version = getPrefString(prefKeyCurrentH5Version, "-1")

            _currentLocalH5Version
        } ?: throw AssertionError("_currentLocalH5Version is set to null by another thread!")

    // Cached id first, then the persisted one, then MSA UDID, device id or m2 as fallbacks.
    override val devId: Observable<String>
        get() = _devId?.takeIf { it.isNotBlank() }?.let { Observable.just(it) }
            ?: getPrefString(prefKeyDeviceId, "").takeIf {
                // A non-blank persisted id is also copied into _devId, so later reads skip the
                // preferences lookup.
                if (it.isNotBlank()) {
                    _devId = it
                    return@takeIf true
                } else {
                    return@takeIf false
                }
            }?.let { Observable.just(it) }
            ?: msaIdSupplierResultFetcher.msaIdSupplierResult()
                .onErrorReturn {
                    // Any error from the MSA fetch becomes an all-empty, unsupported result, so
                    // the chain goes on to the device-id and m2 fallbacks instead of failing the
                    // Observable.
                    object : MSAIdSupplierResult {
                        override fun getAAID(): String = ""

                        override fun getOAID(): String = ""

                        override fun getUDID(): String = ""

                        override fun getVAID(): String = ""

                        override fun isSupported(): Boolean = false

                    }
                }
                .toObservable()
                .map { result -> result.getUDID() ?: "" }
                .map { msaId ->
                    if (msaId.isNotBlank()) msaId
                    else {
                        // This is reached only when the MSA UDID is blank. m2() from the statistic
                        // logger is the last resort, and a placeholder logger gives an empty id.
                        val deviceId = infoHelper.getDeviceId()
                        if (deviceId.isNotBlank()) deviceId
                        else if (statisticLogger is IEmptyMethod) ""
                        else statisticLogger.m2()
                    }
                }
                .doOnNext { id ->
                    if (id.isNotBlank()) {
                        // Only non-blank ids are cached and persisted, so an empty result is
                        // looked up again through the MSA fetch on the next read.
                        _devId = id
                        putPrefString(prefKeyDeviceId, id)
                    }
                }

    override fun markCurrentVersionLaunched() {
        // Turns isCurrentVersionFirstLaunch off only for the current app version.
        putPrefBoolean("${prefKeyPrefixFirstLaunch}_${appVersionName}}", false)
    }

    // region Meta-data
    private fun getMetaDataString(key: String, def: String): String {
        // This reads the host manifest's application meta-data; a missing bundle or key returns
        // def.
        return mContext.packageManager.getApplicationInfo(
            mContext.packageName, PackageManager.GET_META_DATA
        ).metaData?.getString(key) ?: def
    }

    /**
     * def is returned both when the key is absent and, through the elvis, when the meta-data
     * Bundle is null.
     */
    private fun getMetaDataBoolean(key: String, def: Boolean): Boolean {
        return mContext.packageManager.getApplicationInfo(
            mContext.packageName, PackageManager.GET_META_DATA
        ).metaData?.getBoolean(key, def) ?: def
    }
    // endregion Meta-data

    // region Pref stuffs
    private fun putPrefString(key: String, value: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        mContext.getSharedPreferences(prefNameDebugConfigs, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    private fun putPrefBoolean(key: String, value: Boolean) {
        mContext.getSharedPreferences(prefNameDebugConfigs, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(key, value)
            .apply()
    }

    private fun getPrefString(key: String, def: String): String {
        return mContext.getSharedPreferences(prefNameDebugConfigs, Context.MODE_PRIVATE)
            .getString(key, def) ?: def
    }

    private fun getPrefBoolean(key: String, def: Boolean): Boolean {
        return mContext.getSharedPreferences(prefNameDebugConfigs, Context.MODE_PRIVATE)
            .getBoolean(key, def)
    }
    // endregion Pref stuffs

    private fun buildUserAgent(): String {
        // Blank parts are dropped and the rest is joined with a leading space. A release,
        // non-whitelisted, non-shared, real-vest host with manifest channel "c" gives " WebView
        // PDLApp_3.1.1 PDLH5ENV_PRD PDLSDK_c SHARE_INVALID".
        val env = "PDLH5ENV_${if (isDebugEnabled) "DEV" else "PRD"}"
        val channelName = buildChannelName()
        // DKMJ and PKGNAME appear only for whitelisted packages, SHARE_INVALID appears for any
        // package outside sharedPackages, and REAL_INVALID appears when vestHelper reports a
        // non-real vest.
        val devTag = if (isInternalPackage) "DKMJ" else ""
        val invalidTag = if (mContext.packageName in sharedPackages) "" else "SHARE_INVALID"
        val packageName = if (isInternalPackage) "PKGNAME_${mContext.packageName}" else ""
        val realVestTag = if (vestHelper.isRealVest()) "" else "REAL_INVALID"
        return listOf(
            "WebView PDLApp_3.1.1", env, channelName, devTag, invalidTag, packageName, realVestTag
        ).filter(String::isNotBlank).joinToString(" ", prefix = " ")
    }

    private fun buildChannelName(): String {
        // Whitelisted packages get no channel tag at all.
        return if (isExternalPackage) {
            val savedChannel = getMetaDataString(MiaojieConst.channelKey, "")
            if (!TextUtils.isEmpty(savedChannel)) {
                "PDLSDK_$savedChannel"
            } else {
                // Without a channel in the manifest the host must supply a real ISdkConfigs; otherwise
                // check() throws IllegalStateException.
                check(getSdkConfig() !is IEmptyMethod) { "channel must be set in sdk! pkg: ${mContext.packageName}" }
                "PDLSDK_${getSdkConfig().channel()}"
            }

        } else ""
    }

    /**
     * This value is read back only by isApkUpgradeEnabled in debug builds; release builds and
     * manifest-disabled hosts ignore it.
     */
    override fun setApkUpgradeEnabled(open: Boolean) {
        putPrefBoolean(prefKeyOpenApkUpgrade, open)
    }

    /** Statistics need the host's statistic tool. */
    override fun isStatisticDisabled(): Boolean = statisticLogger is IEmptyMethod

    /**
     * This is true when the injected vest configs are the IEmptyMethod placeholder, which also
     * keeps userAgentAppendix from using a vest appendix.
     */
    override fun isDefault(): Boolean = vestConfigs is IEmptyMethod

    override fun resetUserAgentAppendix() {
        // Clears only the userAgentAppendix cache, so the next read recomputes it.
        _userAgentAppendix = null
    }

}
