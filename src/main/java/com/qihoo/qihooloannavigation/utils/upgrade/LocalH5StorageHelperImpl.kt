/*
 * Derives the H5 web root under the app's files directory and finds the bundled H5 zip in the
 * miaojie_local_resource assets folder by its file-name pattern, caching the web root and the
 * asset version after first use.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.PrefHelper
import java.io.File
import java.io.IOException
import javax.inject.Inject

@MiaojieCoreAppScope
class LocalH5StorageHelperImpl @Inject constructor(): LocalH5StorageHelper
{
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var prefHelper: PrefHelper

    private var _miaojieWebRoot: String? = null
    override val webRoot: String
        get()
        {
            // The cache is filled without locking, and concurrent first calls just compute the
            // same string.
            if (_miaojieWebRoot.isNullOrEmpty()) {
                _miaojieWebRoot = StringBuilder().run {
                    append(context.filesDir?.path).append(File.separator)
                    append("h5ResourceHome").append(File.separator)
                    append("miaojie")
                    toString()
                }
            }
            return _miaojieWebRoot ?: throw AssertionError("_miaojieWebRoot is set to null by another thread!")
        }

    @get:Throws(IOException::class)
    override val assetH5Path: String
        get()
        {
            // Takes the first name that matches the pattern, and first throws if none matches.
            val assetH5FileName = context.assets.list("miaojie_local_resource")?.first { Regex("(.+)_h5_(.+)_\\d{14}.zip").containsMatchIn(it) }
            return "miaojie_local_resource" + File.separator + assetH5FileName
        }

    private var _assetH5Version: String? = null
    override val assetVersion: String
        get()
        {
            if (_assetH5Version.isNullOrEmpty())
                _assetH5Version = context.assets.list("miaojie_local_resource")?.firstOrNull { Regex("(.+)_h5_(.+)_\\d{14}.zip").containsMatchIn(it) }.run {
                    // Picks the 14-digit run from a name like app_h5_main_12345678901234.zip, or
                    // -1 when no matching file exists; -1 is non-empty, so it is cached too.
                    Regex("\\d{14}").find(this ?: "")?.groups?.firstOrNull()?.value ?: "-1"
                }
            return _assetH5Version ?: throw AssertionError("_assetH5Version is set to null by another thread!")
        }
}
