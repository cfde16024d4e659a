/*
 * Declares the two native calls a safe-window page can make, each passing its raw parameter
 * string.
 */
package com.qihoo.qihooloannavigation.webview.js

/**
 * window.LoanNaviSafeInterface: what a partner page in the safe window may ask of the app.
 */
interface SafeJsInterface {
    fun back(paramsJsCallNativeRaw: String)

    fun closeSafeWindow(paramsJsCallNative: String)
}
