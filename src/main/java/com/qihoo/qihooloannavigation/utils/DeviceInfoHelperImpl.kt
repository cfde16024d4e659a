/*
 * Gathers device, SIM, network, storage and installed-app facts behind DeviceInfoHelper for one
 * app-scoped instance. Most values are computed on first use and kept: lazy delegates for fixed
 * traits, the cachedFeature map for single strings, and list fields that are rebuilt only while
 * they are still empty. The injected application must be set before any member runs, because every
 * system-service lookup starts from it. Telephony lists come from active SubscriptionManager
 * entries on API 22+ when that permission-gated list is not empty, and otherwise from a single
 * TelephonyManager value. The network methods branch on isWifiEnabled, so the wifi and cellular
 * answers exclude each other.
 */
package com.qihoo.qihooloannavigation.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.WindowManager

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.CalculateHelper

import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.LinkedList

import javax.inject.Inject

/**
 * Lint warnings for missing permissions and hardware identifiers are turned off for the whole
 * class. Several reads are instead wrapped in try/catch or guarded by checkSelfPermission, so a
 * denied permission gives empty strings or lists rather than a crash.
 */
@MiaojieCoreAppScope
@SuppressLint("MissingPermission", "HardwareIds")
class DeviceInfoHelperImpl @Inject constructor() : DeviceInfoHelper {


    /**
     * This is field-injected, so it is unset right after construction. The lazy delegates and
     * methods below read it and would throw UninitializedPropertyAccessException if used before
     * injection finishes.
     */
    @Inject
    lateinit var application: Application

    /**
     * Looked up on first use and then reused by the cell, IMEI, IMSI, MEID, SIM-serial and
     * phone-number readers.
     */
    private val telephonyManager by lazy {
        application
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private val connectivityManager by lazy {
        application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Per-instance memo of single string features, keyed by "key_..." names. An entry is
     * recomputed whenever it is missing or blank, so a value that came back empty, for example
     * before a permission was granted, is tried again on the next call.
     */
    private val cachedFeature = HashMap<String, String>()

    /**
     * Stays empty until getIccidList fills it. Only a non-empty result is kept for later calls.
     */
    private var iccids = emptyList<String>()

    /**
     * Evaluated once per instance, so a device rooted after the first read is not detected.
     */
    override val isRoot by lazy {
        checkRoot()
    }

    override val isEmulator by lazy {
        checkEmulator()
    }

    override val androidId by lazy {
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override val totalMemory by lazy { readTotalMemory() }

    override val sdCardTotalSize by lazy { readSdCardTotalSize() }

    override val sdCardAvailableSize by lazy { readSdCardAvailableSize() }

    /**
     * 检测用户手机是否已root
     *
     * @return true：已root手机；false：未root手机
     */
    private fun checkRoot(): Boolean {
        // Looks for an "su" file in each listed directory and stops at the first hit. A thrown
        // exception is logged and leaves the result false.
        var isRoot = false
        try {
            val kSuSearchPaths =
                arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")
            for (kSuSearchPath in kSuSearchPaths) {
                if (File(kSuSearchPath + "su").exists()) {
                    isRoot = true
                    break
                }
            }
        } catch (t: Exception) {
            Logger.instance.error(this::class.java.simpleName, (t.message ?: ""))
        }
        return isRoot
    }

    private fun readTotalMemory(): Long {
        val am = application
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // If the query throws, 0 is returned, so callers must read 0 as unknown rather than as no
        // memory.
        try {
            am.getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem
        } catch (e: Exception) {
            return 0
        }
    }

    private fun readSdCardTotalSize(): Long {
        try {
            val sdcard = Environment.getExternalStorageDirectory() ?: return 0
            val statFs = StatFs(sdcard.path)
            // Before API 18 there is no long-valued totalBytes, so block size times block count is
            // used. Both are widened to Long first so the product cannot overflow Int; for
            // example, 4096 × 3,000,000 = 12,288,000,000, which is past Int's range.
            if (Build.VERSION.SDK_INT >= 18) {
                return statFs.totalBytes
            } else {
                return statFs.blockSize.toLong() * statFs.blockCount.toLong()
            }
        } catch (e: Exception) {
            return 0
        }
    }

    private fun readSdCardAvailableSize(): Long {
        try {
            val sdcard = Environment.getExternalStorageDirectory()
            val statFs = StatFs(sdcard.path)
            // Same version split as the total size, but it counts blocks available to the app.
            // Failures are logged and give 0.
            if (Build.VERSION.SDK_INT >= 18) {
                return statFs.availableBytes
            } else {
                return statFs.blockSize.toLong() * statFs.availableBlocks.toLong()
            }
        } catch (e: Exception) {
            Logger.instance.error(this::class.java.simpleName, "read sd avai size error: " + e.message)
            return 0
        }
    }

    /**
     * 检测是否是模拟器
     *
     * @return true: 是模拟器;false:非模拟器
     */
    private fun checkEmulator(): Boolean {
        // Heuristic match on build strings. Because && binds tighter than ||, the brand test
        // counts only when the device name also starts with "generic".
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)

    }

    /**
     * Returns active SIM subscriptions only on API 22+ with READ_PHONE_STATE granted. Otherwise it
     * returns an empty list, which it also does when the system returns null, so callers can use
     * isNotEmpty to choose their fallback.
     */
    private fun activeSubscriptionInfoList(): List<SubscriptionInfo> {
        val sm = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            application.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        } else {
            null
        }
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && sm != null && ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            sm.activeSubscriptionInfoList ?: listOf()
        } else {
            listOf()
        }
    }

