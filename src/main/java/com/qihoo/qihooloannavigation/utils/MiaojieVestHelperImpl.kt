package com.qihoo.qihooloannavigation.utils

import android.app.Activity
import android.content.Context
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The state is kept by the env's ShadowVestStateHelper, so a package let through once stays active.
 */
@MiaojieCoreAppScope
class MiaojieVestHelperImpl @Inject constructor() : MiaojieVestHelper {
    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var h5UpdateHelper: MiaojieH5UpdateHelper

    @Inject
    lateinit var webNavigator: MiaojieWebNavigator

    @Inject
    lateinit var resManager: H5ResManager

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    override fun isRealVest(): Boolean {
        val stateHelper = envManager.vestStateHelper
        return !stateHelper.isShadowPackage() || stateHelper.getState() == ShadowStates.Sunny
    }

    override fun isActive(): Boolean = isRealVest()

    override fun start(activity: Activity): Disposable {
        val configs = envManager.configs
        return envManager.vestService.getVestState(context.packageName, configs.appVersion, configs.channel)
            .subscribeOn(Schedulers.io())
            .map { response -> ShadowStates.fromValue(if (response.success()) response.data ?: 0 else 0) }
            .doOnNext { envManager.vestStateHelper.setState(it) }
            .filter { it == ShadowStates.Sunny }
            // A failed H5 update still lets the package through, on the package it has.
            .flatMapSingle { h5UpdateHelper.updateH5().onErrorReturnItem(false).last(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ webNavigator.navigateHome() }, { Logger.error("MiaojieVestHelper", "vest state: $it") })
    }
}
