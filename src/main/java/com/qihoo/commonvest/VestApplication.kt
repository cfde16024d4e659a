/*
 * Sets up process-wide services before any screen appears; subclasses only decide whether the
 * build is a release. attachBaseContext loads multidex on old devices and initialises JLibrary.
 * onCreate then separates WebView data per process, registers two activity lifecycle listeners,
 * sets up QdasLogger and PushHelper, and finally installs the crash handler plus debug-only
 * tooling. One listener mirrors each activity's creation and destruction into the injected
 * activity manager. The other starts the injected vestHelper for new activities while it reports
 * inactive, and disposes that work when the activity stops.
 */
package com.qihoo.commonvest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.multidex.MultiDex
import android.webkit.WebView
import com.bun.miitmdid.core.JLibrary
import com.facebook.stetho.Stetho
import com.qihoo.loanqdas.QdasLogger
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.debug.installCrashHandler
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.tcpush.PushHelper
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap

abstract class VestApplication : Application(), ILoanNaviHostMethodProvider {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Below API 21 the platform does not load secondary dex files, so MultiDex is installed
        // here, before classes from them are needed.
        if (Build.VERSION.SDK_INT < 21) {
            MultiDex.install(this)
        }
        val initCode = JLibrary.InitEntry(base)
        Logger.info(this::class.java.simpleName, "msa sdk init code: $initCode")
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first in onCreate, before the later setup steps in this method.
        setWebViewDataDirectorySuffix()
        registerCallbacks()
        QdasLogger.setup(this, ChannelHelper.getChannel(this))
        // The second argument is true exactly when the build is not a release.
        PushHelper.start(this, !isReleaseBuild())
        initDebugTools()
    }

    protected abstract fun isReleaseBuild(): Boolean

    private fun registerCallbacks() {
        registerActivityLifecycleCallbacks(object: ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                if (activity != null) {
                    val name = activity.javaClass.name
                    // Activities whose class name contains this prefix are never registered, but
                    // their destroy event still reaches unregister below, so unregister also sees
                    // activities that were never registered.
                    if (!name.contains("com.moxie.client")) {
                        AppInjectHelper.getInstance(this@VestApplication)
                            .appComponent
                            .activityManager()
                            .register(activity)
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity?) {
                activity?.let {
                    AppInjectHelper.getInstance(this@VestApplication)
                        .appComponent
                        .activityManager()
                        .unregister(it)
                }
            }

            override fun onActivityPaused(activity: Activity?) {

            }

            override fun onActivityResumed(activity: Activity?) {

            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity?) {

            }

            override fun onActivityStopped(activity: Activity?) {

            }

        })
        
        registerActivityLifecycleCallbacks(object: ActivityLifecycleCallbacks {

            // Weak keys let an activity and its entry be collected without an explicit remove; the
            // map is created on first access.
            private val activity2StopDisposableMap by lazy { WeakHashMap<Activity, Disposable>() }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                if (activity == null) {
                    return
                }
                // isActive is checked on every creation, so each new activity gets its own start
                // call while the helper stays inactive.
                if (!AppInjectHelper.getInstance(this@VestApplication)
                        .appComponent
                        .vestHelper()
                        .isActive()) {
                    // The navigation home screen is exempt and never gets vestHelper work.
                    if (activity is MiaojieWebNaviHomeActivity) {
                        return
                    }
                    val disposable = AppInjectHelper.getInstance(this@VestApplication)
                        .appComponent
                        .vestHelper()
                        .start(activity)
                    // Kept so onActivityStopped can dispose this activity's work.
                    activity2StopDisposableMap[activity] = disposable
                }
            }

            override fun onActivityDestroyed(activity: Activity?) {
                
            }

            override fun onActivityPaused(activity: Activity?) {

            }

            override fun onActivityResumed(activity: Activity?) {

            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity?) {

            }

            override fun onActivityStopped(activity: Activity?) {
                // Activities with no stored disposable are skipped by the safe call. The entry is
                // not removed after disposal, so it stays until its weak key is cleared.
                activity2StopDisposableMap[activity]?.dispose()
            }

        })
    }

    private fun setWebViewDataDirectorySuffix(){
        // Application.getProcessName exists only from API 28, and on earlier versions no suffix is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // The main process, whose name equals the package name, keeps the default directory.
            // Every other process uses its own name as the suffix, so "pkg:remote" keeps its
            // WebView data apart, since from P one data directory cannot be shared by WebViews in
            // several processes.
            if (this.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private fun initDebugTools() {
        // The crash handler is installed in every build, release included.
        installCrashHandler(this)

        if (!isReleaseBuild()) {
            // Hidden API checks and their warning apply only after O_MR1, that is from API 28 on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                bypassHiddenApiWarning()
            }

            Stetho.initializeWithDefaults(this)

            // setWebContentsDebuggingEnabled is available only from KITKAT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            // Console logging is switched on only in non-release builds.
            Logger.setConsoleEnabled(true)
        }
    }

    /**
     * The two steps are tried independently: a failure in either is logged and the other still
     * runs. The first makes a hidden constructor accessible through reflection. The second sets
     * the current ActivityThread's mHiddenApiWarningShown to true, so the platform treats its
     * hidden-API warning as already shown.
     */
    private fun bypassHiddenApiWarning() {
        try {
            val packageClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = packageClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            Logger.error("VestApplication", "silentAPIAlert, exc: $e")
        }

        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val declaredMethod = activityThreadClass.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            Logger.error("VestApplication", "silentAPIAlert, exc: $e")
        }
    }
}
