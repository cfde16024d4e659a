package com.qihoo.qihooloannavigation.webview.js

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * With a debug host set, [url] goes to that host (its path and query kept).
 */
internal fun resolveDebugHost(url: String, debugHost: String?): String {
    if (debugHost.isNullOrBlank()) return url
    val uri = Uri.parse(url)
    return debugHost.trimEnd('/') + (uri.encodedPath ?: "") + (uri.encodedQuery?.let { "?$it" } ?: "")
}

/**
 * The images an activity handed back: each byte-array extra under its own name, and the content
 * at the result's data URI as "image".
 */
internal fun imagesOf(activity: Activity, data: Intent?): Map<String, ByteArray> {
    val images = HashMap<String, ByteArray>()
    data?.extras?.keySet()?.forEach { key -> (data.extras?.get(key) as? ByteArray)?.let { images[key] = it } }
    data?.data?.let { uri -> activity.contentResolver.openInputStream(uri)?.use { images["image"] = it.readBytes() } }
    return images
}

/**
 * How long a captured file stays for the page (five minutes, as for photos).
 */
internal const val BIG_FILE_TIMEOUT_MILLIS = 300000L
