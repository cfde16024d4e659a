/*
 * Singleton holding the maker-channel calls. The lookup returns null, register only logs, and the
 * on, off and unregister calls do nothing.
 */
package com.qihoo.manufacturer;

import android.content.Context;

import com.qihoo.pushsdk.utils.LogUtils;

/**
 * Phone makers' own push channels. This app ships no maker SDK, so no maker channel is found and
 * push runs on the SDK's own connection only.
 */
public class PushManufactureManager {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final PushManufactureManager instance = new PushManufactureManager();

    public static PushManufactureManager getInstance() {
        return instance;
    }

    /** The maker channel for this device: none. */
    public String getPushManufacturer(Context context) {
        return null;
    }

    public void register(Context context) {
        LogUtils.d("PushManufactureManager", "no maker push channel to register");
    }

    public void turnOnPush(Context context) {
    }

    public void unregister(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
