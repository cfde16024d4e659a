@file:JvmName("PermissionHelperImplKt")

package com.qihoo.qihooloannavigation.permissions

/**
 * Preference key for a JSON map from permission name to the time of its last denial in
 * milliseconds.
 */
internal const val DENIED_PERMISSIONS = "denied_permissions"
