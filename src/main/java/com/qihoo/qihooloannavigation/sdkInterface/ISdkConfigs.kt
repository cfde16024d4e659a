/*
 * SDK configuration contract whose defaults are empty strings, with isDebug false.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface ISdkConfigs {

    fun appId(): String = ""

    fun isDebug(): Boolean = false

    fun channel(): String = ""
}
