package com.qihoo.qihooloannavigation.utils.upgrade

import android.app.Activity
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.tcutils.Data
import io.reactivex.Observable
import java.io.File

/**
 * An APK newer than the running one; downloadUrl is empty when there is none.
 */
data class ApkUpgradeInfo(val downloadUrl: String, val version: String) : Data {
    val isUpgradeEnable: Boolean
        get() = downloadUrl.isNotEmpty()
}

interface ApkDownloadHelper {
    /** Asks the server for a newer APK (none when APK upgrade is switched off). */
    fun checkApkUpgrade(): Observable<ApkUpgradeInfo>

    /**
     * Downloads the APK (storage permission first), progress in percent (-1 when unknown), then
     * opens the system installer on it.
     */
    fun downloadAndInstall(activity: Activity, info: ApkUpgradeInfo, progressListener: ProgressListener?): Observable<File>
}
