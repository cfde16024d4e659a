/*
 * Declares a single no-argument callback, onSplashIntroDone, for implementers to handle.
 */
package com.qihoo.qihooloannavigation.utils

interface HomeSplashIntroOperator {
    fun onSplashIntroDone()
}
