/*
 * Placeholder AppLaterInitHelper whose only method throws IllegalStateException, so any call to it
 * fails.
 */
package com.qihoo.qihooloannavigation.sdkInterface

class EmptyAppLaterInitHelper : AppLaterInitHelper, IEmptyMethod {

    override fun ensureAMapInited() {
        throw IllegalStateException("EmptyAppInitHelper_initAMap should not be called!")
    }
}
