/*
 * Application subclass that gives the shared vest base its host method holder and tells it whether
 * this is a release build.
 */
package com.qihoo.miaojie.appScope

import com.qihoo.commonvest.VestApplication
import com.qihoo.miaojie.BuildConfig
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder

/**
 * application class for the app
 */
class MiaojieApplication : VestApplication() {

    /**
     * Created on the first request and then reused, so every caller of provideHostMethodHolder
     * gets the same instance.
     */
    private val hostMethodHolder: ILoanNaviHostMethodHolder by lazy {
        MiaojieHostMethodHolder(this)
    }

    /**
     * True only when the build type string is exactly "release".
     */
    override fun isReleaseBuild(): Boolean {
        return BuildConfig.BUILD_TYPE == "release"
    }

    override fun provideHostMethodHolder(): ILoanNaviHostMethodHolder = hostMethodHolder

    override fun onCreate() {
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

}
