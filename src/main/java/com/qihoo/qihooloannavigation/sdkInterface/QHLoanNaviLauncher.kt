/*
 * Entry point the host app uses to set up and open the SDK. initSdk registers lifecycle callbacks
 * that keep the app component's activity manager in step with SDK activities. Created activities
 * whose class name contains the SDK package are added, and every destroyed activity is passed to
 * removeActivity. launch opens the web container on the given URL and then requests the
 * third-party download whitelist in the background. initSdk must run before launch so the activity
 * manager records the container activity, whose class is in the SDK package.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper

import io.reactivex.schedulers.Schedulers

object QHLoanNaviLauncher {

    /**
     * Requests the whitelist for this app's channel and package name. Both subscription and
     * observation use the io scheduler, so the success and error consumers run off the main
     * thread, and the success consumer receives the original context.
     */
    private fun updateThirdPartyDownloadWhiteList(context: Context) {
        // The injector is looked up with the application context, matching initSdk, which passes
        // the Application itself.
        val targetContext = context.applicationContext
        val envManager = AppInjectHelper.getInstance(targetContext)
            .getAppComponent()
            .envManager()

        val commonService = envManager.getCommonService()
        val channel = envManager.configs.channel
        val packageName = context.packageName
        commonService
            .getWhitelist("", channel, packageName)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(UpdateWhiteListSuccessConsumer(context), UpdateWhiteListErrorConsumer)
    }

    fun initSdk(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) {

            }

            override fun onActivityStarted(activity: Activity?) {

            }

            // Removal is attempted for every destroyed activity, including those outside the SDK
            // package that were never added.
            override fun onActivityDestroyed(activity: Activity?) {
                if (activity != null) {
                    AppInjectHelper.getInstance(application)
                        .getAppComponent()
                        .activityManager()
                        .removeActivity(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

            }

            override fun onActivityStopped(activity: Activity?) {

            }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                // Only activities whose class name contains the SDK package are tracked, so host
                // activities stay out of the manager.
                if (activity != null && activity.javaClass.name.contains("com.qihoo.qihooloannavigation")) {
                    AppInjectHelper.getInstance(application)
                        .getAppComponent()
                        .activityManager()
                        .addActivity(activity)
                }
            }

            override fun onActivityResumed(activity: Activity?) {
            }
        })
    }


    fun launch(context: Context, url: String) {
        // The container starts first, and the whitelist request then runs asynchronously without
        // delaying the launch.
        MiaojieWebContainerActivity.start(context, url)
        updateThirdPartyDownloadWhiteList(context)
    }
}
