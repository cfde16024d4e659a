/*
 * Sets the H5 version on the shared configs object, so the next getCurrentH5Version returns it.
 */
package com.qihoo.miaojie.config;

/**
 * Writes what MiaojieConfigs reads back: the installed H5 version.
 */
public class MiaojieConfigsHelper {
    public static void saveCurrentH5Version(String version) {
        MiaojieConfigs.configs().setCurrentH5Version(version);
    }
}
