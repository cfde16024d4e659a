/*
 * Supplies an AppLaterInitHelper that restarts AMap location through the host's context at most
 * once per helper object.
 */
package com.qihoo.commonvest

import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper

internal class AppLaterInitHelperProvider(private val host: VestHostMethodHolderWithoutShare) {
  
  fun createAppLaterInitHelper() = object : AppLaterInitHelper {

    // Held per object, so each createAppLaterInitHelper call returns a helper that starts
    // uninitialized.
    private var aMapInited = false

    override fun ensureAMapInited() {
      if (!aMapInited) {
        AMapHelper.restartLocation(host.getContext())
        aMapInited = true
      }
    }

  }

}
