/*
 * Declares the per-activity dagger-android graph for MiaojieWebContainerActivity; the private
 * constructor leaves the outer class as a holder for the nested declarations.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release {
    private ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release() {}

    /**
     * Scoped bindings are made once per built subcomponent, that is, once per injected activity.
     */
    @ActivityScope
    @Subcomponent
    public interface MiaojieWebContainerActivitySubcomponent extends AndroidInjector<MiaojieWebContainerActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieWebContainerActivity> {

        }
    }
}
