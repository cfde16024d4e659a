package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.appScope.getPackageList

/**
 * Whether the running package is a shadow shell (see getPackageList() in ShadowVestStateHelper.kt).
 */
enum class ShadowShellType {
    NotShell,
    Shell;

    companion object {
        fun fromPackageName(packageName: String): ShadowShellType =
            if (packageName in getPackageList()) Shell else NotShell
    }
}
