package com.qihoo.qihooloannavigation.network.service

import com.qihoo.tcutils.network.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Vest (shell package) requests of the environment.
 */
interface VestService {
    /**
     * vest/state: data is the package's ShadowStates value (0 unknown, 1 sunny, 2 rainy).
     */
    @GET("vest/state")
    fun getVestState(@Query("app_pkg") app_pkg: String, @Query("app_version") app_version: String,
        @Query("channel") channel: String): Observable<HttpResponse<Int>>
}
