/*
 * Static facade: each getter goes through configs(), which walks from the application context in
 * MiaojieGlobal to the app component's EnvManager. Because the graph is resolved again on every
 * call, callers see the current environment's configs and never a copy taken earlier.
 */
package com.qihoo.miaojie.config;

import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper;

/**
 * The older screens' static view of the current environment's configs (the app graph's EnvManager):
 * its base URL, app version and id, channel, H5 version and launch state.
 */
public class MiaojieConfigs {

    /**
     * Package-private so MiaojieConfigsHelper writes through the same object these getters read.
     */
    static com.qihoo.qihooloannavigation.appScope.MiaojieConfigs configs() {
        return AppInjectHelper.getInstance(MiaojieGlobal.getApplicationContext())
                .getAppComponent().envManager().getConfigs();
    }

    public static String getBaseUrl() {
        return configs().getBaseUrl();
    }

    public static boolean isDebug() {
        return configs().isDebugMode();
    }

    public static String getApkVersion() {
        return configs().getAppVersion();
    }

    public static String getAppId() {
        return configs().getAppId();
    }

    public static String getChannel() {
        return configs().getChannel();
    }

    public static String getCurrentH5Version() {
        return configs().getCurrentH5Version();
    }

    /**
     * MD5 of the H5 package bundled at www/miaojie_h5_resource.zip. This app bundles none there (its
     * package is installed by H5ResManager), so there is no digest to match.
     */
    public static String getAssetsH5MD5() {
        return "";
    }

    /** True until this app version has shown its intro (MiaojieIntroActivity clears it). */
    public static boolean isCurrentVersionLaunchForTheFirstTime() {
        return configs().isCurrentVersionFirstLaunch();
    }
}
