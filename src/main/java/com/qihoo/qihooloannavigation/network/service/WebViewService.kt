package com.qihoo.qihooloannavigation.network.service

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Requests to full URLs given by the pages or the back end.
 */
interface WebViewService {
    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: Map<String, String>): Observable<String>

    @GET
    fun get(@Url url: String, @QueryMap params: Map<String, String>): Observable<String>
}
