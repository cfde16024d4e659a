/*
 * Supplies the H5 unpack directory plus the bundled asset zip's path and version.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import java.io.IOException

@MiaojieCoreAppScope
interface LocalH5StorageHelper
{
    val webRoot: String
    @get:Throws(IOException::class)
    val assetH5Path: String
    val assetVersion: String
}
