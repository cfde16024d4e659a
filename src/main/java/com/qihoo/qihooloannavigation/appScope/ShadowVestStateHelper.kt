/*
 * A fixed list of shadow package names sits beside the state holder interface and the three states
 * the back end sends as integers.
 */
package com.qihoo.qihooloannavigation.appScope

/**
 * isShadowPackage() requires an exact match between the running package name and an entry here.
 */
private val packageList = listOf(
    "com.qihoo.billkeeper"
)

/**
 * 获取影子马甲包的包名列表
 */
fun getPackageList(): List<String> {
    return packageList
}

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
        /**
         * Any value without a match, such as 5, becomes Unknown, just like 0.
         */
        fun fromValue(value: Int): ShadowStates = values().firstOrNull { it.value == value } ?: Unknown
    }
}
