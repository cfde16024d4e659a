/*
 * Declares the dagger-android subcomponent that injects MiaojieSplashFragment, with an
 * AndroidInjector.Builder; the private constructor keeps the outer class a holder only.
 */
package com.qihoo.qihooloannavigation.activity.naviHome;

import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release {
    private MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release() {}

    /**
     * No scope annotation, so each binding is built fresh on every request.
     */
    @Subcomponent
    public interface MiaojieSplashFragmentSubcomponent extends AndroidInjector<MiaojieSplashFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieSplashFragment> {

        }
    }
}
