package com.qihoo.qihooloannavigation.sdkInterface

interface IVestConfigs {
    val pushId: String
    val appIconRes: Int
    val introDrawableResList: List<Int>

    fun splashDefaultDrawable(): Int

    /** Replaces the built user-agent appendix when not blank. */
    fun uaAppendix(): String = ""
}
