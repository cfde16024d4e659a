/*
 * Resolves a string resource id through the application context that TJActivityManager keeps, so
 * it only works once an activity has been added.
 */
package com.qihoo.tjhybrid_android.Utils;

import com.qihoo.tjhybrid_android.base.TJActivityManager;

/**
 * Resources of the application that the open activities belong to.
 */
public class ResHelper {
    public static String getString(int resId) {
        return TJActivityManager.getApplicationContext().getString(resId);
    }
}
