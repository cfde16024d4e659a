/*
 * Supplies the theme values a web toolbar reads. Every method returns a resource id except
 * isDividerVisible.
 */
package com.qihoo.qihooloannavigation.widget

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes

/**
 * Colours and icons of a [TCWebToolbar] for one web theme.
 */
interface TCWebToolbarConfig {
    @ColorRes
    fun textColor(): Int

    @DrawableRes
    fun backBtn(): Int

    @DrawableRes
    fun closeBtn(): Int

    fun isDividerVisible(): Boolean

    /** a colour or drawable resource for the toolbar's background */
    fun backgroundColor(): Int
}
