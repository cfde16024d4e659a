/*
 * Builds an env subcomponent for tests from the network module's factories instead of a component.
 * config() must run before build(), which wires the configs, two HTTP clients, two Retrofit
 * instances, the vest state helper and the services over them. Providers wrapped in DoubleCheck
 * yield one instance per built component, so every service built from one component shares the
 * same configs, clients and Moshi. appAs gives an Application that reports another package name
 * while using the test application as its base context.
 */
package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideCommonServiceFactory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideMoshiFactory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideOkhttpClientTimeout10Factory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideOkhttpClientTimeout30Factory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideResourceServiceFactory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideRetrofitTimeout10Factory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideRetrofitTimeout30Factory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideStatisticServiceFactory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideVestServiceFactory
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideWebViewServiceFactory
import com.qihoo.qihooloannavigation.sdkInterface.EmptyChannelMarker
import com.bun.miitmdid.core.MdidSdkHelper
import com.qihoo.commonvest.MsaIdListener
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher
import io.reactivex.Single
import com.qihoo.qihooloannavigation.sdkInterface.EmptyStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.EmptyVestConfigs
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelperImpl_Factory
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.PrefHelperImpl
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/**
 * The env graph wired the way DaggerMiaojieAppComponent's EnvSubComponentImpl wires it (same
 * factories, same order), for a host that supplies no capabilities.
 */
class TestEnvBuilder(private val context: Context, private val vestHelper: MiaojieVestHelper) : EnvSubComponent.Builder {
    /**
     * Calling build() before config() throws, because this lateinit property is still unset.
     */
    private lateinit var config: EnvConfig

    /** The MSA SDK (its stand-in) through the host's listener, as VestHostMethodHolderWithoutShare asks it. */
    private val msaFetcher = object : MSAIdSupplierResultFetcher {
        // Single.create runs its body for each subscriber, so every subscription calls InitSdk
        // again. The emitter goes to MsaIdListener, and the Single completes with whatever that
        // listener delivers.
        override fun msaIdSupplierResult(): Single<MSAIdSupplierResult> =
            Single.create { MdidSdkHelper.InitSdk(context, true, MsaIdListener(it)) }
    }

    override fun config(config: EnvConfig): EnvSubComponent.Builder = apply { this.config = config }

    override fun build(): EnvSubComponent {
        // Shadows the field with a provider of the same config, which the factories below take.
        val config = InstanceFactory.create(config)
        // Passes ten providers in the order MiaojieConfigsImpl_Factory.create takes them, one of
        // which always yields null. DoubleCheck keeps one configs instance, shared by getConfigs
        // and both HTTP clients.
        val configs: Provider<MiaojieConfigs> = DoubleCheck.provider(MiaojieConfigsImpl_Factory.create(
            Provider { context }, DeviceInfoHelperImpl_Factory.create(Provider { context as Application }),
            Provider { EmptyStatisticLogger() }, config, Provider { EmptyChannelMarker() },
            Provider { EmptyVestConfigs() }, Provider { null }, Provider { vestHelper },
            Provider { msaFetcher }, Provider { PrefHelperImpl(context) })) as Provider<MiaojieConfigs>
        val moshi = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create())
        val client10 = DoubleCheck.provider(NetworkModule_ProvideOkhttpClientTimeout10Factory.create(configs))
        val client30 = DoubleCheck.provider(NetworkModule_ProvideOkhttpClientTimeout30Factory.create(configs))
        // Each Retrofit pairs with the client of matching timeout, and both share one Moshi.
        val retrofit10 = DoubleCheck.provider(NetworkModule_ProvideRetrofitTimeout10Factory.create(config, client10, moshi))
        val retrofit30 = DoubleCheck.provider(NetworkModule_ProvideRetrofitTimeout30Factory.create(config, client30, moshi))
        val vestState = DoubleCheck.provider(ShadowVestStateHelperImpl_Factory.create(Provider { context }))
        return object : EnvSubComponent {
            override fun getConfigs() = configs.get()
            override fun getVestStateHelper() = vestState.get()
            // These service providers are not wrapped in DoubleCheck, so nothing here caches a
            // service. Each call goes through the factory again over the shared Retrofit.
            override fun getResourceService() = NetworkModule_ProvideResourceServiceFactory.create(retrofit10).get()
            override fun getStatisticService() = NetworkModule_ProvideStatisticServiceFactory.create(retrofit10).get()
            override fun getCommonService() = NetworkModule_ProvideCommonServiceFactory.create(retrofit10).get()
            override fun getWebViewService() = NetworkModule_ProvideWebViewServiceFactory.create(retrofit30).get()
            // Tests that ask for the H5 request delegate fail with this exception.
            override fun getH5RequestDelegate(): H5RequestDelegate = throw UnsupportedOperationException()
            // The vest service is built from config, the 10-second client and Moshi rather than
            // from a Retrofit provider.
            override fun getVestService() = NetworkModule_ProvideVestServiceFactory.create(config, client10, moshi).get()
        }
    }
}

/** The test application as another installed package (version 2.0, with [metaData]), e.g. a vest or shell package. */
fun appAs(packageName: String, metaData: Bundle? = null): Application {
    val app = RuntimeEnvironment.getApplication()
    // Installs the package in Robolectric's package manager, so lookups by this name find its
    // versionName and meta-data.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        versionName = "2.0"
        applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            this.metaData = metaData
        }
    })
    // Resources, preferences and services come from the test application through
    // attachBaseContext, while the package name is the given one. getApplicationContext returns
    // this object, so code that calls applicationContext still sees that package name.
    return object : Application() {
        init {
            attachBaseContext(app)
        }

        override fun getPackageName() = packageName
        override fun getApplicationContext() = this
    }
}
