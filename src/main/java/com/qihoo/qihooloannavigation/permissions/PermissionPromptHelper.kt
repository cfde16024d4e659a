/*
 * Contract for picking which permission descriptions still need showing and for recording those
 * already shown.
 */
package com.qihoo.qihooloannavigation.permissions

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface PermissionPromptHelper {

    /**
     * 获取可以弹出desc的请求权限
     */
    fun getPermissionsToPrompt(permissions: List<String>): List<Permission2ApplyDesc>

    fun markPrompted(permissions: List<String>)
}
