/*
 * Declares the dagger-android graph that injects MiaojieIntroActivity; the nested Builder is what
 * AndroidInjector.Builder requires.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release {
    private ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release() {}

    @ActivityScope
    @Subcomponent
    public interface MiaojieIntroActivitySubcomponent extends AndroidInjector<MiaojieIntroActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieIntroActivity> {

        }
    }
}
