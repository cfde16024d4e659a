/*
 * Declares an ActivityScope subcomponent that injects members into a MiaojieLogActivity, with the
 * same shape as the agreement-activity module.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.activity.MiaojieLogActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release {
    /**
     * The private constructor means this module is never instantiated; it only carries the nested
     * subcomponent.
     */
    private ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release() {}

    @ActivityScope
    @Subcomponent
    public interface MiaojieLogActivitySubcomponent extends AndroidInjector<MiaojieLogActivity> {
        /**
         * AndroidInjector.Builder takes the activity instance before the subcomponent is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieLogActivity> {

        }
    }
}
