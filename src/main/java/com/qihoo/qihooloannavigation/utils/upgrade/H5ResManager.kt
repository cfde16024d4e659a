package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.qihooloannavigation.utils.ProgressListener
import io.reactivex.Observable
import java.io.File

/**
 * The H5 package: where it lives, its version, the upgrade check, download and install.
 */
interface H5ResManager {
    /** The newest package the server offers, whatever the installed version. */
    fun getUpgradeInfo(): Observable<H5UpgradeInfo>

    /** The package newer than the installed one, if the server has one. */
    fun checkUpgrade(): Observable<H5UpgradeInfo>

    /** Downloads the package; emits (version, zip file). Progress in percent, -1 when unknown. */
    fun downloadH5ResVersion2Zip(h5UpgradeInfo: H5UpgradeInfo, progressListener: ProgressListener?): Observable<Pair<String, File>>

    fun installZip(zipH5: File, version: String): Observable<Boolean>

    /** A page path without a scheme becomes a file:// URL under the web root. */
    fun resolveUrl(url: String): String

    fun isNewerVersion(version: String): Boolean

    /** Installs the package built into the app's assets. */
    fun installAssetH5(): Observable<Boolean>

    fun getAssetVersion(): String

    fun getWebRoot(): String
}
