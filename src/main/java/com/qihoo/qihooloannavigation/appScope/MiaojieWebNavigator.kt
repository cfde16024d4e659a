/*
 * Only navigate needs to handle going back: both navigateBack forms forward to it, the
 * one-argument form with empty toUrl and params.
 */
package com.qihoo.qihooloannavigation.appScope

/**
 * Moves between the web pages held by the activity stack. An empty toUrl means one page back.
 */
interface MiaojieWebNavigator {
    fun navigateHome()

    fun navigate(fromUrl: String, toUrl: String, params: String = "")

    fun navigateBack(fromUrl: String) = navigate(fromUrl, "", "")

    /**
     * Passes its three arguments unchanged, so it is navigate under another name.
     */
    fun navigateBack(fromUrl: String, toUrl: String, params: String) = navigate(fromUrl, toUrl, params)

    /** Hands the event to the page on top of the stack. */
    fun callJs(fromUrl: String, toUrl: String, params: String)

    /** Loads the home page again. */
    fun reload()
}
