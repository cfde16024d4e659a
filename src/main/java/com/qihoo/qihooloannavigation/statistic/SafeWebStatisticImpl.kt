/*
 * Collects page-load events into sections, each carrying the launch parameters and a launch
 * timestamp, and uploads them in a packed, encrypted form. startSection must run before
 * recordEvent, because events are dropped while there is no section or its extra map is empty.
 * triggerUpload resolves the upload address (memory, then preferences, then server), merges queued
 * sections with the current one, then serializes, gzips, encrypts and posts them. uploadUrl,
 * currentSection and sections are shared mutable state, changed both by callers and by callbacks
 * on the io scheduler. All four public methods return at once when statistics are disabled.
 */
package com.qihoo.qihooloannavigation.statistic

import android.content.Context
import android.net.Uri
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.appScope.primaryPublicKey
import com.qihoo.qihooloannavigation.utils.EncryptHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.tcutils.CalculateHelper
import com.qihoo.tcutils.GzipHelper
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.security.SecureRandom
import java.util.LinkedList
import javax.inject.Inject

/**
 * SafeWeb事件埋点功能的实现
 */

@MiaojieCoreAppScope
class SafeWebStatisticImpl @Inject constructor(context: Context) : SafeWebStatistic {

    /**
     * 事件统计的上传地址
     */
    private var uploadUrl: String = ""

    /**
     * lateinit field injection: touching envManager or prefHelper before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var prefHelper: PrefHelper

    /**
     * 当前统计事件的Section
     */
    private var currentSection: SafeStatisticSection? = null

    /**
     * Holds the application context, so this app-scoped object never keeps the caller's own
     * context alive.
     */
    private val context: Context = context.applicationContext

    /**
     * 统计事件的Section Queue，以Section为单位拼包
     */
    private val sections: MutableList<SafeStatisticSection> = LinkedList()

