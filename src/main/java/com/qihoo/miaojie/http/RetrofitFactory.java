/*
 * Caches Retrofit instances in a concurrent map keyed by base URL string. Every instance shares
 * one OkHttpClient, and get() with no argument uses the default base.
 */
package com.qihoo.miaojie.http;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (Gson, RxJava2, calls on OkHttp's threads) per base URL.
 */
public class RetrofitFactory {
    /**
     * Base for services whose calls carry full URLs (the pages' own requests); a relative URL
     * resolves on this machine.
     */
    private static final String DEFAULT_BASE_URL = "http://localhost/";
    /**
     * One client for all Retrofits, so calls to every base URL share its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static Retrofit get() {
        return get(DEFAULT_BASE_URL);
    }

    public static Retrofit get(String baseUrl) {
        // The key is the exact string given, so two spellings of one server get separate
        // instances.
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
