/*
 * A process-wide list that screens add themselves to and remove themselves from, so that
 * finishAllActivity can close every one still open.
 */
package com.melsaria.loan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's open screens, so they can all be closed at once.
 */
public class ActivityHolder {
    private static final ActivityHolder sInstance = new ActivityHolder();
    /**
     * Holds strong references until removeActivity or finishAllActivity; a screen added twice
     * appears twice.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHolder getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, because finishing a screen may call removeActivity on this same
        // list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so screens that were already finishing are dropped as well.
        activities.clear();
    }
}
