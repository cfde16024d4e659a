/*
 * Wraps a ResponseBody so that every read from its source reports the running total of bytes read
 * and the declared length to the listener; contentLength and contentType pass straight through to
 * the wrapped body.
 */
package com.qihoo.qihooloannavigation.network.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadProgressResponseBody private constructor(
    private val body: ResponseBody,
    private val listener: DownloadListener
) : ResponseBody() {
    /**
     * Cached so repeated source() calls share one wrapper and one totalRead counter instead of
     * restarting the count.
     */
    private var bufferedSource: BufferedSource? = null

    /**
     * 包装数据源，每次读取后回调累计已读取的字节数
     */
    private fun wrapSource(source: Source) = object : ForwardingSource(source) {
        private var totalRead = 0L
        override fun read(sink: Buffer, byteCount: Long): Long {
            val read = super.read(sink, byteCount)
            totalRead += if (read != -1L) read else 0L
            // With a 10000-byte body, a 4096-byte read reports (4096, 10000); contentLength is -1
            // when the length is unknown, and the final -1 read still reports the unchanged total.
            listener.onProgress(totalRead, body.contentLength())
            return read
        }
    }

    override fun contentLength() = body.contentLength()

    override fun contentType(): MediaType? = body.contentType()

    override fun source(): BufferedSource? {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()))
        }
        return bufferedSource
    }

    companion object {
        fun create(responseBody: ResponseBody, downloadListener: DownloadListener) =
            DownloadProgressResponseBody(responseBody, downloadListener)
    }
}
