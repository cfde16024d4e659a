/*
 * One call asks whether the screen takes the target URL; the other loads one.
 */
package com.qihoo.qihooloannavigation.activity.base

/**
 * A screen that can take over a navigation to a URL it already shows, and load a new one.
 */
interface UrlResumable {
    fun shouldOverrideUrl(targetUrl: String): Boolean

    fun loadUrl(url: String)
}
