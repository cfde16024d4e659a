/*
 * Holds one static Context for the whole process.
 */
package com.qihoo.pushsdk.utils;

import android.content.Context;

/**
 * The application context the push SDK keeps for code that has no context of its own.
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        // Stores the application context when there is one, so a passed Activity is not retained;
        // null clears it.
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }
}
