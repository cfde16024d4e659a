/*
 * Static registry that every activity shares: BaseDiActivity adds itself in onCreate and removes
 * itself in onDestroy. Each add also refreshes the application context that ResHelper reads.
 */
package com.qihoo.tjhybrid_android.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in the order they were created, and the application context they share.
 */
public class TJActivityManager {
    private static final List<Activity> activities = new ArrayList<>();
    private static Context applicationContext;

    public static void add(Activity activity) {
        // Overwritten on every add and never cleared on remove, so it stays set after the last
        // activity is gone.
        applicationContext = activity.getApplicationContext();
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Removes the first equal entry; an activity that was never added is ignored.
        activities.remove(activity);
    }

    /**
     * Returns the live list, not a copy, so callers see later adds and removes.
     */
    public static List<Activity> getActivities() {
        return activities;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
