/*
 * Holds back the web frame until the launch steps finish: onViewCreated only starts the start-up
 * service and puts up the splash, and the parent's setup waits for showHome. After
 * onSplashIntroDone, the agreement and intro run in order, each answered by a case registered
 * through onResultOf before its activity starts; every path that does not finish the activity ends
 * in showHome.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService
import com.qihoo.qihooloannavigation.utils.AbTestHelper
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.SchemeHelper
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The launcher: it starts the app's start-up service, shows the splash first, then on first run the agreement (disagreeing leaves the app) and
 * the intro that installs the bundled H5, then the H5 home page in the web frame, with the H5 and
 * APK upgrade checks.
 */
class MiaojieWebNaviHomeActivity : MiaojieWebContainerActivity(), HomeSplashIntroOperator {
    companion object {
        /** MiaojieIntroActivity.launch uses 1001. */
        private const val REQUEST_INTRO = 1001
        /**
         * Distinct from REQUEST_INTRO, so each result case answers only its own activity.
         */
        private const val REQUEST_AGREEMENT = 1003
    }

    @Inject
    lateinit var envManager: EnvManager
    @Inject
    lateinit var permissionHelper: IPermissionHelper
    @Inject
    lateinit var appInitHelper: AppLaterInitHelper
    @Inject
    lateinit var vestConfig: IVestConfigs
    @Inject
    lateinit var abTestHelper: AbTestHelper
    @Inject
    lateinit var vestHelper: MiaojieVestHelper
    @Inject
    lateinit var prefHelper: PrefHelper
    @Inject
    lateinit var schemeHelper: SchemeHelper
    @Inject
    lateinit var splashHelper: SplashHelper
    @Inject
    lateinit var apkDownloadHelper: ApkDownloadHelper
    @Inject
    lateinit var h5ResManager: H5ResManager
    @Inject
    lateinit var h5UpdateHelper: MiaojieH5UpdateHelper

    /**
     * Non-null only between onViewCreated and onSplashIntroDone; a second done call removes
     * nothing.
     */
    private var splashFragment: MiaojieSplashFragment? = null

    /**
     * Whatever intent started this activity, the URL is the A/B helper's home URL.
     */
    override fun getUrlExtra(): String = abTestHelper.getHomeUrl()

    /**
     * The parent's onViewCreated is not called here; showHome calls it, so the web frame is set up
     * only after the launch steps.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        MiaojieAppStartupIntentService.start(this)
        splashFragment = MiaojieSplashFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, splashFragment!!).commit()
    }

    override fun onSplashIntroDone() {
        splashFragment?.let { applyTransaction(supportFragmentManager.beginTransaction().remove(it)) }
        splashFragment = null
        if (prefHelper.getBoolean("pref_key_agreement_has_been_approved", false)) {
            showIntroOrHome()
        } else {
            // Registered before the agreement starts, so the case is in place when its result
            // arrives; any code but RESULT_OK, such as RESULT_CANCELED, finishes the launcher.
            onResultOf(REQUEST_AGREEMENT) { resultCode ->
                if (resultCode == Activity.RESULT_OK) showIntroOrHome() else finish()
            }
            MiaojieAgreementActivity.start(this, REQUEST_AGREEMENT)
        }
    }

    /** The intro runs while the bundled H5 is newer than the installed one, as on a first run. */
    private fun showIntroOrHome() {
        if (h5ResManager.isNewerVersion(h5ResManager.getAssetVersion())) {
            // The intro's result code is ignored; any result leads to the home.
            onResultOf(REQUEST_INTRO) { showHome() }
            MiaojieIntroActivity.launch(this)
        } else {
            showHome()
        }
    }

    private fun showHome() {
        // The decor view serves as the root view, with no saved state.
        super.onViewCreated(window.decorView, null)
        appInitHelper.ensureAMapInited()
        // VestApplication leaves the launcher's vest check to it: once the home shows, a shadow package asks its state
        if (!vestHelper.isActive()) addDisposable(vestHelper.start(this))
        // Empty consumers ignore the outcome and swallow errors, so a failed update cannot raise
        // RxJava's OnErrorNotImplementedException.
        addDisposable(h5UpdateHelper.updateH5().subscribe(Consumer { }, Consumer { }))
        // Only info with isUpgradeEnable set reaches downloadAndInstall; with it unset nothing is
        // downloaded, and errors are swallowed as above.
        addDisposable(apkDownloadHelper.checkApkUpgrade()
                .filter { it.isUpgradeEnable }
                .flatMap { apkDownloadHelper.downloadAndInstall(this, it, null) }
                .subscribe(Consumer { }, Consumer { }))
    }

    /**
     * Wraps a lambda on the result code as a case; the request code and data passed to
     * onActivityResult are not looked at, so routing rests on getRequestCode.
     */
    private fun onResultOf(requestCode: Int, onResult: (Int) -> Unit) {
        addActivityResultCase(object : ActivityResultCaseDelegate {
            override fun getRequestCode(): Int = requestCode

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = onResult(resultCode)
        })
    }
}
