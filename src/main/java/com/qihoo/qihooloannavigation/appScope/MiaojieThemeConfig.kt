/*
 * Keeps the theme colour name in a process-wide cache backed by its own preferences file, and
 * defaults to "yellow" for packages in yellowThemePackages and "blue" otherwise.
 */
package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import android.text.TextUtils

object MiaojieThemeConfig {
    private var cachedThemeColor = ""
    fun getThemeColor(context: Context): String {
        if (TextUtils.isEmpty(cachedThemeColor)) {
            // An empty cache triggers a preferences read. A stored empty string falls through to
            // the package-based default below, and that default is never written back.
            cachedThemeColor = context.getSharedPreferences(
                "pref_name_theme_color",
                Context.MODE_PRIVATE
            ).getString("pref_key_theme_color", "") ?: "blue"
            if (TextUtils.isEmpty(cachedThemeColor)) {
                cachedThemeColor = if (yellowThemePackages.contains(context.packageName)) {
                    "yellow"
                } else {
                    "blue"
                }
            }
        }
        return cachedThemeColor
    }

    fun setThemeColor(themeColor: String, context: Context) {
        cachedThemeColor = themeColor
        context.getSharedPreferences("pref_name_theme_color", Context.MODE_PRIVATE)
            .edit()
            .putString("pref_key_theme_color", themeColor)
            .apply()
    }
}
