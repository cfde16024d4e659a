package com.qihoo.qihooloannavigation.utils

import android.support.annotation.ColorRes
import android.support.annotation.StyleRes
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig

/**
 * Colours of a web page's theme ("default" follows the app's theme colour, blue or yellow).
 */
interface WebThemeHelper {
    @ColorRes
    fun getThemeColorRes(theme: String, isHome: Boolean): Int

    fun getToolbarConfig(theme: String, isHome: Boolean): TCWebToolbarConfig

    @StyleRes
    fun resolveThemeStyle(theme: String): Int

    @ColorRes
    fun getThemeColor(theme: String, isHome: Boolean): Int = getThemeColorRes(theme, isHome)

    @ColorRes
    fun getStatusBarColor(theme: String, isHome: Boolean): Int = getThemeColorRes(theme, isHome)

    fun getConfig(theme: String, isHome: Boolean): TCWebToolbarConfig = getToolbarConfig(theme, isHome)
}
