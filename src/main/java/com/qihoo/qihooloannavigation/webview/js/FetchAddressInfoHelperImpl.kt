package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class FetchAddressInfoHelperImpl @Inject constructor() : FetchAddressInfoHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var locationFetcher: ILocationFetcher

    @Inject
    lateinit var envManager: EnvManager

    override fun getAddressInfo(activity: Activity, callback: Callback<Map<String, String>>) {
        permissionHelper.ensurePermissionsAndDo(activity, object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                locationFetcher.getLocationData(object : Callback<ILocationData> {
                    override fun onSuccess(res: ILocationData) {
                        callback.onSuccess(mapOf(
                            "longitude" to res.longitude, "latitude" to res.latitude, "accuracy" to res.accuracy,
                            "country" to res.country, "province" to res.province, "city" to res.city,
                            "district" to res.district, "addrInfo" to res.address))
                    }

                    override fun onFailure(res: ILocationData?) {
                        callback.onFailure(null)
                    }
                })
            }

            override fun onFailure(res: List<String>?) {
                callback.onFailure(null)
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
