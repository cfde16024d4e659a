package com.qihoo.qihooloannavigation.webview.js.bigFile

/**
 * Captures through the host's ID card page, entry = side (0 front, 1 back).
 */
abstract class IdCardBigFileJsHelper : BigFileBaseJsHelper<Int>()
