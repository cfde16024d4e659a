/*
 * Builds the env-scoped network graph: two OkHttp clients that differ only in timeout, one Moshi,
 * one Retrofit per client on the env's base URL, and services that pick a Retrofit by qualifier.
 * Every binding is @EnvScope, so each env component builds these once and shares them. In
 * buildRetrofit the scalars converter is added before Moshi because Retrofit tries converters in
 * order, and the Moshi one accepts any type.
 */
package com.qihoo.qihooloannavigation.network

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.qihoo.qihooloannavigation.appScope.EnvConfig
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs
import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.network.service.CommonService
import com.qihoo.qihooloannavigation.network.service.DownloadService
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.network.service.StatisticService
import com.qihoo.qihooloannavigation.network.service.VestService
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named

/**
 * The env graph's network: two clients (10 s and 30 s timeouts), their Retrofits on the env's base
 * URL, and the services on them.
 */
@Module
object NetworkModule {
    const val TIMEOUT_10 = "timeout10"
    const val TIMEOUT_30 = "timeout30"

    /**
     * Applies one value to the connect, read and write timeouts alike: 10 gives 10 s for each
     * phase, not 10 s for the whole call.
     */
    private fun buildClient(configs: MiaojieConfigs, seconds: Long): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(seconds, TimeUnit.SECONDS)
            .readTimeout(seconds, TimeUnit.SECONDS)
            .writeTimeout(seconds, TimeUnit.SECONDS)
        // Stetho's interceptor is added only in debug mode. As a network interceptor it sees each
        // request as sent on the wire, including every redirect hop.
        if (configs.isDebugMode) {
            builder.addNetworkInterceptor(StethoInterceptor())
        }
        return builder.build()
    }

    /** String answers come raw; everything else is read by Moshi. */
    private fun buildRetrofit(config: EnvConfig, client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Short-timeout client, used by the resource, statistic, common and vest services.
     */
    @EnvScope @Provides @JvmStatic @Named(TIMEOUT_10)
    fun provideOkhttpClientTimeout10(configs: MiaojieConfigs): OkHttpClient = buildClient(configs, 10)

    @EnvScope @Provides @JvmStatic @Named(TIMEOUT_30)
    fun provideOkhttpClientTimeout30(configs: MiaojieConfigs): OkHttpClient = buildClient(configs, 30)

    /**
     * KotlinJsonAdapterFactory lets Moshi read Kotlin classes by reflection, honouring constructor
     * defaults and non-null properties. The one instance serves both Retrofits.
     */
    @EnvScope @Provides @JvmStatic
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @EnvScope @Provides @JvmStatic @Named(TIMEOUT_10)
    fun provideRetrofitTimeout10(config: EnvConfig, @Named(TIMEOUT_10) client: OkHttpClient, moshi: Moshi): Retrofit =
        buildRetrofit(config, client, moshi)

    @EnvScope @Provides @JvmStatic @Named(TIMEOUT_30)
    fun provideRetrofitTimeout30(config: EnvConfig, @Named(TIMEOUT_30) client: OkHttpClient, moshi: Moshi): Retrofit =
        buildRetrofit(config, client, moshi)

    /**
     * Resource, statistic and common services share the 10 s Retrofit and its client.
     */
    @EnvScope @Provides @JvmStatic
    fun provideResourceService(@Named(TIMEOUT_10) retrofit: Retrofit): ResourceService =
        retrofit.create(ResourceService::class.java)

    @EnvScope @Provides @JvmStatic
    fun provideStatisticService(@Named(TIMEOUT_10) retrofit: Retrofit): StatisticService =
        retrofit.create(StatisticService::class.java)

    @EnvScope @Provides @JvmStatic
    fun provideCommonService(@Named(TIMEOUT_10) retrofit: Retrofit): CommonService =
        retrofit.create(CommonService::class.java)

    /**
     * Web view and download services share the 30 s Retrofit, giving their calls 30 s per phase.
     */
    @EnvScope @Provides @JvmStatic
    fun provideWebViewService(@Named(TIMEOUT_30) retrofit: Retrofit): WebViewService =
        retrofit.create(WebViewService::class.java)

    @EnvScope @Provides @JvmStatic
    fun provideDownloadService(@Named(TIMEOUT_30) retrofit: Retrofit): DownloadService =
        retrofit.create(DownloadService::class.java)

    /** Its own Retrofit over the 10 s client. */
    @EnvScope @Provides @JvmStatic
    fun provideVestService(config: EnvConfig, @Named(TIMEOUT_10) client: OkHttpClient, moshi: Moshi): VestService =
        buildRetrofit(config, client, moshi).create(VestService::class.java)
}
