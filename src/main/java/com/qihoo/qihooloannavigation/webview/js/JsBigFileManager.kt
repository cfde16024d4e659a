package com.qihoo.qihooloannavigation.webview.js

import io.reactivex.Observable

/**
 * Keeps content too big to hand to a page in one callJs as files under the web root.
 */
interface JsBigFileManager {
    /**
     * Stores [content] for [timeoutMillis]; emits (path relative to the web root, absolute path).
     */
    fun upload(content: String, timeoutMillis: Long): Observable<Pair<String, String>>

    /** The content stored under [path] (relative or absolute), null when there is none. */
    fun read(path: String): String?

    /** Deletes the stored content whose time is over. */
    fun clearExpired()
}
