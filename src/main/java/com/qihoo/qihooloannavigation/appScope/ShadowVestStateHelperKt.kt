@file:JvmName("ShadowVestStateHelperKt")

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
