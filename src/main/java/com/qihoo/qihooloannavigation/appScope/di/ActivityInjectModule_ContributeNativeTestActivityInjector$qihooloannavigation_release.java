/*
 * Declares the activity-scoped dagger-android subcomponent for NativeTestActivity, with its
 * AndroidInjector.Builder.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.debug.NativeTestActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release {
    private ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release() {}

    /**
     * Each injected NativeTestActivity gets its own subcomponent, so its scoped bindings are not
     * shared with other instances.
     */
    @ActivityScope
    @Subcomponent
    public interface NativeTestActivitySubcomponent extends AndroidInjector<NativeTestActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NativeTestActivity> {

        }
    }
}