    /**
     * True only when the active network is wifi and is connected or connecting. bssid, ssid,
     * cellularIpAddress and ipAddress all branch on it.
     */
    private val isWifiEnabled: Boolean
        get() {
            val nwInfo = connectivityManager.activeNetworkInfo
            return nwInfo != null && nwInfo.isConnectedOrConnecting &&
                    nwInfo.type == ConnectivityManager.TYPE_WIFI
        }


    /**
     * Returns an empty string unless on wifi. A missing WifiManager or connection info also gives
     * "".
     */
    override fun bssid(): String {
        return if (!isWifiEnabled) {
            ""
        } else {
            (application.applicationContext.getSystemService(
                Service.WIFI_SERVICE
            ) as WifiManager?)?.connectionInfo?.bssid ?: ""
        }
    }

    /**
     * Reports an address only when wifi is not active. It then defers to ipAddress, which scans
     * the network interfaces.
     */
    @Throws(SocketException::class)
    override fun cellularIpAddress(): String {
        return if (isWifiEnabled) {
            ""
        } else {
            ipAddress()
        }
    }

    /**
     * On API 23+ the address comes from the secure setting; earlier versions ask the default
     * Bluetooth adapter. A "" result is not kept, so it is retried on the next call.
     */
    override fun getBlueMac(): String {
        if (cachedFeature["key_blue_mac"].isNullOrBlank()) {
            cachedFeature["key_blue_mac"] =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.Secure.getString(application.contentResolver, "bluetooth_address")
                        ?: ""
                } else {
                    BluetoothAdapter.getDefaultAdapter()?.address ?: ""
                }
        }
        return cachedFeature["key_blue_mac"] ?: ""
    }

    /**
     * A null cell list from the platform makes isNotEmpty throw. That lands in the catch, which
     * logs it and returns "".
     */
    override fun getCi_Bid(): String {
        try {
            val cellInfos = telephonyManager.allCellInfo
            val cids = LinkedList<String>() // 这里使用LinkedList而不使用Set是因为需要靠前的ci，而set每次顺序不会固定
            if (cellInfos.isNotEmpty()) {
                for (info in cellInfos) {
                    when (info) {
                        is CellInfoLte -> cids.add(info.cellIdentity.ci.toString())
                        is CellInfoGsm -> cids.add(info.cellIdentity.cid.toString())
                        is CellInfoWcdma -> cids.add(info.cellIdentity.cid.toString())
                        is CellInfoCdma -> cids.add(info.cellIdentity.basestationId.toString())
                    }
                }
            }
            // Only the first identity in the platform's list order is returned: ci for LTE, cid
            // for GSM and WCDMA, base-station id for CDMA. Any other CellInfo type adds nothing.
            if (cids.isNotEmpty()) {
                return cids[0]
            }
        } catch (exc: Exception) {
            Logger.instance.error("DeviceInfoHelper", "getCid, exc: $exc")
        }

        return ""
    }

    /**
     * Fully delegated to DnsHelper; any exception is logged and turned into an empty array.
     */
    override fun getDNSAddress(): Array<String> {
        try {
            return DnsHelper.instance.getDnsServers(application)
        } catch (e: Exception) {
            Logger.instance.error(this::class.java.simpleName, (e.message ?: ""))
            return emptyArray()
        }
    }

    /**
     * Stores a hash of the IMEI made by CalculateHelper.hash. An empty IMEI stores "", so the IMEI
     * read is repeated on every call until it succeeds.
     */
    override fun getDeviceId(): String {
        if (cachedFeature["key_device_id"].isNullOrBlank()) {
            cachedFeature["key_device_id"] =
                if (imei.isNotEmpty()) {
                    CalculateHelper.hash(imei)
                } else {
                    ""
                }
        }
        return cachedFeature["key_device_id"] ?: ""
    }

    /**
     * Prefers the Bluetooth adapter's user-visible name and falls back to Build.MODEL.
     */
    override fun getDeviceName(): String {
        if (cachedFeature["key_device_name"].isNullOrBlank()) {
            cachedFeature["key_device_name"] =
                BluetoothAdapter.getDefaultAdapter()?.name ?: Build.MODEL ?: ""
        }
        return cachedFeature["key_device_name"] ?: ""
    }

    /**
     * Reads the "ro.serialno" property through reflection on SystemProperties.get(String). Any
     * reflection failure stores "".
     */
    override fun getDeviceSerialNumber(): String {
        if (cachedFeature["key_device_serial"].isNullOrBlank()) {
            cachedFeature["key_device_serial"] = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val get = systemProperties.getMethod("get", String::class.java)
                get.invoke(systemProperties, "ro.serialno") as String
            } catch (e: Exception) {
                ""
            }
        }
        return cachedFeature["key_device_serial"] ?: ""
    }

    /**
     * On API 22+ with active subscriptions, this holds one ICCID per subscription in system order.
     * The fallback always builds a one-element list, even [""], which is not empty, so that result
     * is cached and never retried.
     */
    override fun getIccidList(): List<String> {
        if (iccids.isEmpty()) {
            iccids = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && activeSubscriptionInfoList().isNotEmpty()) {
                val iccids = LinkedList<String>()
                activeSubscriptionInfoList().forEach {
                    iccids.add(it.iccId)
                }
                iccids
            } else {
                listOf(
                    if (ContextCompat.checkSelfPermission(
                            application,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {

                        try {
                            telephonyManager.simSerialNumber ?: ""
                        } catch (t: Throwable) {
                            ""
                        }
                    } else {
                        ""
                    }
                )
            }
        }
        return iccids
    }

    /**
     * Not cached, so each access queries again: getImei on API 26+, getDeviceId before that. A
     * failure is logged and yields "".
     */
    override val imei: String
        get() = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telephonyManager.imei ?: ""
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.deviceId ?: ""
            }
         } catch (t: Throwable) {
            Logger.instance.error(this::class.java.simpleName, t.message ?: "")
            ""
        }

    @SuppressLint("NewApi")
    override fun getImeiList(): List<String> {
        // Unlike the ICCID list, the fallback here can be empty when no ID is readable, so the
        // lookup is repeated on later calls.
        if (imeis.isEmpty()) {
            imeis = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activeSubscriptionInfoList().isNotEmpty()) {
                val imeis = LinkedList<String>()
                // Asks for one device ID per subscription's SIM slot index, using "" where none
                // comes back.
                activeSubscriptionInfoList().forEach { subscriptionInfo ->
                    imeis.add(
                        @Suppress("DEPRECATION")
                        telephonyManager.getDeviceId(subscriptionInfo.simSlotIndex) ?: ""
                    )
                }
                imeis
            } else {
                try {
                    val value =
                        @Suppress("DEPRECATION")
                        telephonyManager.deviceId ?: ""
                    if (value.isNotBlank()) {
                        listOf(value)
                    } else {
                        emptyList()
                    }
                } catch (t: Throwable) {
                    emptyList()
                }
            }
        }
        return imeis
    }

    private var imeis = emptyList<String>()

    private var imsis = emptyList<String>()

    /**
     * Not cached. It always returns exactly one element, which is "" when the subscriber ID is
     * null or the call throws.
     */
    override fun getImsiList(): List<String> {
        return try {
            listOf(telephonyManager.subscriberId ?: "")
        } catch (t: Throwable) {
            // no phone-state permission, or Android 10+ where apps may not read it
            listOf("")
        }
    }

    /**
     * Passing flags 0 asks only for basic package data. ApplicationInfo.name is the Application
     * subclass name, often null, not the user-visible label, so the first field is frequently "".
     */
    override fun getInstalledAppPkgList(): List<PackageOutline> {
        return application.packageManager.getInstalledPackages(0)
            .map {
                PackageOutline(it.applicationInfo.name ?: "", it.packageName, it.versionName ?: "")
            }
    }

    /**
     * Drops packages whose FLAG_SYSTEM bit is set, then uses the label loaded through the package
     * manager as the name.
     */
    override fun getInstalledNonSystemAppPkgList(): List<PackageOutline> {
        return application.packageManager.getInstalledPackages(0)
            .filterNot {
                ((it.applicationInfo.flags) and (ApplicationInfo.FLAG_SYSTEM)) != 0
            }
            .map {
                PackageOutline(
                    it.applicationInfo.loadLabel(application.packageManager).toString(),
                    it.packageName ?: "",
                    it.versionName ?: ""
                )
            }
    }

    /**
     * Mirrors getCi_Bid and returns the first area code found: tac for LTE, lac for GSM and WCDMA,
     * network id for CDMA. Errors and an empty list give "".
     */
    override fun getLac_Nid(): String {
        try {
            val cellInfos = telephonyManager.allCellInfo
            val lacOrNIds = LinkedList<String>() // 这里使用LinkedList而不使用Set是因为需要靠前的lac/nid，而set每次顺序不会固定
            if (cellInfos.isNotEmpty()) {
                for (info in cellInfos) {
                    when (info) {
                        is CellInfoLte -> lacOrNIds.add(info.cellIdentity.tac.toString())
                        is CellInfoGsm -> lacOrNIds.add(info.cellIdentity.lac.toString())
                        is CellInfoWcdma -> lacOrNIds.add(info.cellIdentity.lac.toString())
                        is CellInfoCdma -> lacOrNIds.add(info.cellIdentity.networkId.toString())
                    }
                }
            }
            if (lacOrNIds.isNotEmpty()) {
                return lacOrNIds[0]
            }
        } catch (exc: Exception) {
            Logger.instance.error("DeviceInfoHelper", "getLacOrNid, exc: $exc")
        }

        return ""
    }

    override fun getMacAddress(): String {
        return MacAddressHelper.getMacAddress(application)
    }

    /**
     * Uses one MCC per active subscription when available. Otherwise it takes the first three
     * characters of a five-character network operator string, e.g. "46001" gives "460", or "000"
     * when there is none. The fallback is never empty, so it is cached.
     */
    override var mccList: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && activeSubscriptionInfoList().isNotEmpty()) {
                    val mccList = LinkedList<String>()
                    activeSubscriptionInfoList().forEach { subscriptionInfo ->
                        mccList.add(subscriptionInfo.mcc.toString())
                    }
                    mccList
                } else {
                    listOf(telephonyManager.networkOperator.let { if (!it.isNullOrBlank() && it.length == 5) { it.substring(0, 3) } else "000" })
                }
            }
            return field
        }
        private set

    /**
     * Uses getMeid on API 26+. On API 23–25 it calls the static SystemProperties.get(key, default)
     * reflectively with a null receiver and "" as the default. Earlier versions use getDeviceId.
     */
    override fun getMeid(): String {
        if (cachedFeature["key_meid"].isNullOrBlank()) {
            cachedFeature["key_meid"] = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    telephonyManager.meid ?: ""
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val get = systemProperties.getMethod("get", String::class.java, String::class.java)
                    get.invoke(null, "ril.cdma.meid", "") as String
                } else {
                    @Suppress("DEPRECATION")
                    telephonyManager.deviceId ?: ""
                }
            } catch (t: Throwable) {
                Logger.instance.error(this::class.java.simpleName, t.message ?: "")
                ""
            }
        }
        return cachedFeature["key_meid"] ?: ""
    }

    /**
     * Subscription MNCs from 0 to 9 get a leading zero, so 1 becomes "01" while 15 stays "15" and
     * negatives stay as they are. The fallback takes characters 3–4 of a five-character operator
     * string, e.g. "46001" gives "01". Any other length gives "00".
     */
    override var mncList: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && activeSubscriptionInfoList().isNotEmpty()) {
                    val mncList = LinkedList<String>()
                    activeSubscriptionInfoList().forEach { subscriptionInfo ->
                        mncList.add(subscriptionInfo.mnc.let { if (it < 0 || 9 < it) it.toString() else "0$it" })
                    }
                    mncList
                } else {
                    listOf(telephonyManager.networkOperator.let { if (!it.isNullOrBlank() && it.length == 5) { it.substring(3, 5) } else "00" })
                }
            }
            return field
        }
        private set

    override fun getRomBuildTime(): Long {
        return Build.TIME
    }

    /**
     * Formatted as height, then "*", then width, e.g. "2340*1080" for a 1080-wide, 2340-tall
     * display. The value is cached, so later rotation does not change it.
     */
    override val screenRes: String
        get() {
            if (cachedFeature["key_screen_res"].isNullOrBlank()) {
                val size = Point()
                (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
                cachedFeature["key_screen_res"] = "${size.y}*${size.x}"
            }
            return cachedFeature["key_screen_res"] ?: ""
        }

    /**
     * Blank results, whether from a null serial or a thrown exception, are not kept, so they are
     * retried.
     */
    override fun getSimSerialNumber(): String {
        if (cachedFeature["key_sim_serial_num"].isNullOrBlank()) {
            cachedFeature["key_sim_serial_num"] = try {
                telephonyManager.simSerialNumber ?: ""
            } catch (t: Throwable) {
                ""
            }
        }
        return cachedFeature["key_sim_serial_num"] ?: ""
    }

    /**
     * Uses one number per active subscription, with "" where the number is null. The fallback uses
     * the line-1 number. A thrown exception leaves the list empty, so it is retried on the next
     * access.
     */
    override var telephoneNumbers: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && activeSubscriptionInfoList().isNotEmpty()) {
                    activeSubscriptionInfoList().map {
                        it.number ?: ""
                    }
                } else {
                    try {
                        listOf(telephonyManager.line1Number ?: "")
                    } catch (t: Throwable) {
                        emptyList()
                    }
                }
            }
            return field
        }
        private set

    @Throws(SocketException::class)
    override fun ipAddress(): String {
        // On wifi, the answer comes from WifiManager rather than from an interface scan.
        if (isWifiEnabled) {
            return wifiIpAddress()
        }
        // Returns the first non-loopback IPv4 address in the interface enumeration order. IPv6
        // addresses are skipped, and "" is returned when none is found.
        val interfaces = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val addresses = interfaces.nextElement().inetAddresses
            while (addresses.hasMoreElements()) {
                val inetAddress = addresses.nextElement()
                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                    return inetAddress.hostAddress
                }
            }
        }
        return ""
    }

    @SuppressLint("NewApi")
    @Throws(SocketException::class)
    override fun isVpnEnabled(): Boolean {
        // On API 21+ the result is true if any known network has VPN transport. Older versions
        // look for an interface named "tun0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return connectivityManager.allNetworks?.map {
                connectivityManager.getNetworkCapabilities(it)
            }
                ?.filter { it?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true }
                ?.any()
                ?: false
        } else {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
               if ("tun0" == interfaces.nextElement().name) {
                   return true
               }
            }
            return false
        }
    }

    /**
     * WifiInfo reports the SSID wrapped in double quotes, so all quote characters are stripped.
     * For example, "\"HomeNet\"" becomes HomeNet.
     */
    @Throws(IOException::class)
    override fun ssid(): String {
        return if (!isWifiEnabled) {
            ""
        } else {
            (application.applicationContext.getSystemService(
                Service.WIFI_SERVICE
            ) as WifiManager?)?.connectionInfo?.ssid?.filter {
                it != '"'
            } ?: ""
        }
    }

    override fun wifiIpAddress(): String {
        val wifiManager = application.applicationContext.getSystemService(Service.WIFI_SERVICE) as WifiManager?
        @Suppress("DEPRECATION")
        val ipAddress = wifiManager?.connectionInfo?.ipAddress ?: 0
        return if (ipAddress == 0) {
            ""
        } else {
            // The first octet is stored in the lowest byte
            "${ipAddress and 0xff}.${(ipAddress shr 8) and 0xff}.${(ipAddress shr 16) and 0xff}.${(ipAddress shr 24) and 0xff}"
        }
    }
}
