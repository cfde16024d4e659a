/*
 * Declares the dagger-android subcomponent that injects MiaojieWebNaviHomeActivity, the launcher,
 * through an AndroidInjector.Builder.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release {
    private ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release() {}

    @ActivityScope
    @Subcomponent
    public interface MiaojieWebNaviHomeActivitySubcomponent extends AndroidInjector<MiaojieWebNaviHomeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieWebNaviHomeActivity> {

        }
    }
}
