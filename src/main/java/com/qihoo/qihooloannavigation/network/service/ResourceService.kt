package com.qihoo.qihooloannavigation.network.service

import com.qihoo.tcutils.network.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Resources the back end hands out by key, and the H5 package upgrade check.
 */
interface ResourceService {
    /**
     * common/resource: data is the resource's value (e.g. an upload URL).
     */
    @GET("common/resource")
    fun getResource(@Query("resource_key") resourceKey: String, @Query("app_id") app_id: String,
        @Query("src") src: String, @Query("app_pkg") app_pkg: String): Observable<HttpResponse<String>>

    /**
     * h5/upgrade: the raw JSON, data.download_url and data.version when a newer package exists.
     */
    @GET("h5/upgrade")
    fun checkH5Upgrade(@Query("app_key") app_key: String, @Query("h5_version") h5_version: String,
        @Query("channel") channel: String, @Query("app_deviceId") app_deviceId: String,
        @Query("app_version") app_version: String, @Query("app_pkg") app_pkg: String): Observable<String>

    /**
     * upgrade/checkApp: the raw JSON, data.download_url, version, force_upgrade ("1") and
     * upgrade_desc when a newer APK exists.
     */
    @GET("upgrade/checkApp")
    fun checkApkUpgrade(@Query("app_version") app_version: String, @Query("app_id") app_id: String,
        @Query("src") src: String): Observable<String>
}
