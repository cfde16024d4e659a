package com.qihoo.qihooloannavigation.permissions

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.Callback

/**
 * 权限管理相关服务
 */
@MiaojieCoreAppScope
interface IPermissionHelper {

    /**
     * 确保权限并执行
     *
     * @param requestActivity NullAble，调用方容器对应的Activity
     * @param callback 确保权限并执行的结果回调
     * @param permissions 所需的权限列表
     */
    fun ensurePermissionsAndDo(
        requestActivity: Activity?,
        callback: Callback<List<String>>,
        vararg permissions: String
    )

    /**
     * 确保权限并执行
     *
     * @param requestActivity NullAble，调用方容器对应的Activity
     * @param isNeedGuide2Setup 是否需要去权限设置界面
     * @param callback 确保权限并执行的结果回调
     * @param permissions 权限列表
     */
    fun ensurePermissionsAndDo(
        requestActivity: Activity?,
        isNeedGuide2Setup: Boolean,
        callback: Callback<List<String>>,
        vararg permissions: String
    )

    /**
     * 强制引导到设置界面来授权
     * 不检查是否已经有该权限
     * @param requestActivity NullAble，调用方容器对应的Activity
     * @param callback  结果回调
     * @param permissions 想检查的权限
     */
    fun forceGuide2SetupWithoutPermissionCheck(
        requestActivity: Activity?,
        callback: Callback<List<String>>,
        vararg permissions: String
    )

    /**
     * A PermissionResult is handed in here rather than produced by the ensure methods.
     */
    fun onManualRequestResult(result: PermissionResult)

    /**
     * Takes no arguments and returns nothing; callers get no result from it.
     */
    fun resetProcessor()
}
