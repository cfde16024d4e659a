/*
 * Holds a download URL and version from an upgrade check, and isUpgradeEnable is true only when
 * both are non-empty.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.tcutils.Data

data class H5UpgradeInfo(val downloadUrl: String?, val version: String?): Data
{
    val isUpgradeEnable: Boolean
        get() = downloadUrl?.length?.let { it > 0 } ?: false && version?.length?.let { it > 0 } ?: false
}
