package com.qihoo.qihooloannavigation.sdkInterface

import com.qihoo.tcutils.Callback

class EmptyLocationFetcher : ILocationFetcher, IEmptyMethod {
    override fun getLocationData(callback: Callback<in ILocationData>) {
        throw IllegalStateException("EmptyLocationFetcher_getLocationData should not be called!")
    }
}
