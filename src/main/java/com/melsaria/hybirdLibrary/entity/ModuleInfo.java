/*
 * Immutable value holding the five columns of a module row in table order; ModuleDao.updateModule
 * writes them one to one.
 */
package com.melsaria.hybirdLibrary.entity;

/**
 * A module's row in the module table.
 */
public class ModuleInfo {
    public final String id;
    public final String name;
    public final String url;
    public final String version;
    public final String md5;

    public ModuleInfo(String id, String name, String url, String version, String md5) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.version = version;
        this.md5 = md5;
    }
}
