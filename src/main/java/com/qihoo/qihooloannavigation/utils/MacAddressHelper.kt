/*
 * Returns a device MAC address string, choosing the method by API level. Below M it asks
 * WifiManager. From M up to before N it reads the wlan0 sysfs address through a shell cat, falling
 * back to eth0. From N on it takes the interface of the first non-loopback IPv4 address, falling
 * back to the first interface that reports a hardware address. Any exception on these paths gives
 * "". The interface paths return uppercase, colon-separated hex.
 */
package com.qihoo.qihooloannavigation.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

/**
 * MAC地址获取工具类
 * 兼容不同Android版本获取设备MAC地址
 */
object MacAddressHelper {

    // 从系统文件中获取MAC地址
    private fun getMacFromSysFile(): String {
        var line: String? = ""
        var macSnStr = ""
        var ins: InputStream? = null
        // Keeps only the first line of the command's output, trimmed.
        val process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
        ins = process.inputStream
        val inputReader = InputStreamReader(ins)
        val bufferedReader = LineNumberReader(inputReader)
        while (line != null) {
            line = bufferedReader.readLine()
            if (line != null) {
                // The predicate strips spaces and control characters, such as the trailing
                // newline.
                macSnStr = line.trim { it <= ' ' }
                break
            }
        }
        if (macSnStr != "") return macSnStr else {
            // 17 chars is six two-digit hex bytes joined by five colons. Shorter content makes
            // substring throw, and getMacAddress then returns "".
            return getReadFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17)
        }
    }

    @Throws(IOException::class)
    private fun getReadAll(reader: Reader): String {
        val sb = StringBuilder()
        val buff = CharArray(4096)
        var n: Int
        // read returns -1 at end of stream, which stops the loop; also stores the count in n
        // first.
        while (reader.read(buff).also { n = it } >= 0) {
            sb.append(buff, 0, n)
        }
        return sb.toString()
    }

    @Throws(IOException::class)
    private fun getReadFile(filePath: String): String {
        val reader = FileReader(filePath);
        val ret: String = getReadAll(reader);
        reader.close();
        return ret;
    }

    // 通过本机IPv4地址对应的网络接口获取MAC地址
    private fun getMacByInetAddress(): String {
        // A null address or a null hardware address throws here. getFirstInterfaceMac then does
        // not run, because it only runs on an empty result, and the catch returns "".
        val networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress())
        var hardwareAddress: ByteArray = networkInterface.getHardwareAddress()
        val sb = StringBuffer()
        var i = 0
        val length = hardwareAddress.size
        while (i < length) {
            if (i != 0) sb.append(':')
            // Masking with 0xFF maps the signed byte to 0..255: byte -1 becomes "ff", and byte 10
            // becomes "a", which is padded to "0a".
            val s = Integer.toHexString(0xFF and hardwareAddress[i].toInt())
            sb.append(if (s.length == 1) 0.toString() + s else s)
            i++
        }
        return sb.toString().toUpperCase()
    }

    @SuppressLint("MissingPermission")
    private fun getWifiMac(context: Context): String {
        // 获取WiFi服务
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @SuppressLint("WifiManagerPotentialLeak") val wifiInfo = wifiManager.connectionInfo
        return wifiInfo.macAddress
    }

    private fun getLocalInetAddress(): InetAddress? {
        var ip: InetAddress? = null
        val interfaces = NetworkInterface.getNetworkInterfaces()

        while (interfaces.hasMoreElements()) {
            val intf: NetworkInterface = interfaces.nextElement()
            val enumIpAddress: Enumeration<InetAddress> = intf.getInetAddresses()
            while (enumIpAddress.hasMoreElements()) {
                val inetAddress: InetAddress = enumIpAddress.nextElement()
                // 排除回环地址和IPv6地址
                if (!inetAddress.isLoopbackAddress && (inetAddress.getHostAddress().indexOf(":") == -1)) {
                    ip = inetAddress
                    break
                }
            }
            if (ip != null) {
                break
            }
        }
        return ip
    }

    // 获取第一个可用网络接口的MAC地址
    private fun getFirstInterfaceMac(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces();
        var mac: String? = null
        while (interfaces.hasMoreElements()) {
            val ni = interfaces.nextElement()
            // Interfaces with no hardware address leave mac null and the loop goes on. It stops at
            // the first one that has an address, even an empty one.
            mac = ni.hardwareAddress?.joinToString(":") { "%02X".format(it) }
            if (ni.hardwareAddress != null) {
                break;
            }
        }

        return mac ?: "";
    }

    // 根据Android版本获取MAC地址，低版本直接获取，高版本需要通过接口获取
    fun getMacAddress(context: Context): String {
        try {
            // Each branch returns directly, and only the last one has a fallback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return getWifiMac(context)
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    return getMacFromSysFile()
                } else {
                    return getMacByInetAddress().let {
                        it.ifEmpty {
                            getFirstInterfaceMac()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return ""
        }
    }
}
