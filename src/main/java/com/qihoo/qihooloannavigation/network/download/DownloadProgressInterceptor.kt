/*
 * Passes each request on unchanged and returns the response rebuilt around a
 * DownloadProgressResponseBody bound to the listener, so reading the body reports progress while
 * status and headers carry over.
 */
package com.qihoo.qihooloannavigation.network.download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor private constructor(private val listener: DownloadListener) : Interceptor {
    companion object {
        fun create(downloadListener: DownloadListener) = DownloadProgressInterceptor(downloadListener)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .body(DownloadProgressResponseBody.create(response.body()!!, listener))
            .build()
    }
}
