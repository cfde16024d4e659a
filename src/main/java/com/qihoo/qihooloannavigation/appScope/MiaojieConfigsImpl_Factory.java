/*
 * Builds MiaojieConfigsImpl objects from ten providers. Only the Context reaches the constructor;
 * the other nine values are written into fields afterwards through
 * MiaojieConfigsImpl_MembersInjector. get hands off to newInstance, which constructs the object,
 * fills the fields one by one, and returns it. No instance is kept, so each call produces a new
 * MiaojieConfigsImpl and queries every provider once more.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieConfigsImpl_Factory implements Factory<MiaojieConfigsImpl> {
    private final Provider<Context> contextProvider;

    /**
     * A wildcard provider, so a provider of any DeviceInfoHelper subtype is accepted. Its result
     * is passed on typed as DeviceInfoHelper. The H5ResManager and MiaojieVestHelper providers
     * below work the same way.
     */
    private final Provider<? extends DeviceInfoHelper> deviceInfoHelperProvider;

    private final Provider<IStatisticLogger> statisticLoggerProvider;

    private final Provider<EnvConfig> envConfigProvider;

    private final Provider<IChannelMarker> channelMarkerProvider;

    private final Provider<IVestConfigs> vestConfigsProvider;

    private final Provider<? extends H5ResManager> h5ResManagerProvider;

    private final Provider<? extends MiaojieVestHelper> vestHelperProvider;

    private final Provider<MSAIdSupplierResultFetcher> msaFetcherProvider;

    private final Provider<PrefHelper> prefHelperProvider;

    /**
     * Only stores the ten providers and queries none of them. The factory can therefore exist
     * before the objects they supply are ready.
     */
    public MiaojieConfigsImpl_Factory(Provider<Context> contextProvider,
                                      Provider<? extends DeviceInfoHelper> deviceInfoHelperProvider,
                                      Provider<IStatisticLogger> statisticLoggerProvider,
                                      Provider<EnvConfig> envConfigProvider,
                                      Provider<IChannelMarker> channelMarkerProvider,
                                      Provider<IVestConfigs> vestConfigsProvider,
                                      Provider<? extends H5ResManager> h5ResManagerProvider,
                                      Provider<? extends MiaojieVestHelper> vestHelperProvider,
                                      Provider<MSAIdSupplierResultFetcher> msaFetcherProvider,
                                      Provider<PrefHelper> prefHelperProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoHelperProvider = deviceInfoHelperProvider;
        this.statisticLoggerProvider = statisticLoggerProvider;
        this.envConfigProvider = envConfigProvider;
        this.channelMarkerProvider = channelMarkerProvider;
        this.vestConfigsProvider = vestConfigsProvider;
        this.h5ResManagerProvider = h5ResManagerProvider;
        this.vestHelperProvider = vestHelperProvider;
        this.msaFetcherProvider = msaFetcherProvider;
        this.prefHelperProvider = prefHelperProvider;
    }

    @Override
    public MiaojieConfigsImpl get() {
        return newInstance();
    }

    public MiaojieConfigsImpl newInstance() {
        // The constructor runs with just the Context. While it runs, the nine fields set below are
        // still unset.
        MiaojieConfigsImpl instance = new MiaojieConfigsImpl(contextProvider.get());
        // The fields are filled in this fixed order, and each provider is queried just before its
        // own setter. If a provider throws, the fields after it stay unset and the partly filled
        // instance is not returned.
        MiaojieConfigsImpl_MembersInjector.injectDeviceInfoHelper(instance, deviceInfoHelperProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectStatisticLogger(instance, statisticLoggerProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectEnvConfig(instance, envConfigProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectChannelMarker(instance, channelMarkerProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectVestConfigs(instance, vestConfigsProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectH5ResManager(instance, h5ResManagerProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectVestHelper(instance, vestHelperProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectMsaFetcher(instance, msaFetcherProvider.get());
        MiaojieConfigsImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
        // Returned only after all nine setters have run.
        return instance;
    }

    /**
     * Takes the same ten providers, in the same order, as the constructor. It wraps them without
     * querying any.
     */
    public static MiaojieConfigsImpl_Factory create(
            Provider<Context> contextProvider,
            Provider<? extends DeviceInfoHelper> deviceInfoHelperProvider,
            Provider<IStatisticLogger> statisticLoggerProvider,
            Provider<EnvConfig> envConfigProvider,
            Provider<IChannelMarker> channelMarkerProvider,
            Provider<IVestConfigs> vestConfigsProvider,
            Provider<? extends H5ResManager> h5ResManagerProvider,
            Provider<? extends MiaojieVestHelper> vestHelperProvider,
            Provider<MSAIdSupplierResultFetcher> msaFetcherProvider,
            Provider<PrefHelper> prefHelperProvider) {
        return new MiaojieConfigsImpl_Factory(contextProvider,
                deviceInfoHelperProvider,
                statisticLoggerProvider,
                envConfigProvider,
                channelMarkerProvider,
                vestConfigsProvider,
                h5ResManagerProvider,
                vestHelperProvider,
                msaFetcherProvider,
                prefHelperProvider);
    }
}
