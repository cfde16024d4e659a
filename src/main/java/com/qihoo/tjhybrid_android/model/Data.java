package com.qihoo.tjhybrid_android.model;

/**
 * Marks the classes Gson fills from a server answer.
 */
public interface Data {
}
