/*
 * Declares the Dagger component from which Dagger generates the app-wide object graph, so callers
 * get configs, managers and JS bridge helpers from its provision methods instead of building them.
 * The component is annotated with MiaojieCoreAppScope, so a binding marked with that same scope is
 * created once per component instance and returned again on each later call. A child graph is
 * built through the EnvSubComponent.Builder it exposes, and that subcomponent can use every
 * binding of this graph.
 */
package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import android.content.res.Resources

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.EnvSubComponent
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelper
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelper
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelper
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelper
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelper
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelper
import com.qihoo.qihooloannavigation.webview.js.FetchSmsJsHelper
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelper
import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelper
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper

import dagger.Component

// app level instance 들을 제공하는 의존성 그래프
@MiaojieCoreAppScope
@Component
interface MiaojieAppComponent {
    /**
     * Each provision method takes no arguments, and Dagger implements it by returning the graph's
     * binding for its return type. Call these methods only after the component has been created.
     */
    fun application(): Application

    fun context(): Context

    // field injection 을 위해서 inject 함수를 가집니다.
    fun inject(injectHelper: AppInjectHelper): AppInjectHelper

    fun vestConfigs(): IVestConfigs

    fun sdkConfigs(): ISdkConfigs

    // EnvSubComponent 를 만들기 위한 Builder.
    fun envComponentBuilder(): EnvSubComponent.Builder

    // app level env manager 의 getter 입니다.
    fun envManager(): EnvManager

    /**
     * Resources and the Context above are separate bindings, so each comes from the graph on its
     * own and is not derived from the other here.
     */
    fun resources(): Resources

    fun loanNaviHostMethodHolder(): ILoanNaviHostMethodHolder

    fun prefHelper(): PrefHelper

    fun vestHelper(): MiaojieVestHelper

    fun activityManager(): MiaojieActivityManager

    fun h5ResManager(): H5ResManager

    fun statisticLogger(): IStatisticLogger

    fun snsShareAgent(): ISnsShareAgent

    fun h5StorageDbHelper(): H5StorageDbHelper

    fun h52NativeStorageHelper(): H52NativeStorageHelper

    fun safeWebStatistic(): SafeWebStatistic

    fun locationFetcher(): ILocationFetcher

    fun fetchAddressInfoHelper() : FetchAddressInfoHelper

    fun devInfoHelper() : DeviceInfoHelper

    fun fetchSmsJsHelper() : FetchSmsJsHelper

    fun canOpenURLHelper() : CanOpenURLHelper

    fun fetchContactsInfoJsHelper() : FetchContactsInfoJsHelper

    fun fetchInfoLogsJsHelper() : FetchInfoLogsJsHelper

    fun faceIdRecognitionJsHelper() : FaceIdRecognitionJsHelper

    fun pickContactJsHelper() : PickContactJsHelper

    fun devInfoJsHelper() : DevInfoJsHelper

    fun navigator() : MiaojieWebNavigator

    fun moxieIntentCreator() : IMoxieIntentCreator

    fun webTakePhotoJsHelper() : WebTakePhotoJsHelper

    /**
     * The big-file helpers are exposed one by one as well as through bigFileJsEntryHelper. Code
     * can therefore get a single helper without building the entry helper.
     */
    fun idCardBigFileJsHelper() : IdCardBigFileJsHelper

    fun photoBigFileJsHelper() : PhotoBigFileJsHelper

    fun faceRecognitionBigFileJsHelper() : FaceRecognitionBigFileJsHelper

    fun bigFileJsEntryHelper() : BigFileJsEntryHelper

    fun postBigDataFileJsHelper() : PostBigDataFileJsHelper

    /**
     * Splash, live-page, channel and permission behaviour is reached only through these interface
     * types, so the graph's binding decides which implementation callers receive.
     */
    fun customSplashLauncher() : ICustomSplashLauncher

    fun jsBigFileManager() : JsBigFileManager

    fun livePageLauncher() : ILivePageLauncher

    fun channelMarker() : IChannelMarker

    fun permissionHelper() : IPermissionHelper

    fun splashHelper() : SplashHelper
}
