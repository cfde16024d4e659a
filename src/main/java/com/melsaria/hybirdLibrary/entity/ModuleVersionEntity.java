/*
 * Builds one ModuleInfo from its constructor arguments and returns that same instance from
 * getModuleInfo; it adds no fields of its own.
 */
package com.melsaria.hybirdLibrary.entity;

/**
 * An installed module version: its id, name, package url, version and package MD5.
 */
public class ModuleVersionEntity {
    private final ModuleInfo moduleInfo;

    public ModuleVersionEntity(String id, String name, String url, String version, String md5) {
        moduleInfo = new ModuleInfo(id, name, url, version, md5);
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }
}
