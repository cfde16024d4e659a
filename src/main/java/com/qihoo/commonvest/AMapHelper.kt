/*
 * Keeps one shared AMap location client set up for a single high-accuracy fix with address lookup,
 * and hands out its last known location. The option object is filled once in the init block and
 * applied whenever ensureClient builds a new client, which also starts it. getLastLocation drops
 * and rebuilds the client once when no fix is cached. getLastLocationData wraps the result as
 * ILocationData, reading its values from the location each time a property is accessed.
 */
package com.qihoo.commonvest

import android.annotation.SuppressLint
import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData

object AMapHelper {

    /**
     * Holds only the application context (see ensureClient). It is null until first use, and null
     * again after getLastLocation discards the client.
     */
    @SuppressLint("StaticFieldLeak")
    private var locationClient: AMapLocationClient? = null

    //声明AMapLocationClientOption对象，高德定位能力
    private val locationOption = AMapLocationClientOption()
    init {
        //高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //获取一次定位结果
        locationOption.setOnceLocation(true)
        //获取最近精度最高的一次定位结果
        locationOption.setOnceLocationLatest(true)
        //设置定位间隔,单位毫秒
        locationOption.setInterval(1000)
        //设置返回地址信息
        locationOption.setNeedAddress(true)

        //设置http访问超时时间，单位毫秒
        locationOption.setHttpTimeOut(10 * 1000L)
        //打开缓存机制
        locationOption.setLocationCacheEnable(true)
    }

    /**
     * Lazily creates, configures and starts the client; later calls return the same instance
     * without restarting it.
     */
    private fun ensureClient(context: Context): AMapLocationClient {
        if (locationClient == null) {
            locationClient = AMapLocationClient(context.applicationContext)
            //把locationOption设置给client
            locationClient!!.setLocationOption(locationOption)
            //关闭后台定位
            locationClient!!.disableBackgroundLocation(true)
            //启动定位
            locationClient!!.startLocation()
        }
        return locationClient!!
    }

    fun restartLocation(context: Context) {
        // On the very first call, ensureClient has already started the client, so this
        // stop-then-start still leaves it running.
        ensureClient(context).stopLocation()
        ensureClient(context).startLocation()
    }

    fun getLastLocation(context: Context): AMapLocation? {
        if (!ensureClient(context).isStarted) {
            ensureClient(context).startLocation()
        }
        val lastKnownLocation = ensureClient(context).lastKnownLocation
        //lastKnownLocation为空时 重新初始化client并再次获取
        if (lastKnownLocation == null) {
            locationClient?.stopLocation()
            locationClient = null
            return ensureClient(context).lastKnownLocation
        }
        return lastKnownLocation
    }

    fun getLastLocationData(context: Context): ILocationData? {
        // Returns null when no location is available, so callers must handle a missing fix.
        val location = getLastLocation(context) ?: return null
        // Numeric values are turned into strings by templates, so a longitude of 116.4 becomes
        // "116.4". The string fields are passed straight through from the captured location.
        return object : ILocationData {
            override val longitude: String
                get() = "${location.longitude}"
            override val latitude: String
                get() = "${location.latitude}"
            override val accuracy: String
                get() = "${location.accuracy}"
            override val address: String
                get() = location.address
            override val country: String
                get() = location.country
            override val province: String
                get() = location.province //省份
            override val city: String
                get() = location.city   //城市信息
            override val district: String
                get() = location.district  //城区信息
        }
    }
}
