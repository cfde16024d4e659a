/*
 * Contract for a per-activity injector that fills the fields of an activity of type A.
 */
package com.qihoo.tjhybrid_android.base.mvp.di;

/**
 * An activity's component: injects the fields of the activity it was built for.
 */
public interface ActivityComponent<A> {
    void injectMembers(A activity);
}
