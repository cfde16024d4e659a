package com.qihoo.qihooloannavigation.utils

import android.content.Context
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig
import javax.inject.Inject

/**
 * "white" pages get a white bar with dark text; every other theme takes the app's theme colour.
 */
class WebThemeHelperImpl @Inject constructor() : WebThemeHelper {
    @Inject
    lateinit var context: Context

    private fun isYellow() = MiaojieThemeConfig.getThemeColor(context) == "yellow"

    override fun getThemeColorRes(theme: String, isHome: Boolean): Int = when {
        theme == THEME_WHITE -> R.color.miaojie_theme_white
        isYellow() -> R.color.miaojie_theme_yellow
        else -> R.color.miaojie_theme_blue
    }

    override fun getToolbarConfig(theme: String, isHome: Boolean): TCWebToolbarConfig {
        val background = getThemeColorRes(theme, isHome)
        val white = theme == THEME_WHITE
        return object : TCWebToolbarConfig {
            override fun textColor() = if (white) R.color.miaojie_toolbar_text_dark else R.color.miaojie_toolbar_text_light

            override fun backBtn() = R.drawable.ic_back

            override fun closeBtn() = R.drawable.ic_close

            override fun isDividerVisible() = white

            override fun backgroundColor() = background
        }
    }

    override fun resolveThemeStyle(theme: String): Int = if (isYellow()) R.style.AppTheme_Yellow else R.style.AppTheme

    companion object {
        private const val THEME_WHITE = "white"
    }
}