    /**
     * 32 random bytes become a 64-character lowercase hex string, e.g. byte 0x0a gives "0a"; the
     * string is hashed into each upload's secret key.
     */
    private fun randomKeySeed(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun isUploadable(url: String): Boolean {
        val uri = Uri.parse(url)
        val path = uri.path
        val scheme = uri.scheme
        return if (path == null) {
            "file" != scheme
        } else {
            val extension = path.substringAfterLast('.', "").toLowerCase()
            !staticResourceExtensions.contains(extension) && "file" != scheme
        }
    }

    /**
     * 从服务器上发现上传地址
     *
     * @return 上传地址
     */
    private fun getPostUrlFromServer(): Observable<String> {
        // A failed response or empty data is mapped to "" rather than an error, so every caller
        // must treat a blank result as "no address".
        return envManager.resourceService.getResource(
            envManager.configs.resourceKey(),
            envManager.configs.appId,
            envManager.configs.sdkName,
            context.packageName
        )
            .observeOn(Schedulers.io())
            .map { response ->
                if (!response.success() || response.data.isNullOrEmpty()) {
                    Logger.error(SafeWebStatisticImpl::class.java.simpleName, "not post url!")
                    return@map ""
                }
                response.data ?: ""
            }
    }

    /**
     * 获取上传地址，优先级<br></br>
     * 1. 内存缓存<br></br>
     * 2. 本地存储地址<br></br>
     * 3. 接口获取地址<br></br>
     *
     * @return 上传地址
     */
    private fun loadUploadUrl(): Observable<String> {
        // just() reads uploadUrl once, when this chain is built, not when it is subscribed.
        return Observable.just(uploadUrl)
            .map { urlFromMem ->
                var urlFromMemLocal = urlFromMem
                if (urlFromMemLocal.isEmpty()) {
                    // A preference value is copied into memory only when non-blank.
                    urlFromMemLocal = prefHelper.getString("pref_key_safe_statistic_url", "")
                    if (!urlFromMemLocal.isBlank()) {
                        uploadUrl = urlFromMemLocal
                    }
                }
                urlFromMemLocal
            }
            .flatMap { urlFromLocal ->
                if (!urlFromLocal.isBlank()) {
                    Observable.just(urlFromLocal)
                } else {
                    // The server result is cached in memory even when blank, but only
                    // refreshUploadUrl writes it to preferences.
                    getPostUrlFromServer()
                        .doOnNext { urlFromServer -> uploadUrl = urlFromServer }
                }
            }
    }

    /**
     * 刷新上传地址
     */
    override fun refreshUploadUrl() {
        if (envManager.configs.isStatisticDisabled()) {
            return
        }

        // Always asks the server; a blank answer keeps the previous address in memory and
        // preferences.
        getPostUrlFromServer()
            .subscribeOn(Schedulers.io())
            .subscribe(
                Consumer { urlFromServer ->
                    if (!urlFromServer.isBlank()) {
                        uploadUrl = urlFromServer
                        prefHelper.putString("pref_key_safe_statistic_url", urlFromServer)
                    }
                },
                Consumer {
                    Logger.error(SafeWebStatisticImpl::class.java.simpleName, "Refresh post url fail!")
                }
            )
    }

    /**
     * 记录统计事件
     */
    override fun recordEvent(url: String, contentType: String) {
        if (envManager.configs.isStatisticDisabled()) {
            return
        }
        // The launch id and extra both come from the current section; with no section, extra is
        // empty and the event is dropped.
        val launchTimestamp = if (currentSection != null) currentSection!!.launchId else ""
        val extra = if (currentSection != null) currentSection!!.extra else emptyMap()
        if (extra.isEmpty()) {
            return
        }
        if (isUploadable(url)) {
            // Seconds since the epoch as text, e.g. 1234567 ms gives "1234".
            val timeStamp = (System.currentTimeMillis() / 1000).toString()
            currentSection?.eventList?.add(SafeWebEvent(launchTimestamp, extra, url, contentType, timeStamp))
        }
    }

    /**
     * @param extra 启动参数
     */
    override fun startSection(extra: Map<String, String>) {
        if (envManager.configs.isStatisticDisabled()) {
            return
        }

        // Replaces the current section; its events are lost unless an earlier failed upload
        // already queued it.
        val launchTimestamp = (System.currentTimeMillis() / 1000).toString()
        currentSection = SafeStatisticSection(launchTimestamp, extra)
    }

    /**
     * 统计收集完成，数据上报
     */
    override fun triggerUpload() {
        if (envManager.configs.isStatisticDisabled()) {
            return
        }
        // Returns only when a current section exists with no events; a null current section does
        // not stop the upload.
        if (currentSection?.eventList?.isEmpty() == true) {
            return
        }
        loadUploadUrl()
            .flatMap { url -> envManager.configs.devId.flatMap { devId -> Observable.just(Pair(url, devId)) } }
            .flatMap { pair ->
                val url = pair.first
                val devId = pair.second
                // A blank address becomes an error, so the failure consumer queues or drops the
                // events.
                if (url.isBlank()) {
                    throw IllegalStateException("statistic url cannot be null!")
                }

                // Queued sections come first, in queue order, then the current section's events.
                val sectionEventList = LinkedList<SafeWebEvent>()
                for (section in sections) {
                    sectionEventList.addAll(section.eventList)
                }
                sectionEventList.addAll(currentSection?.eventList ?: emptyList())

                val eventJsonList = try {
                    // A serialization failure becomes null and is rejected with blank JSON.
                    MoshiHelper.encoder.adapter(MutableList::class.java).toJson(sectionEventList)
                } catch (e: Exception) {
                    null
                }
                if (eventJsonList.isNullOrBlank()) {
                    throw IllegalStateException("eventJsonList be empty!")
                }

                // A fresh key per upload: it is encrypted with the public key and sent as skey,
                // while the gzipped JSON is encrypted with the key itself.
                val secretKey = CalculateHelper.hash(randomKeySeed())
                val encryptedKey = EncryptHelper.encryptWithPublicKey(secretKey, primaryPublicKey)
                val compressedContent = GzipHelper.compress(eventJsonList)
                val encipheredContent = EncryptHelper.encryptWithSecretKey(compressedContent, secretKey)

                val postParams = mapOf(
                    Pair("appId", envManager.configs.appId),
                    Pair("deviceId", devId),
                    Pair("data", encipheredContent),
                    Pair("skey", encryptedKey),
                    Pair("src", envManager.configs.sdkName)
                )
                envManager.webViewService.post(url, postParams)
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                Consumer {
                    // The current section object is kept, so later events still carry its launch
                    // id and extra.
                    currentSection?.eventList?.clear()
                    sections.clear()
                },
                Consumer {
                    Logger.error(SafeWebStatisticImpl::class.java.simpleName, it.message ?: "upload error!")
                    // 上传失败：事件过多时全部丢弃，否则把当前Section放入队列等待下次上传
                    val eventSize = (sections.sumBy { section -> section.eventList.size }) +
                            (currentSection?.eventList?.size ?: 0)
                    // E.g. queued sections of 400, 300 and 250 events plus 60 current give 1010,
                    // so everything is dropped; with 40 current the total is 990 and the current
                    // section is queued.
                    if (eventSize >= 1000) {
                        sections.clear()
                        currentSection?.eventList?.clear()
                    } else {
                        currentSection?.let {
                            // On failure with fewer than 1000 events, the current section is
                            // queued so its events can be retried on the next upload; later events
                            // go to a new section with the same launch parameters.
                            sections.add(it)
                            currentSection = SafeStatisticSection(it.launchId, it.extra)
                        }
                    }
                }
            )
    }
}
