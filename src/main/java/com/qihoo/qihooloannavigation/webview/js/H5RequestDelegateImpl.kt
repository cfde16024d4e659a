package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.debug.DebugHelper
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@EnvScope
class H5RequestDelegateImpl @Inject constructor() : H5RequestDelegate {
    @Inject
    lateinit var webViewService: WebViewService

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var debugHelper: DebugHelper

    /** "k=v&k2=v2" into a map, values URL-decoded, each pair split at its first '='. */
    private fun parseParams(params: String): Map<String, String> = params.split("&")
        .map { it.split("=", limit = 2) }
        .filter { it.size == 2 && it[0].isNotEmpty() && it[1].isNotEmpty() }
        .associate { it[0] to URLDecoder.decode(it[1], "UTF-8") }

    override fun request(data: String, callback: Callback<String>): Disposable {
        val type = MoshiHelper.extractString(data, "", "data", "type")
        val url = resolveDebugHost(MoshiHelper.extractString(data, "", "data", "url"), debugHelper.getDebugHost())
        val params = parseParams(MoshiHelper.extractString(data, "", "data", "params"))
        val timeout = MoshiHelper.extractString(data, "30000", "data", "timeout").toLongOrNull() ?: 30000L
        val request: Observable<String> = when (type) {
            "get" -> webViewService.get(url, params)
            "post" -> webViewService.post(url, params)
            else -> Observable.error(IllegalArgumentException("request method must be either get or post!"))
        }
        return request.timeout(timeout, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it.message ?: it.toString()) })
    }
}
