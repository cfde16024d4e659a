/*
 * Returns the application context held by the hybrid library's AppGlobal singleton; MiaojieConfigs
 * reaches the app graph through it.
 */
package com.qihoo.miaojie.config;

import android.content.Context;

import com.melsaria.hybirdLibrary.AppGlobal;

/**
 * The application context of the older screens (set by the loan-SDK screens as they open).
 */
public class MiaojieGlobal {
    public static Context getApplicationContext() {
        return AppGlobal.getInstance().getApplicationContext();
    }
}
