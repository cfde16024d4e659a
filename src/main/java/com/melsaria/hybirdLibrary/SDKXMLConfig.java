/*
 * Resolves the key as a string resource name in the app's own package at run time, so the host's
 * resources supply the values and code holds none.
 */
package com.melsaria.hybirdLibrary;

import android.content.Context;

/**
 * The library's settings, kept as string resources (res/values/melsaria_sdk_config.xml) named by
 * their keys; "" when a key is not set.
 */
public class SDKXMLConfig {
    public static String getConfig(String key) {
        Context context = QiHooLoanLib.getInstance().getApplicationContext();
        // getIdentifier yields 0 when no string of that name exists, and that is the case mapped
        // to "".
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
