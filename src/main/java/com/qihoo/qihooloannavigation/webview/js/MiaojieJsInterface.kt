package com.qihoo.qihooloannavigation.webview.js

/**
 * window.LoanNaviInterface (and the prompt channel): what the app's own pages may ask of the app.
 * Each method takes the page's JSON argument, {"callback":"fn","data":{..}}, and answers through
 * callJs(callback, {"flag":"S|F|C","data":{..},"msg":""}).
 */
interface MiaojieJsInterface {
    /** The prompt channel's answer when the method asked for is missing. */
    fun failCallBack(paramsJsCallNativeRaw: String)

    fun back(paramsJsCallNativeRaw: String)

    fun takePhoto(paramsJsCallNativeRaw: String)

    fun getDeviceInfo(paramsJsCallNativeRaw: String)

    fun faceRecognition(paramsJsCallNativeRaw: String)

    fun pickContact(paramsJsCallNativeRaw: String)

    fun fetchContactsInfo(paramsJsCallNativeRaw: String)

    fun fetchInfoLogs(paramsJsCallNativeRaw: String)

    fun fetchSms(paramsJsCallNativeRaw: String)

    fun setStorage(paramsJsCallNativeRaw: String)

    fun getStorage(paramsJsCallNativeRaw: String)

    fun removeStorage(paramsJsCallNativeRaw: String)

    fun getAddressInfo(paramsJsCallNativeRaw: String)

    fun share(paramsJsCallNativeRaw: String)

    fun log(paramsJsCallNativeRaw: String)

    fun getJPushID(paramsJsCallNativeRaw: String)

    fun bigFileEntry(paramsJsCallNativeRaw: String)

    fun postBigDataFile(paramsJsCallNativeRaw: String)

    fun startSafeWebStatistic(paramsJsCallNativeRaw: String)

    fun canOpenURL(paramsJsCallNativeRaw: String)

    fun request(paramsJsCallNativeRaw: String)

    fun setHeader(paramsJsCallNativeRaw: String)

    fun showLoading(paramsJsCallNativeRaw: String)

    fun hideLoading(paramsJsCallNativeRaw: String)
}
