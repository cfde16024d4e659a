/*
 * Picks the typed SharedPreferences call from the runtime type of the value or of the default, and
 * falls back to strings for every other type. Both methods open the named file in private mode. A
 * value stored with setValue therefore reads back through getValue only when the default has the
 * same type.
 */
package com.melsaria.hybirdLibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value of a named SharedPreferences file; the value's type follows the value
 * (or the default) given.
 */
public class SharedPreferencesUtil {

    public static boolean setValue(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other object is stored as its toString, e.g. a Double 1.5 becomes the string
            // "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously and returns whether the write succeeded, so the caller waits
        // for the disk.
        return editor.commit();
    }

    public static Object getValue(Context context, String name, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The default's type picks the getter, so reading a key stored as an Integer with a String
        // default makes getString throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // With a null default, a key that is not there reads as null.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
