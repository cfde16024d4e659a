/*
 * Builds the app's cache, H5 resource and update APK paths from the hybrid library's globals and
 * the application context.
 */
package com.qihoo.miaojie.utils;

import com.melsaria.hybirdLibrary.AppGlobal;
import com.qihoo.miaojie.config.MiaojieGlobal;

import java.io.File;

public class MiaojieFileHelper {

    public static String getInternalCacheDir() {
        return AppGlobal.getInstance().getCachePath();
    }

    public static String getExternalCacheDir() {
        return MiaojieGlobal.getApplicationContext().getExternalCacheDir() + "/Miaojie/";
    }

    public static String getH5ResourcePath() {
        return AppGlobal.getInstance().getWebroot() + File.separator + "qihooloan";
    }

    public static String getApkUpdateCachePath() {
        // Sits under the external cache's "Miaojie/" folder and ends in "download/miaojie.apk".
        return getExternalCacheDir() + "download/miaojie.apk";
    }
}
