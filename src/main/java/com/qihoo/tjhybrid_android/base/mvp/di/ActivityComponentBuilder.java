/*
 * Two-step builder contract: call activityModule with the module, then build returns the component
 * that uses it.
 */
package com.qihoo.tjhybrid_android.base.mvp.di;

/**
 * Builds an activity's component from the module that holds the activity.
 */
public interface ActivityComponentBuilder<M extends ActivityModule, C extends ActivityComponent> {
    ActivityComponentBuilder<M, C> activityModule(M activityModule);

    C build();
}
