package com.qihoo.qihooloannavigation.webview.js

/**
 * The pages' own key/value storage, kept across sessions.
 */
interface H52NativeStorageHelper {
    fun setStorage(key: String, value: String)

    fun getStorage(key: String): String?

    fun removeStorage(key: String)
}
