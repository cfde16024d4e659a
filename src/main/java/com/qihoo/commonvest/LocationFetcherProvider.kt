/*
 * Reports AMapHelper's last location data through an ILocationFetcher callback that runs before
 * getLocationData returns.
 */
package com.qihoo.commonvest

import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.tcutils.Callback

internal class LocationFetcherProvider(private val host: VestHostMethodHolderWithoutShare) {

  fun createLocationFetcher() = object : ILocationFetcher {

    override fun getLocationData(callback: Callback<in ILocationData>) {
      val data = AMapHelper.getLastLocationData(host.getContext())
      if (data != null) {
        callback.onSuccess(data)
      } else {
        // With no location data, the callback gets a failure with a null argument instead of
        // waiting.
        callback.onFailure(null)
      }
    }

  }

}
