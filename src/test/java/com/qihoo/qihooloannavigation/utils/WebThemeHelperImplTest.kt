/*
 * Checks that WebThemeHelperImpl resolves the status bar, toolbar and theme resources from the
 * colour set through MiaojieThemeConfig. A later setThemeColor changes what the same helper
 * returns, with no new helper needed. The white page config keeps its own white background, dark
 * text and a visible divider, while the default config hides the divider.
 */
package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.MiaojieThemeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebThemeHelperImplTest {
    @Test
    fun pagesTakeTheAppThemeColourExceptWhitePages() {
        val app = RuntimeEnvironment.getApplication()
        val themes = WebThemeHelperImpl().apply { context = app }
        MiaojieThemeConfig.setThemeColor("blue", app)
        assertEquals(R.color.miaojie_theme_blue, themes.getStatusBarColor("default", true))
        assertFalse(themes.getToolbarConfig("default", false).isDividerVisible())

        // an H5 package's app_config.json theme switches the colour
        MiaojieThemeConfig.setThemeColor("yellow", app)
        assertEquals(R.color.miaojie_theme_yellow, themes.getThemeColorRes("default", false))
        assertEquals(R.style.AppTheme_Yellow, themes.resolveThemeStyle("default"))

        // The white config stays white even though yellow is now the app's theme colour.
        val white = themes.getConfig("white", false)
        assertEquals(R.color.miaojie_theme_white, white.backgroundColor())
        assertEquals(R.color.miaojie_toolbar_text_dark, white.textColor())
        assertTrue(white.isDividerVisible())
    }
}
