package com.qihoo.qihooloannavigation.permissions

/**
 * What the permission request screen reports: the granted permissions, or the denied ones.
 */
sealed class PermissionResult(val permissions: List<String>)

class PermissionResultSuccess(permissions: List<String>) : PermissionResult(permissions)

class PermissionResultFail(permissions: List<String>) : PermissionResult(permissions)
