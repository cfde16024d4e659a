/*
 * Keeps the locally served H5 web bundle current. updateFromServerIfNeeded asks the server whether
 * a newer bundle exists. If one does, updateH5Resource downloads the zip to a cache directory,
 * checks its MD5, unzips it into the webroot module directory, writes the module row to the
 * database and reloads the module config. Only then does it save the new version and post a
 * FinishEvent on the main thread. unzipH5FromAssets is the offline path: it checks the zip bundled
 * in assets against a configured MD5 and unzips it into the same target only when the hash
 * matches.
 */
package com.qihoo.miaojie.http.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.melsaria.hybirdLibrary.AppGlobal;
import com.melsaria.hybirdLibrary.QiHooLoanLib;
import com.melsaria.hybirdLibrary.db.FinanceDBController;
import com.melsaria.hybirdLibrary.entity.ModuleVersionEntity;
import com.melsaria.hybirdLibrary.utils.DecompressZip;
import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.EventBus.H5UpdateEvent;
import com.qihoo.miaojie.config.MiaojieConfigs;
import com.qihoo.miaojie.config.MiaojieConfigsHelper;
import com.qihoo.miaojie.http.RetrofitFactory;
import com.qihoo.miaojie.http.pojo.H5UpdateInfo;
import com.qihoo.miaojie.http.service.DownloadService;
import com.qihoo.tjhybrid_android.Utils.FileUtils;
import com.qihoo.qihooloannavigation.network.download.DownloadHelper;
import com.qihoo.qihooloannavigation.network.download.DownloadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: h5 资源文件更新控制类
 */

public class H5UpdateHelper {

    private static final String H5_MODULE_NAME = "qihooloan";
    /**
     * Evaluated once, when the class is initialized, so the paths AppGlobal returns at that moment
     * stay fixed for the life of the process.
     */
    private static final String H5_DOWNLOAD_CACHE_PATH = AppGlobal.getInstance().getCachePath() + File.separator + "download" + File.separator + "h5Resource";
    /**
     * Both the server download and the asset path unzip into this one directory, so whichever runs
     * last decides the files that are served.
     */
    public static final String H5_RESOURCE_TARGET_PATH = AppGlobal.getInstance().getWebroot() + File.separator + H5_MODULE_NAME;

