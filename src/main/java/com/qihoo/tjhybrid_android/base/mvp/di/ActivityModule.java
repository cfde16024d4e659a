/*
 * Holds the activity a module was made for; the field is final, so one module serves exactly one
 * activity.
 */
package com.qihoo.tjhybrid_android.base.mvp.di;

import android.app.Activity;

/**
 * Base of the activity modules; their provider methods reach the activity through this field.
 */
public abstract class ActivityModule<A extends Activity> {
    protected final A activity;

    public ActivityModule(A activity) {
        this.activity = activity;
    }
}
