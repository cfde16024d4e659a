package com.qihoo.qihooloannavigation.appScope

interface ShadowVestStateHelper {
    fun setState(state: ShadowStates)

    fun isShadowPackage(): Boolean

    fun getState(): ShadowStates
}

/**
 * The state the back end gives a shadow (shell) package; only Sunny lets it navigate freely.
 */
enum class ShadowStates(val value: Int) {
    Unknown(0),
    Sunny(1),
    Rainy(2);

    companion object {
        fun fromValue(value: Int): ShadowStates = values().firstOrNull { it.value == value } ?: Unknown
    }
}