    /**
     * Fire and forget: the subscription is not kept, so the request cannot be cancelled and
     * callers get no result. Both the request and its callbacks run on the io scheduler, so
     * updateH5Resource is started from a background thread. The server receives the APK version,
     * the current H5 version and the app id.
     */
    public static void updateFromServerIfNeeded(){
        RetrofitFactory.get(MiaojieConfigs.getBaseUrl())
                .create(DownloadService.class)
                .getH5UpdateInfo(MiaojieConfigs.getApkVersion(),MiaojieConfigs.getCurrentH5Version(),MiaojieConfigs.getAppId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<H5UpdateInfo>() {
                    @Override
                    public void accept(H5UpdateInfo h5UpdateInfo) {
                        // Only a server-flagged update starts a download. Otherwise nothing
                        // changes and no FinishEvent is posted.
                        if(h5UpdateInfo.isNeed2Update()){
                            updateH5Resource(h5UpdateInfo);
                            LogController.d(H5UpdateHelper.class.getSimpleName(),"fetch h5 update info success! Start to download h5 now!");
                        }
                        else{
                            LogController.d(H5UpdateHelper.class.getSimpleName(),"fetch h5 update info success! No need to update!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                        // A failed info request ends here without a FinishEvent, so listeners
                        // waiting for one only hear back once a download has been started.
                        LogController.e(H5UpdateHelper.class.getSimpleName(),"fetch h5 update info error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * The chain has no subscribeOn, so it begins on the calling thread, which is the io thread
     * from updateFromServerIfNeeded. Steps run strictly in order: download, verify and unzip,
     * database update, then the main-thread success handler. An exception in any step skips all
     * later steps and goes to the error consumer.
     */
    private static void updateH5Resource(final H5UpdateInfo h5UpdateInfo){
        Observable.just(h5UpdateInfo)
                .flatMap(new Function<H5UpdateInfo, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(@NonNull H5UpdateInfo h5UpdateInfo) throws Exception {
                        return DownloadHelper.create(new DownloadListener() {
                            @Override
                            public void onProgress(final long byteHasBeenRead, final long byteTotal) {
                                // A new anonymous event is posted for every progress callback,
                                // capturing the two byte counts, so subscribers get a snapshot
                                // rather than a live value.
                                EventBus.getDefault().post(new H5UpdateEvent.DownloadProgressEvent() {
                                    @Override
                                    public long getDownloadedSize() {
                                        return byteHasBeenRead;
                                    }

                                    @Override
                                    public long getTotalSize() {
                                        return byteTotal;
                                    }
                                });
                            }
                        })
                        .download(h5UpdateInfo.getUpdateUrl(),H5_DOWNLOAD_CACHE_PATH);
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        LogController.d(H5UpdateHelper.class.getSimpleName(),"h5 resource download finish and cached in " + H5_DOWNLOAD_CACHE_PATH + ", now start to unzip!");
                        // The stream is closed in the finally block even if checkMD5 throws, and
                        // it is closed before unzipping, which reopens the file by path.
                        InputStream downloadedStream = new FileInputStream(file);
                        boolean md5Matched;
                        try {
                            md5Matched = FileUtils.checkMD5(h5UpdateInfo.getMd5(), downloadedStream);
                        } finally {
                            downloadedStream.close();
                        }
                        // A mismatch throws here, before any extraction, so a corrupted or
                        // tampered download never reaches the target directory. The failed
                        // FinishEvent is posted instead.
                        if(!md5Matched){
                            throw new IllegalStateException("h5 resource md5 check failed");
                        }
                        new DecompressZip(file.getPath(), H5_RESOURCE_TARGET_PATH).unzip();
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The row records the server bundle's URL, version and MD5. It is written
                        // before initCurrentModuleConfig runs, so the config is loaded after the
                        // new row is in place.
                        ModuleVersionEntity moduleEntity = new ModuleVersionEntity(H5_MODULE_NAME, "", h5UpdateInfo.getUpdateUrl(), h5UpdateInfo.getVersion(), h5UpdateInfo.getMd5());
                        FinanceDBController.getInstance().getModuleDao().updateModule(moduleEntity.getModuleInfo());
                        QiHooLoanLib.getInstance().initCurrentModuleConfig(H5_MODULE_NAME);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The version is saved only after unzip and the database update both
                        // succeed. A failed update keeps the old version, so the next check still
                        // reports an update.
                        MiaojieConfigsHelper.saveCurrentH5Version(h5UpdateInfo.getVersion());
                        EventBus.getDefault().post(new H5UpdateEvent.FinishEvent() {
                            @Override
                            public boolean isUpdateSuccess() {
                                return true;
                            }
                        });
                        LogController.d(H5UpdateHelper.class.getSimpleName(),"h5 update succeed!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for a failure in any step: download, MD5 mismatch, unzip or
                        // database write.
                        EventBus.getDefault().post(new H5UpdateEvent.FinishEvent() {
                            @Override
                            public boolean isUpdateSuccess() {
                                return false;
                            }
                        });
                        LogController.e(H5UpdateHelper.class.getSimpleName(),"h5 update failed :" + throwable.getMessage());
                    }
                });
    }

    /**
     * Returns a cold Observable: nothing runs until the caller subscribes. It emits false when the
     * asset's MD5 does not match and true after a successful unzip. A missing asset or a failed
     * unzip arrives as an error. The Activity is used only as a Context.
     */
    public static Observable<Boolean> unzipH5FromAssets(final Activity activity){
        return isSafe2UnzipH5ResourceFromAssets(activity)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean isNeededAndSafe) throws Exception {
                        return isNeededAndSafe ? unzipH5ResourceFromAssets(activity) : Observable.just(false);
                    }
                });
    }

    private static Observable<Boolean> isSafe2UnzipH5ResourceFromAssets(final Context context){

        // The asset is read and hashed on the io scheduler.
        return Observable.just("www/miaojie_h5_resource.zip")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull String assetPath) throws Exception {
                        return context.getAssets().open(assetPath);
                    }
                })
                .flatMap(new Function<InputStream, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull InputStream inputStream) throws Exception {
                        // Emits true only when the asset's hash equals the MD5 from
                        // MiaojieConfigs.
                        return Observable.just(FileUtils.checkMD5(MiaojieConfigs.getAssetsH5MD5(),inputStream));
                    }
                });
    }

    private static Observable<Boolean> unzipH5ResourceFromAssets(final Context context){
        // Opens the asset a second time because the first stream was consumed by hashing. The work
        // runs on the computation scheduler.
        return Observable.just("www/miaojie_h5_resource.zip")
                .subscribeOn(Schedulers.computation())
                .map(new Function<String, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull String assetPath) throws Exception {
                        return context.getAssets().open(assetPath);
                    }
                })
                .flatMap(new Function<InputStream, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(@NonNull InputStream inputStream) throws Exception {
                        // Extraction is synchronous inside this step. The emitted File is just the
                        // target directory and is not read afterwards.
                        new DecompressZip(inputStream,H5_RESOURCE_TARGET_PATH).unzip();
                        return Observable.just(new File(H5_RESOURCE_TARGET_PATH));
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The asset carries no URL, version or MD5, so those fields are written as
                        // empty strings. Unlike the server path, the current H5 version is not
                        // saved here.
                        ModuleVersionEntity moduleEntity = new ModuleVersionEntity(H5_MODULE_NAME, "", "", "", "");
                        FinanceDBController.getInstance().getModuleDao().updateModule(moduleEntity.getModuleInfo());
                        QiHooLoanLib.getInstance().initCurrentModuleConfig(H5_MODULE_NAME);
                    }
                })
                .flatMap(new Function<File, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull File file) throws Exception {
                        // Reaching this step means every earlier step succeeded, so it always
                        // emits true.
                        return Observable.just(true);
                    }
                });
    }


    /**
     * check whether input version string is larger than the current H5 version,
     * which are marked by positive integer strings.
     * @param version input string version
     * @return true if version is larger than current version, or if the current version
     *         is unset ("-1" or empty) or has a different length; false if version is empty
     */
    public static boolean isVersionLargerThanCurrentH5Version(String version){
        if(!TextUtils.isEmpty(version)){
            String currentH5Version = MiaojieConfigs.getCurrentH5Version();
            if(!currentH5Version.equals("-1") && !TextUtils.isEmpty(currentH5Version)){
                // Any length difference counts as larger, even for a smaller number. For example,
                // current "100" with version "99" returns true.
                if(currentH5Version.length() != version.length()){
                    return true;
                }
                else{
                    // same length: compare character by character
                    for(int i = 0,len = version.length();i < len;++i){

                        // At the first differing character, digit order decides. With current
                        // "115", version "120" differs at index 1 and '2' > '1' gives true;
                        // version "110" gives false.
                        if(version.charAt(i) != currentH5Version.charAt(i)){
                            return version.charAt(i) > currentH5Version.charAt(i);
                        }
                    }
                    // arriving here means version string is totally equal to currentH5Version string
                    return false;
                }
            }
            else{
                return true;
            }
        }
        else {
            return false;
        }
    }

}
