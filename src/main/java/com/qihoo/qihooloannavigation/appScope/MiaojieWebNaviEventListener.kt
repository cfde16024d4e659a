/*
 * Callback for a navigation event: source URL, target URL and a parameter string.
 */
package com.qihoo.qihooloannavigation.appScope

interface MiaojieWebNaviEventListener {
    fun onNavigationEvent(fromUrl: String, toUrl: String, params: String)
}
