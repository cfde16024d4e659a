package com.qihoo.qihooloannavigation.network.download

/**
 * Progress of a download: bytes read so far and the whole length (-1 when the server gives none).
 */
interface DownloadListener {
    fun onProgress(downloadSize: Long, totalSize: Long)
}
