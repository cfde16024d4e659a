/*
 * Single hook the host implements so AMap is initialized before the SDK uses it.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface AppLaterInitHelper {

    fun ensureAMapInited()
}
