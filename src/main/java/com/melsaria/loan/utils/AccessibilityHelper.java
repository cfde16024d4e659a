/*
 * Overrides the AccessibilityManager's enabled flag inside this process by setting its private
 * mIsEnabled field through reflection. The first hookEnabled call records the real state in
 * sDefaultEnable, so a caller can later put it back with hookEnabled(sDefaultEnable).
 */
package com.melsaria.loan.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.melsaria.hybirdLibrary.AppGlobal;

import java.lang.reflect.Field;

/**
 * Switches the process's accessibility state on or off for the web pages (older WebViews fail
 * while it is on), and remembers the system's state from before the first switch.
 */
public class AccessibilityHelper {
    /** The system's state before the first hookEnabled. */
    public static boolean sDefaultEnable;
    /**
     * Makes sure only the first call records the state, so later calls never store a value this
     * class had already overridden.
     */
    private static boolean hooked;

    private static AccessibilityManager manager() {
        Context context = AppGlobal.getInstance().getApplicationContext();
        // Null before the application context is known, and in that case both helpers do nothing.
        return context == null ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static boolean isEnabled() {
        AccessibilityManager manager = manager();
        return manager != null && manager.isEnabled();
    }

    public static void hookEnabled(boolean enabled) {
        AccessibilityManager manager = manager();
        if (manager == null) {
            return;
        }
        if (!hooked) {
            sDefaultEnable = manager.isEnabled();
            hooked = true;
        }
        try {
            // Depends on a hidden platform field. Where it is absent or access is refused, the
            // exception is logged and the flag keeps its value.
            Field field = AccessibilityManager.class.getDeclaredField("mIsEnabled");
            field.setAccessible(true);
            field.setBoolean(manager, enabled);
        } catch (Exception e) {
            LogController.w("AccessibilityHelper", "cannot switch accessibility: " + e);
        }
    }
}
