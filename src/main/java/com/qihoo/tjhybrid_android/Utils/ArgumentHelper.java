/*
 * Null-safe wrappers over Intent extras. A null intent gives null or the default, and a missing
 * string extra gives null.
 */
package com.qihoo.tjhybrid_android.Utils;

import android.content.Intent;

/**
 * Reads launch extras; a missing intent or extra gives the default.
 */
public class ArgumentHelper {
    public static String getString(Intent intent, String key) {
        return intent == null ? null : intent.getStringExtra(key);
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
    }
}
