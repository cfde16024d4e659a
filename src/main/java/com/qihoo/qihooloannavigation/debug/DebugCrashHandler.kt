/*
 * Installs a process-wide uncaught-exception handler that turns a crash into a text report and
 * then ends the process. installCrashHandler creates the handler and sets it as the default,
 * replacing any earlier default handler without keeping it. When constructed, the handler gathers
 * package and device fields into a map on a computation thread. When a crash arrives, it joins a
 * timestamp, that map and the full cause chain into one report. The report goes to a file under
 * TJCrashLog if the manifest env meta-data is "debug", and to Logger otherwise.
 */
package com.qihoo.qihooloannavigation.debug

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.Logger

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

/**
 * Each call to installCrashHandler replaces this instance with a new handler, which starts its own
 * device-info collection.
 */
private var crashHandler: DebugCrashHandler? = null

fun installCrashHandler(context: Context) {
    crashHandler = DebugCrashHandler(context)
    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
}

/**
 * The Disposable returned by subscribe in init is discarded, which is what this lint suppression
 * covers.
 */
@SuppressLint("CheckResult")
class DebugCrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    /**
     * collectDeviceInfo and writeCrashReport are both synchronized on this instance. A crash
     * report therefore either waits for collection to finish or sees an empty map if collection
     * has not started yet.
     */
    private val deviceInfo = HashMap<String, String>()

    init {
        // device info 수집은 background scheduler 에서 합니다.
        Completable.create { emitter ->
            collectDeviceInfo()
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.computation())
            .subscribe {}
    }

    /**
     * Each trace is printed into one StringWriter, starting at e and following cause until it is
     * null. Closing the PrintWriter before toString ensures all written text is in the buffer.
     */
    private fun formatStackTrace(e: Throwable): String {
        val info: StringWriter = StringWriter()
        val printer: PrintWriter = PrintWriter(info)

        var cause: Throwable? = e
        while (cause != null) {
            cause.printStackTrace(printer)
            cause = cause.cause
        }
        printer.close()
        return info.toString()
    }

    @Synchronized
    private fun collectDeviceInfo() {
        deviceInfo["PACKAGE_NAME"] = context.packageName
        // 패키지매니저를통해서 어플리케이션의 버전이름 (versionName) , build가 아닌 배포 버전을 가져옵니다.
        val pInfo: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        deviceInfo["APP_VERSION"] = pInfo.versionName
        deviceInfo["BRAND"] = Build.BRAND
        deviceInfo["MODEL"] = Build.MODEL
        deviceInfo["ANDROID_VERSION"] = Build.VERSION.RELEASE
        // LAUNCH_TIME is the epoch-millisecond time when collection ran on the computation thread,
        // shortly after construction.
        deviceInfo["LAUNCH_TIME"] = System.currentTimeMillis().toString()
    }


    @Synchronized
    private fun writeCrashReport(thread: Thread?, e: Throwable) {

        val sb: StringBuilder = StringBuilder()
        // The formatted time uses the default locale and time zone. The same string is reused in
        // the debug file name, so that name contains a space and colons.
        val time: String =
            SimpleDateFormat("yyyyMMdd HH:mm:ss").format(Date(System.currentTimeMillis()))
        sb.append("======================================== \n")
        sb.append("Crash time : $time \n")
        sb.append("========================================\n\n\n")
        sb.append("==================================== device info start =================================== \n")
        for (entry: Map.Entry<String, String> in deviceInfo) {
            sb.append(entry.key).append(" = ").append(entry.value).append(" \n")
        }
        sb.append("==================================== device info end =================================== \n\n\n")
        sb.append("==================================== crash info start =================================== \n")
        sb.append(formatStackTrace(e))
        sb.append("\n ==================================== crash info end ===================================")
        val appInfo: ApplicationInfo? =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )

        // A missing ApplicationInfo, missing metaData or missing key falls back to "release", so
        // only an explicit "debug" value selects the file branch.
        val env: String = appInfo?.metaData?.getString(MiaojieConst.envKey) ?: "release"
        /**
         * for debug, dump crash report to a log file; for release, dump crash report to Logger.
         */
        if ("debug" == env) {
            // for debug
            val fileName: String =
                "crash_${context.packageName}_${time}.txt"
            val crashLogFolderFile = File(
                FileUtils.getStorageDirPath(
                    context,
                    "TJCrashLog"
                )
            )
            // The folder is created on first use, including any missing parent directories.
            if (!crashLogFolderFile.exists()) {
                crashLogFolderFile.mkdirs()
            }
            // The path is rebuilt from the same storage dir plus separator and name, so the file
            // lands in the folder checked just above.
            val crashLogFile = File(
                FileUtils.getStorageDirPath(
                    context,
                    "TJCrashLog"
                ) + File.separator + fileName
            )
            // FileOutputStream creates the file, or truncates one that already has the same name.
            val fos =
                FileOutputStream(crashLogFile)
            fos.write(sb.toString().toByteArray())
            fos.close()
        } else {
            // for release
            Logger.error("Crash!!", sb.toString())
            // Logger is flushed here because uncaughtException kills the process right after this
            // method returns.
            Logger.flush()
        }
    }

    /**
     * A null throwable skips the report, but the process is still ended. exitProcess(1) runs only
     * if killProcess returns.
     */
    override fun uncaughtException(thread: Thread?, ex: Throwable?) {
        if (ex != null) {
            writeCrashReport(thread, ex)
        }
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

}
