package com.qihoo.qihooloannavigation.utils

/**
 * Facts about the device, its SIM cards, network and installed apps.
 */
interface DeviceInfoHelper {
    val isRoot: Boolean
    val isEmulator: Boolean
    val androidId: String
    val totalMemory: Long
    val sdCardTotalSize: Long
    val sdCardAvailableSize: Long
    val imei: String
    val mccList: List<String>
    val mncList: List<String>
    val telephoneNumbers: List<String>
    val screenRes: String

    fun bssid(): String
    fun cellularIpAddress(): String
    fun getBlueMac(): String
    fun getCi_Bid(): String
    fun getDNSAddress(): Array<String>
    fun getDeviceId(): String
    fun getDeviceName(): String
    fun getDeviceSerialNumber(): String
    fun getIccidList(): List<String>
    fun getImeiList(): List<String>
    fun getImsiList(): List<String>
    fun getInstalledAppPkgList(): List<PackageOutline>
    fun getInstalledNonSystemAppPkgList(): List<PackageOutline>
    fun getLac_Nid(): String
    fun getMacAddress(): String
    fun getMeid(): String
    fun getRomBuildTime(): Long
    fun getSimSerialNumber(): String
    fun ipAddress(): String
    fun isVpnEnabled(): Boolean
    fun ssid(): String
    fun wifiIpAddress(): String
}

data class PackageOutline(val name: String, val packageName: String, val versionName: String)
