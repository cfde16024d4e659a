/*
 * Result of an MSA identifier query: a support flag and four nullable IDs.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface MSAIdSupplierResult {

    fun isSupported(): Boolean

    fun getOAID(): String?

    fun getAAID(): String?

    fun getVAID(): String?

    fun getUDID(): String?
}
