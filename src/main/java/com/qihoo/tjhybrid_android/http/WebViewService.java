/*
 * Retrofit interface in which each call gives its whole address through @Url, so an absolute URL
 * replaces the base one, and the answer is kept as a raw Gson JsonObject.
 */
package com.qihoo.tjhybrid_android.http;

import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * A page's HTTP request: GET with the params as query, POST with them as a form.
 */
public interface WebViewService {
    @GET
    Observable<JsonObject> get(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<JsonObject> post(@Url String url, @FieldMap Map<String, String> params);
}
