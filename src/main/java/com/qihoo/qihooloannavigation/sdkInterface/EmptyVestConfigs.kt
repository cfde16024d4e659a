package com.qihoo.qihooloannavigation.sdkInterface

/**
 * splashDefaultDrawable() is read before the IEmptyMethod check, so it answers 0 (no drawable).
 */
class EmptyVestConfigs : IVestConfigs, IEmptyMethod {
    override val pushId: String
        get() = throw IllegalStateException("EmptyVestConfigs_pushId should not be called!")
    override val appIconRes: Int
        get() = throw IllegalStateException("EmptyVestConfigs_appIconRes should not be called!")
    override val introDrawableResList: List<Int>
        get() = emptyList()

    override fun splashDefaultDrawable(): Int = 0
}
