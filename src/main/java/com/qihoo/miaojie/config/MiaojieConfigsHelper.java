package com.qihoo.miaojie.config;

/**
 * Writes what MiaojieConfigs reads back: the launch state of this app version and the installed H5
 * version.
 */
public class MiaojieConfigsHelper {
    public static void onCurrentVersionLaunched() {
        MiaojieConfigs.configs().clearCache();
    }

    public static void saveCurrentH5Version(String version) {
        MiaojieConfigs.configs().setEnvTag(version);
    }
}
