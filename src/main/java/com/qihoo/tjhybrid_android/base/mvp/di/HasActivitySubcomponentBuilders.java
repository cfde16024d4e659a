/*
 * Maps an activity class to its component builder; BaseDiActivity passes it to injectMembers
 * during onCreate.
 */
package com.qihoo.tjhybrid_android.base.mvp.di;

import android.app.Activity;

/**
 * Hands out the component builder registered for an activity class.
 */
public interface HasActivitySubcomponentBuilders {
    ActivityComponentBuilder getActivityComponentBuilder(Class<? extends Activity> activityClass);
}
