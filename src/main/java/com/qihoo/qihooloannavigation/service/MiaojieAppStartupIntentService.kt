package com.qihoo.qihooloannavigation.service

import android.app.IntentService
import android.app.Service
import android.content.Context
import android.content.Intent
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.AbTestHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import javax.inject.Inject

/**
 * Work done once per start, off the UI thread: drops expired big files, refreshes the statistics
 * upload URL, and fetches the next splash advert and the A/B home page. A failed step does not stop
 * the others.
 */
class MiaojieAppStartupIntentService : IntentService("MiaojieAppStartupIntentService") {
    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var safeWebStatistic: SafeWebStatistic

    @Inject
    lateinit var abTestHelper: AbTestHelper

    @Inject
    lateinit var splashHelper: SplashHelper

    @Inject
    lateinit var jsBigFileManager: JsBigFileManager

    override fun onCreate() {
        AppInjectHelper.getInstance(this).inject(this as Service)
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        runStep("big files") { jsBigFileManager.clearExpired() }
        runStep("statistic url") { safeWebStatistic.refreshUploadUrl() }
        runStep("splash") { splashHelper.refreshSplashInfo().blockingLast(false) }
        runStep("ab test") { abTestHelper.refreshAbTest().blockingLast("") }
    }

    private fun runStep(name: String, step: () -> Unit) {
        try {
            step()
        } catch (e: Exception) {
            Logger.error("MiaojieAppStartupIntentService", "$name failed: $e")
        }
    }

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, MiaojieAppStartupIntentService::class.java))
        }
    }
}
