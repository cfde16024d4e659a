/*
 * Declares the dagger-android subcomponent that injects MiaojieAppStartupIntentService, using
 * AndroidInjector.Builder.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release {
    private ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release() {}

    /**
     * It carries no scope annotation, unlike the activity graphs.
     */
    @Subcomponent
    public interface MiaojieAppStartupIntentServiceSubcomponent extends AndroidInjector<MiaojieAppStartupIntentService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieAppStartupIntentService> {

        }
    }
}
