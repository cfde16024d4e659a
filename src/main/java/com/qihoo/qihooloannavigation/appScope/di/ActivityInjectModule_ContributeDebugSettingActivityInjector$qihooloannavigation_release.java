/*
 * Declares the dagger-android subcomponent for DebugSettingActivity; its private constructor keeps
 * the outer class from being instantiated from outside.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.debug.DebugSettingActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release {
    private ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release() {}

    /**
     * ActivityScope bindings are built once per subcomponent, one per injected settings activity.
     */
    @ActivityScope
    @Subcomponent
    public interface DebugSettingActivitySubcomponent extends AndroidInjector<DebugSettingActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DebugSettingActivity> {

        }
    }
}
