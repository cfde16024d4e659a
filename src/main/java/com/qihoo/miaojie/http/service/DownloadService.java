/*
 * Retrofit declarations for the two upgrade checks, each a GET relative to the base URL with its
 * arguments sent as query parameters. The returned Observable is cold: the request runs only when
 * it is subscribed.
 */
package com.qihoo.miaojie.http.service;

import com.qihoo.miaojie.http.pojo.H5UpdateInfo;
import com.qihoo.miaojie.http.pojo.PkgUpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DownloadService {

    /**
     * 新版apk升级接口
     * @param appVersion  app版本
     * @param appId  app id
     * @param osType  android
     */
    @GET("upgrade/checkApp")
    Observable<PkgUpdateInfo> getPkgUpdateInfo(@Query("app_version") String appVersion, @Query("app_id") String appId, @Query("src") String osType);

    /**
     * 新的h5升级接口
     * @param appVersion  app版本
     * @param appH5Version   h5版本
     * @param appId  app id
     */
    @GET("upgrade/checkH5")
    Observable<H5UpdateInfo> getH5UpdateInfo(@Query("app_version") String appVersion, @Query("h5_version") String appH5Version, @Query("app_id") String appId);
}
