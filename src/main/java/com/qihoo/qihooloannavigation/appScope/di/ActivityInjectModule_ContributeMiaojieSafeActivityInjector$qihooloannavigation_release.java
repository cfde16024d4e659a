/*
 * Declares the dagger-android graph for MiaojieSafeWebActivity, one per injected activity, whose
 * Builder takes the AndroidInjector.Builder form.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release {
    private ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release() {}

    @ActivityScope
    @Subcomponent(modules = MiaojieSafeActivityInjectorModule.class)
    public interface MiaojieSafeWebActivitySubcomponent extends AndroidInjector<MiaojieSafeWebActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieSafeWebActivity> {

        }
    }
}
