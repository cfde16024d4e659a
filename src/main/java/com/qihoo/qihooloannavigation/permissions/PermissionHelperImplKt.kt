@file:JvmName("PermissionHelperImplKt")

package com.qihoo.qihooloannavigation.permissions

/**
 * Preference key for a JSON map from permission name to the time of its last denial in
 * milliseconds.
 */
internal const val DENIED_PERMISSIONS = "denied_permissions"

/**
 * The permissions that have a description to show before they are requested.
 */
fun allPromptPermissions(): Collection<String> =
        Permission2ApplyDesc.values().filter { it != Permission2ApplyDesc.Unknown }.map { it.permission }
