/*
 * Lets callers open a URL, with a theme string, either as a tab or as a frame.
 */
package com.qihoo.qihooloannavigation.fragment.web

import com.qihoo.qihooloannavigation.activity.base.UrlResumable

/**
 * Holds the web frames of a screen, one tab per page path.
 */
interface WebTabContainer : UrlResumable {
    fun openTab(url: String, theme: String)

    fun openFrame(url: String, theme: String)
}
