/*
 * Declares an ActivityScope subcomponent that injects members into a MiaojieAgreementActivity,
 * held inside a module that only exists to carry that declaration.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release {
    /**
     * The private constructor keeps the module from being instantiated.
     */
    private ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release() {
    }

    @ActivityScope
    @Subcomponent
    public interface MiaojieAgreementActivitySubcomponent extends AndroidInjector<MiaojieAgreementActivity> {
        /**
         * The builder is given the activity instance before build, so the subcomponent's bindings
         * can use that activity.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MiaojieAgreementActivity>{

        }
    }
}
