/*
 * Checks the server for a newer APK, asks the user whether to update, downloads the package while
 * showing its progress, and hands the finished file to the system installer. checkUpdate fetches
 * the update info on an io thread and, on the main thread, opens either the non-cancelable forced
 * dialog or the optional dialog. Confirming either one runs downloadAndUpgradeApk, which opens the
 * progress dialog, downloads through downloadApk, and on success closes the dialog and calls
 * installApk. The show, update and dismiss methods share one static dialog field, so only one
 * download's progress can be shown at a time.
 */
package com.qihoo.miaojie.http.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.R;
import com.qihoo.miaojie.config.MiaojieConfigs;
import com.qihoo.miaojie.config.MiaojieGlobal;
import com.qihoo.miaojie.http.RetrofitFactory;
import com.qihoo.miaojie.http.pojo.PkgUpdateInfo;
import com.qihoo.miaojie.http.service.DownloadService;
import com.qihoo.miaojie.utils.MiaojieFileHelper;
import com.qihoo.miaojie.utils.ToastUtils;
import com.qihoo.tjhybrid_android.Utils.ResHelper;
import com.qihoo.qihooloannavigation.network.download.DownloadHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Updater
 */

public class ApkUpdateHelper {

    /**
     * Set only by showApkDownloadProgressDialog and cleared to null on dismissal; a second
     * download would overwrite the first dialog reference.
     */
    private static MaterialDialog downloadProgressDialog;

    /**
     * When no newer version exists, a toast appears only if showToastIfIsNewestVersion is true; a
     * request error is only logged, so the user sees nothing.
     */
    public static void checkUpdate(Activity context, boolean showToastIfIsNewestVersion) {
        getApkUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pkgUpdateInfo -> {
                    if (!pkgUpdateInfo.isNewVersionAvailable()) {
                        if (showToastIfIsNewestVersion) {
                            ToastUtils.show(ResHelper.getString(R.string.app_is_already_latest_version));
                        }
                    } else {
                        if (pkgUpdateInfo.isForceUpdate()) {
                            showForceUpgradeDialog(context, pkgUpdateInfo);
                        } else {
                            showUpdateOrIgnoreDialog(context, pkgUpdateInfo);
                        }
                    }
                }, throwable -> LogController.d(ApkUpdateHelper.class.getSimpleName(), throwable.getMessage()));
    }

    /**
     * Besides the cancelable(false) setting, there is no negative button, so installing is the
     * only way out of this dialog.
     */
    public static void showForceUpgradeDialog(Activity context, PkgUpdateInfo info) {
        new MaterialDialog.Builder(context)
                .cancelable(false)
                .title("升级")
                .content(info.getUpgradeDescription())
                .positiveText("立即更新")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    downloadAndUpgradeApk(context, info);
                })
                .build()
                .show();
    }

    public static void showUpdateOrIgnoreDialog(Activity context, PkgUpdateInfo info) {
        new MaterialDialog.Builder(context)
                .cancelable(false)
                .title("升级")
                .content(info.getUpgradeDescription())
                .positiveText("立即更新")
                .negativeText("暂不更新")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    downloadAndUpgradeApk(context, info);
                })
                .onNegative((dialog, which) ->{
                    dialog.dismiss();
                    // Declining the optional update hands control to this call instead of
                    // downloading.
                    H5UpdateHelper.updateFromServerIfNeeded();
                })
                .build()
                .show();
    }

    public static void showApkDownloadProgressDialog(Activity context) {
        downloadProgressDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .content("下载中： 0%")
                .build();
        downloadProgressDialog.show();
    }

    /**
     * A percentage of -1 means the total size is unknown, so a plain waiting message replaces the
     * number; for example, 25 becomes "下载中：25%".
     */
    private static void updateDownloadProgressDialog(int percentage) {
        String content = "";
        if (percentage == -1) {
            content = "下载中，请稍后...";
        } else {
            content = String.format("下载中：%d%%", percentage);
        }
        final String finalContent = content;
        // The progress callback may run off the main thread, so the text change is posted to the
        // main thread first.
        Single.just(percentage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // By the time the posted update runs, the download may already have finished
                    // and the dialog may have been dismissed and nulled, so a late update is
                    // dropped.
                    if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                        downloadProgressDialog.setContent(finalContent);
                    }
                }, throwable -> LogController.e(ApkUpdateHelper.class.getSimpleName(), throwable.getMessage()));
    }

    private static void dismissDownloadProgressDialog() {
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
            downloadProgressDialog = null;
        }
    }

    /**
     * The dialog is shown before the download starts so that the first progress update has a
     * dialog to write to.
     */
    private static void downloadAndUpgradeApk(Activity context, PkgUpdateInfo info) {
        showApkDownloadProgressDialog(context);
        downloadApk(info.getUpdateUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    dismissDownloadProgressDialog();
                    // The application context is used for the install, so installApk must add
                    // FLAG_ACTIVITY_NEW_TASK.
                    installApk(MiaojieGlobal.getApplicationContext(), file);
                }, throwable -> {
                    dismissDownloadProgressDialog();
                    LogController.e(ApkUpdateHelper.class.getSimpleName(), throwable.getMessage());
                    ToastUtils.show("下载失败，请重试");
                    // a forced update is not skipped: it is offered again
                    if (info.isForceUpdate()) {
                        showForceUpgradeDialog(context, info);
                    }
                });
    }

    /**
     * 请求Server接口获取升级信息
     */
    public static Observable<PkgUpdateInfo> getApkUpdateInfo() {
        // The server receives the installed APK version, app id and channel and decides whether a
        // newer version applies.
        return RetrofitFactory.get(MiaojieConfigs.getBaseUrl()).create(DownloadService.class)
                .getPkgUpdateInfo(MiaojieConfigs.getApkVersion(), MiaojieConfigs.getAppId(), MiaojieConfigs.getChannel())
                .subscribeOn(Schedulers.io());
    }

    private static Observable<File> downloadApk(String url) {
        return DownloadHelper.create((byteHasBeenRead, byteTotal) -> {
            int percent;
            if (byteTotal == -1) {
                percent = -1;
            } else {
                // Doubles avoid integer truncation before scaling; for example, 512 of 2048 bytes
                // gives 0.25 * 100 = 25. A total of 0 gives NaN or Infinity, which the int cast
                // turns into 0 or Integer.MAX_VALUE.
                percent = (int) (byteHasBeenRead * 1.0 / (byteTotal * 1.0) * 100);
            }
            updateDownloadProgressDialog(percent);
            LogController.d("ApkUpdateHelper", "download apk :" + percent + "%");
        }).download(url, MiaojieFileHelper.getApkUpdateCachePath());
    }

    private static void installApk(Context context, File apkFile) {
        LogController.d("ContentValues", "installApk, start: " + apkFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }else {
            // The authority must match a provider declared as the package name plus
            // ".fileprovider", or getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileprovider" , apkFile);
            // This grants the installer temporary read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
        }
        // This flag is required because startActivity is called on a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
