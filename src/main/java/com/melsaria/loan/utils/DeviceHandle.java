/*
 * Singleton that keeps the pages' user agent as set by its caller, and reads the version code from
 * the package manager.
 */
package com.melsaria.loan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melsaria.hybirdLibrary.AppGlobal;

/**
 * Facts about the app on this device: its version code and the pages' user agent.
 */
public class DeviceHandle {
    private static final DeviceHandle sInstance = new DeviceHandle();
    /**
     * Null until setUserAgent runs.
     */
    private String userAgent;

    public static DeviceHandle getInstance() {
        return sInstance;
    }

    /** The app's version code, 0 when unknown. */
    public int getAppIntVersion() {
        Context context = AppGlobal.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return 0;
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
