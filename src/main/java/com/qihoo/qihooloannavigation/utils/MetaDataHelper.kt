package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.content.pm.PackageManager

object MetaDataHelper {
    /**
     * The application's manifest meta-data value for key, or def when absent.
     */
    fun getMetaData(context: Context, key: String, def: String): String {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return metaData?.get(key)?.toString() ?: def
    }
}
