package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@MiaojieCoreAppScope
class MiaojieH5UpdateHelperImpl @Inject constructor() : MiaojieH5UpdateHelper {
    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var miaojieWebNavigator: MiaojieWebNavigator

    @Inject
    lateinit var envManager: EnvManager

    private fun installAssetIfNewer(): Observable<Boolean> = Observable.defer {
        if (h5ResManager.isNewerVersion(h5ResManager.getAssetVersion())) h5ResManager.installAssetH5()
        else Observable.just(false)
    }.subscribeOn(Schedulers.io())

    private fun installFromServer(): Observable<Boolean> = h5ResManager.checkUpgrade()
        .flatMap { info ->
            if (info.isUpgradeEnable && h5ResManager.isNewerVersion(info.version!!)) {
                h5ResManager.downloadH5ResVersion2Zip(info, null)
                    .flatMap { (version, zip) -> h5ResManager.installZip(zip, version).doOnNext { zip.delete() } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { miaojieWebNavigator.reload() }
            } else {
                Observable.just(false)
            }
        }

    override fun updateH5(): Observable<Boolean> =
        installAssetIfNewer().flatMap { fromAsset -> installFromServer().map { it || fromAsset } }
}
