/*
 * Three static setters write an EnvManager, an IVestConfigs and an MSAIdSupplierResultFetcher into
 * fields of a NativeTestActivity. Each is a plain assignment with no checks, so a null argument
 * simply leaves that field null.
 */
package com.qihoo.qihooloannavigation.debug;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher;

import dagger.MembersInjector;

public final class NativeTestActivity_MembersInjector implements MembersInjector<NativeTestActivity> {
    @Override
    public void injectMembers(NativeTestActivity instance) {
    }

    public static void injectEnvManager(NativeTestActivity instance, EnvManager envManager) {
        instance.envManager = envManager;
    }

    /**
     * The method name is plural, but the value goes into the singular field vestConfig.
     */
    public static void injectVestConfigs(NativeTestActivity instance, IVestConfigs vestConfig) {
        instance.vestConfig = vestConfig;
    }

    public static void injectMsaIdSupplierResultFetcher(NativeTestActivity instance, MSAIdSupplierResultFetcher idSupplierResultFetcher) {
        instance.msaIdSupplierResultFetcher = idSupplierResultFetcher;
    }
}
