/*
 * Static setters for the nine injected fields of MiaojieConfigsImpl, one field per method.
 * MiaojieConfigsImpl_Factory calls every one of them after construction, in its own order rather
 * than the order declared here. Each setter assigns its argument directly with no null check, so
 * the target fields must be reachable from this package.
 */
package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

public final class MiaojieConfigsImpl_MembersInjector implements MembersInjector<MiaojieConfigsImpl> {
    @Override
    public void injectMembers(MiaojieConfigsImpl instance) {
    }

    public static void injectEnvConfig(MiaojieConfigsImpl instance, EnvConfig envConfig) {
        instance.envConfig = envConfig;
    }

    public static void injectChannelMarker(MiaojieConfigsImpl instance, IChannelMarker channelMarker) {
        instance.channelMarker = channelMarker;
    }

    public static void injectStatisticLogger(MiaojieConfigsImpl instance, IStatisticLogger statisticLogger) {
        instance.statisticLogger = statisticLogger;
    }

    public static void injectVestConfigs(MiaojieConfigsImpl instance, IVestConfigs vestConfigs) {
        instance.vestConfigs = vestConfigs;
    }

    public static void injectMsaFetcher(MiaojieConfigsImpl instance, MSAIdSupplierResultFetcher msaFetcher) {
        // The parameter name differs from the field. The value goes into
        // msaIdSupplierResultFetcher.
        instance.msaIdSupplierResultFetcher = msaFetcher;
    }

    public static void injectDeviceInfoHelper(MiaojieConfigsImpl instance, DeviceInfoHelper deviceInfoHelper) {
        // The value goes into the field infoHelper, not a field named after the parameter.
        instance.infoHelper = deviceInfoHelper;
    }

    public static void injectVestHelper(MiaojieConfigsImpl instance, MiaojieVestHelper vestHelper) {
        instance.vestHelper = vestHelper;
    }

    public static void injectPrefHelper(MiaojieConfigsImpl instance, PrefHelper prefHelper) {
        instance.prefHelper = prefHelper;
    }

    public static void injectH5ResManager(MiaojieConfigsImpl instance, H5ResManager h5ResManager) {
        // A later call overwrites the value from an earlier one. The same holds for every setter
        // here.
        instance.h5ResManager = h5ResManager;
    }
}
