/*
 * Declares four Retrofit GET endpoints, resolved against the base URL of whichever Retrofit
 * instance creates this interface. Each parameter becomes a query parameter under the key named in
 * its @Query annotation. Each method returns an RxJava Observable, and the request runs only when
 * it is subscribed. The whitelist, splash screen and intercept rule results come wrapped in
 * HttpResponse. getAbTest returns the decoded body as an untyped Map<String, Any>, so callers must
 * cast its values. getInterceptRules also sends a timestamp and a sign, which callers must supply
 * as strings.
 */
package com.qihoo.qihooloannavigation.network.service

import com.qihoo.qihooloannavigation.utils.InterceptItem
import com.qihoo.qihooloannavigation.utils.SplashInfo
import com.qihoo.tcutils.network.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CommonService {
    /**
     * Safewindow/whitelist
     *   app_pkg 包名；
     */
    @GET("Safewindow/whitelist")
    fun getWhitelist(@Query("type") type: String, @Query("app_id") app_id: String,
        @Query("app_pkg") app_pkg: String): Observable<HttpResponse<List<String>>>

    /**
     *
    Splash
    /common/splashscreen
    请求参数
    app_version：app版本；
    h5_version：前端版本；
    app_pkg 包名；
     */
    @GET("common/splashscreen")
    fun getSplashScreen(@Query("app_version") app_version: String, @Query("h5_version") h5_version: String,
        @Query("app_id") app_id: String, @Query("app_pkg") app_pkg: String): Observable<HttpResponse<List<SplashInfo>>>

    /**
     * AB测试实验
    请求参数
    app_version：app版本；
    h5_version：前端版本；
    app_deviceId：设备id
    pos：为广告关键位；
    src：流量来源；
    app_pkg 包名；
     */
    @GET("ab/get")
    fun getAbTest(@Query("app_version") app_version: String,
        @Query("h5_version") h5_version: String,
        @Query("app_id") app_id: String, @Query("app_deviceId") app_deviceId: String, @Query("pos") pos: String,
        @Query("src") src: String, @Query("app_pkg") app_pkg: String): Observable<Map<String, Any>>

    /**
    请求地址：/interceptrule/getRules
     */
    @GET("interceptrule/getRules")
    fun getInterceptRules(
        @Query("app_pkg") app_pkg: String,
        @Query("app_deviceId") app_deviceId: String,
        @Query("h5_version") h5_version: String,
        @Query("app_version") app_version: String,
        @Query("app_id") app_id: String,
        @Query("timestamp") timestamp: String,
        @Query("sign") sign: String
    ): Observable<HttpResponse<List<InterceptItem>>>
}
