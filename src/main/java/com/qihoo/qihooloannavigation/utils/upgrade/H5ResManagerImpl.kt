/*
 * Keeps the app's local H5 web bundle current by asking the resource service for upgrade info,
 * downloading the zip into a cache directory, unzipping it into the web root from
 * LocalH5StorageHelper, recording the installed version and applying a theme color from the
 * bundle's app_config.json. Each step returns an Observable, so callers chain getUpgradeInfo or
 * checkUpgrade, then downloadH5ResVersion2Zip, then installZip, while installAssetH5 sends the
 * bundled asset zip through the same install path. The stored version in envManager's config is
 * shared state: installs write it, and checkUpgrade and isNewerVersion read it.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.network.download.DownloadHelper
import com.qihoo.qihooloannavigation.network.download.DownloadListener
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.utils.ZipHelper
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.InputStream
import javax.inject.Inject

@MiaojieCoreAppScope
class H5ResManagerImpl @Inject constructor() : H5ResManager
{
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var localH5Helper: LocalH5StorageHelper

    // Lazy so that context is read only after injection has filled it; building the path in an
    // initializer would touch an uninitialized lateinit.
    private val h5DownloadCachePath by lazy {
        FileUtils.getStorageDirPath(context, "download") + File.separator + "h5Resource"
    }

    val currentVersion: String
        get() = envManager.miaojieConfig.currentH5Version

    private fun installZipH5(stream: InputStream, version: String): Observable<Boolean>
    {
        // Unzipping runs before saveVersion in the same chain, so if extraction throws, the error
        // ends the stream and the stored version is left unchanged.
        return Observable.just(stream).doOnNext {
            // 解压缩资源文件到指定的目录下。
            ZipHelper.unzip(it, localH5Helper.webRoot)
        }.doOnNext {
            // 更新本地的版本号。
            saveVersion(version)

            // 更新主题颜色。
            run {
                val appConfigFilePath = getWebRoot() + "/app_config.json"
                val appConfigFile = File(appConfigFilePath)
                if (appConfigFile.exists())
                {
                    val configFileContent = FileUtils.readStringFromFile(appConfigFilePath)
                    // The theme key is optional, and an empty result leaves the current theme
                    // color untouched.
                    val mainColor = MoshiHelper.extractString(configFileContent, "", "theme")
                    if (!TextUtils.isEmpty(mainColor))
                        MiaojieThemeConfig.setThemeColor(mainColor, context)
                }
            }
        }.map { _ -> true }
    }

    private fun checkH5UpgradeInfoOnVersion(nowVersion: String): Observable<H5UpgradeInfo>
    {
        return envManager.miaojieConfig.devId
                .flatMap {
                    envManager.resourceService.checkH5Upgrade(
                        envManager.miaojieConfig.appId,
                        nowVersion,
                        envManager.miaojieConfig.channel,
                        it,
                        envManager.miaojieConfig.appVersion,
                        context.packageName
                    )
                }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    val downloadUrl = MoshiHelper.extractString(it, "", "data", "download_url")
                    val version = MoshiHelper.extractString(it, "", "data", "version")
                    Observable.just(H5UpgradeInfo(downloadUrl, version))
                }
    }

    private fun saveVersion(version: String)
    {
        envManager.miaojieConfig.setCurrentH5Version(version)
    }

    override fun getUpgradeInfo(): Observable<H5UpgradeInfo>
    {
        // Sends -1 instead of the stored version, unlike checkUpgrade, so this query does not
        // depend on what is installed.
        return checkH5UpgradeInfoOnVersion("-1")
    }

    override fun downloadH5ResVersion2Zip(
            h5UpgradeInfo: H5UpgradeInfo,
            progressListener: ProgressListener?
    ): Observable<Pair<String, File>>
    {
        // Throws IllegalStateException at call time, before any Observable exists, when the URL or
        // version is null or empty; isUpgradeEnable on the same info tells callers this in
        // advance.
        check(!h5UpgradeInfo.downloadUrl.isNullOrEmpty() && !h5UpgradeInfo.version.isNullOrEmpty()) { "cannot download h5 with invalid H5UpgradeInfo!" }

        val url = h5UpgradeInfo.downloadUrl!!
        val version = h5UpgradeInfo.version!!
        return Observable
            .just(url)
            .subscribeOn(Schedulers.io())
            .flatMap {
                DownloadHelper.create(object: DownloadListener
                {
                    override fun onProgress(downloadSize: Long, totalSize: Long)
                    {
                        // A total of -1 is passed on as -1; otherwise 512 of 2048 bytes gives 25.
                        val progressPercentage = if (totalSize == -1L) -1 else (downloadSize * 1.0 / (totalSize * 1.0) * 100).toInt()
                        progressListener?.onProgress(progressPercentage)
                    }
                })
                    .download(it, h5DownloadCachePath)
            }
            .map { file -> version to file }
    }

    override fun installZip(zipH5: File, version: String): Observable<Boolean>
    {
        return installZipH5(zipH5.inputStream(), version)
    }

    override fun resolveUrl(url: String): String
    {
        // 如果是以 http 或者 https 开头的，即走网络访问，否则走 file scheme 应用内加载。
        val uri = Uri.parse(url)
        return if (uri.scheme.isNullOrBlank()) // 应用内资源，强制走 file scheme。
            "file://" + localH5Helper.webRoot + "/" + url
        else // web 资源或者 https 或者定制的 scheme，按照 url 本身。
            url
    }

    override fun checkUpgrade(): Observable<H5UpgradeInfo>
    {
        return checkH5UpgradeInfoOnVersion(envManager.miaojieConfig.currentH5Version)
    }

    override fun isNewerVersion(version: String): Boolean
    {
        return try
        {
            // Compares as numbers, so 15 is newer than 9; any non-numeric version, including an
            // empty stored one, yields false.
            version.toLong() > currentVersion.toLong()
        }
        catch (e: Exception)
        {
            false
        }
    }

    override fun installAssetH5(): Observable<Boolean>
    {
        // The asset stream is opened eagerly here, so a missing asset throws on this call rather
        // than through the Observable.
        val h5Stream = context.assets.open(localH5Helper.assetH5Path)
        return installZipH5(h5Stream, localH5Helper.assetVersion)
    }

    override fun getAssetVersion(): String
    {
        return localH5Helper.assetVersion
    }

    override fun getWebRoot(): String
    {
        return localH5Helper.webRoot
    }
}
