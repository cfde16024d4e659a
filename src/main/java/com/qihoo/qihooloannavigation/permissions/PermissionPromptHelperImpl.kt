/*
 * Tracks which describable permissions have had their explanation shown. A boolean per permission
 * is stored under the "pref_name_permissions_prompted" preferences, and the set is cached in
 * memory on first use. getPermissionsToPrompt turns unshown describable permissions into
 * Permission2ApplyDesc entries, and markPrompted updates both the cache and preferences.
 */
package com.qihoo.qihooloannavigation.permissions

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.PrefHelper
import javax.inject.Inject

@MiaojieCoreAppScope
class PermissionPromptHelperImpl @Inject constructor() : PermissionPromptHelper {

    /**
     * Null until loadPromptedPermissions runs, then a copy of the stored flags that markPrompted
     * extends.
     */
    private var promptedPermissions: MutableSet<String>? = null

    @Inject
    lateinit var prefHelper:PrefHelper

    /**
     * Scans the enum in order; a name with no match gives Unknown.
     */
    private fun findDescByPermission(permission: String): Permission2ApplyDesc {
        Permission2ApplyDesc.values().forEach { desc ->
            if (permission == desc.permission) {
                return desc
            }
        }
        return Permission2ApplyDesc.Unknown
    }

    private fun loadPromptedPermissions() {
        // Loaded once per instance, so later changes to these preferences made elsewhere are not
        // seen.
        if (promptedPermissions == null) {
            promptedPermissions = mutableSetOf()
            promptedPermissions = allPromptPermissions()
                    .filter { permission ->
                        prefHelper.getBoolean(permission, false,
                                "pref_name_permissions_prompted")
                    }
                    .toMutableSet()
        }
    }

    override fun getPermissionsToPrompt(permissions: List<String>): List<Permission2ApplyDesc> {
        loadPromptedPermissions()
        // Drops permissions with no description or already prompted; distinctBy keeps only the
        // first of several permissions sharing one description, so the dialog shows each text
        // once.
        return permissions.filter { permission ->
            permission in allPromptPermissions() && permission !in (promptedPermissions
                    ?: emptyList<String>())
        }.map { permission: String ->
            findDescByPermission(permission)
        }.distinctBy { it.description }
    }

    /**
     * Any name is accepted and stored, including ones with no description.
     */
    override fun markPrompted(permissions: List<String>) {
        loadPromptedPermissions()
        permissions.forEach { permission ->
            promptedPermissions?.add(permission)
            prefHelper.putBoolean(permission, true,
                    "pref_name_permissions_prompted")
        }
    }
}
