package com.qihoo.qihooloannavigation.sdkInterface

import com.qihoo.tcutils.Callback

interface ILocationFetcher {
    fun getLocationData(callback: Callback<in ILocationData>)
}
