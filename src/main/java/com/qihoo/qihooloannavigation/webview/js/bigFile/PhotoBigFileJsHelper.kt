package com.qihoo.qihooloannavigation.webview.js.bigFile

/**
 * Captures through the system image picker.
 */
abstract class PhotoBigFileJsHelper : BigFileBaseJsHelper<Unit>()
