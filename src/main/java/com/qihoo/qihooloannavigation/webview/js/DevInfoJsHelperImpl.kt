package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import android.app.Application
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class DevInfoJsHelperImpl @Inject constructor() : DevInfoJsHelper {
    @Inject
    lateinit var application: Application

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var statisticLogger: IStatisticLogger

    @Inject
    lateinit var deviceInfoHelper: DeviceInfoHelper

    @Inject
    lateinit var channelMarker: IChannelMarker

    @Inject
    lateinit var sdkConfigs: ISdkConfigs

    override fun getDeviceInfo(activity: Activity, callback: Callback<Map<String, Any>>) {
        permissionHelper.doWithPermissions(activity, callback, Manifest.permission.READ_PHONE_STATE) {
            with(deviceInfoHelper) {
                mapOf(
                    "deviceId" to getDeviceId(), "androidId" to androidId, "imei" to getImeiList(),
                    "imsi" to getImsiList(), "iccid" to getIccidList(), "meid" to getMeid(),
                    "mac" to getMacAddress(), "bluetoothMac" to getBlueMac(), "ssid" to ssid(), "bssid" to bssid(),
                    "ip" to ipAddress(), "dns" to getDNSAddress().toList(), "isRoot" to isRoot,
                    "isEmulator" to isEmulator, "isVpn" to isVpnEnabled(), "deviceName" to getDeviceName(),
                    "screenRes" to screenRes, "romBuildTime" to getRomBuildTime(),
                    "apps" to getInstalledNonSystemAppPkgList().map { it.packageName },
                    "channel" to channelMarker.channel, "appId" to sdkConfigs.let { if (it is IEmptyMethod) envManager.configs.appId else it.appId() },
                    "m2" to statisticLogger.m2(), "packageName" to application.packageName
                )
            }
        }
    }
}
