/*
 * Builds and holds the app's object graph: one top-level container of lazily created, memoized
 * providers, plus child containers for an environment config, for each activity, for nested
 * fragments and for one service, each made on demand through a small builder. Start with
 * builder().module(...).build(). The constructor only wires providers, so no object exists until
 * some get() call. Android objects are filled by dispatching injectors that pick a builder by the
 * instance's class, seed it, build a child container and call inject. Child containers reach their
 * parents' providers through inner-class links, so everything memoized higher up is shared
 * downward.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.MiaojieLogActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieLogActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.base.BaseActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.base.BaseWebActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface;
import com.qihoo.qihooloannavigation.activity.base.SafeWebInterface;
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManagerImpl;
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManagerImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieJsPromptDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity;
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release;
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideWebViewFactory;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity_MembersInjector;
import com.qihoo.qihooloannavigation.appScope.EnvConfig;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl;
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.EnvSubComponent;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManagerImpl;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManagerImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigsImpl;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigsImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigatorImpl;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigatorImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.ShadowVestStateHelper;
import com.qihoo.qihooloannavigation.appScope.ShadowVestStateHelperImpl_Factory;
import com.qihoo.qihooloannavigation.debug.DebugHelperImpl;
import com.qihoo.qihooloannavigation.debug.DebugHelperImpl_Factory;
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity;
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity_MembersInjector;
import com.qihoo.qihooloannavigation.debug.NativeTestActivity;
import com.qihoo.qihooloannavigation.debug.NativeTestActivity_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.BaseFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment;
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.frameContainer.di.MiaojieWebFrameContainerFragmentSubcomponent;
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment;
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment;
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentSubcomponent;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterfaceImpl_Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideCommonServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideDownloadServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideMoshiFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideOkhttpClientTimeout10Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideOkhttpClientTimeout30Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideResourceServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideRetrofitTimeout10Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideRetrofitTimeout30Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideStatisticServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideVestServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideWebViewServiceFactory;
import com.qihoo.qihooloannavigation.network.service.CommonService;
import com.qihoo.qihooloannavigation.network.service.DownloadService;
import com.qihoo.qihooloannavigation.network.service.ResourceService;
import com.qihoo.qihooloannavigation.network.service.StatisticService;
import com.qihoo.qihooloannavigation.network.service.VestService;
import com.qihoo.qihooloannavigation.network.service.WebViewService;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.permissions.PermissionHelperImpl;
import com.qihoo.qihooloannavigation.permissions.PermissionHelperImpl_Factory;
import com.qihoo.qihooloannavigation.permissions.PermissionPromptHelperImpl;
import com.qihoo.qihooloannavigation.permissions.PermissionPromptHelperImpl_Factory;
import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher;
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService;
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService_MembersInjector;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelperImpl_Factory;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatisticImpl;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatisticImpl_Factory;
import com.qihoo.qihooloannavigation.utils.AbTestHelperImpl;
import com.qihoo.qihooloannavigation.utils.AbTestHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelperImpl;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelperImpl;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.PrefHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.SchemeHelperImpl;
import com.qihoo.qihooloannavigation.utils.SchemeHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.SplashHelper;
import com.qihoo.qihooloannavigation.utils.SplashHelperImpl;
import com.qihoo.qihooloannavigation.utils.SplashHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.WebThemeHelperImpl;
import com.qihoo.qihooloannavigation.utils.WebThemeHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelperImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManagerImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManagerImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.LocalH5StorageHelperImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.LocalH5StorageHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelperImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.di.JsObjHelperModule_ProvideH5StorageDbHelperFactory;
import com.qihoo.qihooloannavigation.webview.js.BigFileStateDbHelper;
import com.qihoo.qihooloannavigation.webview.js.BigFileStateDbHelper_Factory;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelper;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchSmsJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchSmsJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchSmsJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelper;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegateImpl;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManagerImpl;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManagerImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelper;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterface;
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterfaceImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl_Factory;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every Provider field below is assigned once, in initialize, and never reassigned. Most are
 * wrapped in DoubleCheck, so the first get() builds the object and each later get() on this
 * component returns that same object. Two components built from separate builders therefore hold
 * separate singletons.
 */
public final class DaggerMiaojieAppComponent implements MiaojieAppComponent {
  /**
   * Application, Context and Resources come from MiaojieAppModule methods and are memoized, so
   * every consumer shares the objects the module returned on the first call.
   */
  private Provider<Application> application;

  private Provider<Context> context;

  private Provider<Resources> resources;

  /**
   * Built from the memoized context. Eleven host-facing providers below come from this one holder
   * through HostMethodModule: moxieIntentCreator, statisticLogger, channelMarker, sdkConfigs,
   * livePageLauncher, locationFetcher, snsShareAgent, vestConfigs, customSplashLauncher,
   * msaIdSupplierResultFetcher and appLaterInitHelper.
   */
  private Provider<ILoanNaviHostMethodHolder> loanNaviHostMethodHolder;

  private Provider<IMoxieIntentCreator> moxieIntentCreator;

  /**
   * Typed as the implementation so it can be passed, after a raw cast, to
   * MiaojieWebNavigatorImpl_Factory. activityManager() hands it out as the MiaojieActivityManager
   * interface.
   */
  private Provider<MiaojieActivityManagerImpl> activityManager;

  /**
   * Not memoized: each get() returns a fresh EnvSubComponentBuilder. EnvManagerImpl receives this
   * provider and can build as many environment containers as it asks for.
   */
  private Provider<EnvSubComponent.Builder> envComponentBuilder;

  private Provider<EnvManager> envManager;

  /**
   * Unscoped factory that makes a new PrefHelperImpl on every get(). Only prefHelper wraps it, so
   * consumers reach one shared instance through that wrapper.
   */
  private PrefHelperImpl_Factory prefHelperFactory;

  private Provider<PrefHelper> prefHelper;

  private Provider<AbTestHelperImpl> abTestHelper;

  private Provider<WebThemeHelperImpl> webThemeHelper;

  private Provider<PermissionPromptHelperImpl> permissionPromptHelper;

  private Provider<IPermissionHelper> permissionHelper;

  private Provider<MiaojieWebNavigator> navigator;

  private Provider<LocalH5StorageHelperImpl> localH5StorageHelper;

  private Provider<H5ResManagerImpl> h5ResManager;

  private Provider<MiaojieH5UpdateHelperImpl> h5UpdateHelper;

  private Provider<MiaojieVestHelperImpl> vestHelper;

  /**
   * Each of the nine builder providers from here down returns a new builder on every get(), so
   * every injected activity or service gets its own child container. Eight are keyed by activity
   * class in activityInjectorMap and one is keyed by service class in serviceInjectorMap.
   */
  private Provider<ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release.MiaojieIntroActivitySubcomponent.Builder>
      introActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release.MiaojieWebNaviHomeActivitySubcomponent.Builder>
      webNaviHomeActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release.MiaojieWebContainerActivitySubcomponent.Builder>
      webContainerActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release.MiaojieSafeWebActivitySubcomponent.Builder>
      safeWebActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release.MiaojieLogActivitySubcomponent.Builder>
      logActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release.MiaojieAgreementActivitySubcomponent.Builder>
      agreementActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release.DebugSettingActivitySubcomponent.Builder>
      debugSettingActivitySubcomponentBuilder;

  private Provider<ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release.NativeTestActivitySubcomponent.Builder>
      nativeTestActivitySubcomponentBuilder;

  private Provider<ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release.MiaojieAppStartupIntentServiceSubcomponent.Builder>
      appStartupIntentServiceSubcomponentBuilder;

  /**
   * Built from the Application rather than from the Context binding. It feeds devInfoJsHelper and
   * each environment's MiaojieConfigsImpl.
   */
  private Provider<DeviceInfoHelperImpl> devInfoHelper;

  private Provider<SplashHelperImpl> splashHelper;

  private Provider<IStatisticLogger> statisticLogger;

  private Provider<IChannelMarker> channelMarker;

  private Provider<ISdkConfigs> sdkConfigs;

  /**
   * The JS helpers from here to canOpenURLHelper are app-wide singletons. Each web fragment's
   * WebFrameJsInterfaceImpl receives them as providers, so every web page shares one instance of
   * each.
   */
  private Provider<DevInfoJsHelperImpl> devInfoJsHelper;

  private Provider<ILivePageLauncher> livePageLauncher;

  private Provider<BigFileStateDbHelper> bigFileStateDbHelper;

  private Provider<JsBigFileManagerImpl> jsBigFileManager;

  private Provider<FaceIdRecognitionJsHelperImpl> faceIdRecognitionJsHelper;

  private Provider<WebTakePhotoJsHelperImpl> webTakePhotoJsHelper;

  /**
   * Unscoped factory kept beside its memoized wrapper, phonePersonalInfoHelper. The contact,
   * info-log and contact-picking helpers all take the wrapper, so they share one
   * PhonePersonalInfoHelperImpl.
   */
  private PhonePersonalInfoHelperImpl_Factory phonePersonalInfoHelperFactory;

  private Provider<PhonePersonalInfoHelper> phonePersonalInfoHelper;

  private Provider<PickContactJsHelperImpl> pickContactJsHelper;

  private Provider<FetchContactsInfoJsHelperImpl> fetchContactsInfoJsHelper;

  private Provider<FetchInfoLogsJsHelperImpl> fetchInfoLogsJsHelper;

  private Provider<FetchSmsJsHelperImpl> fetchSmsJsHelper;

  /**
   * Comes from JsObjHelperModule using the context. It is the only input of h52NativeStorageHelper
   * and is also exposed by h5StorageDbHelper().
   */
  private Provider<H5StorageDbHelper> h5StorageDbHelper;

  private Provider<H52NativeStorageHelperImpl> h52NativeStorageHelper;

  private Provider<ILocationFetcher> locationFetcher;

  private Provider<FetchAddressInfoHelperImpl> fetchAddressInfoHelper;

  private Provider<FaceRecognitionBigFileJsHelperImpl> faceRecognitionBigFileJsHelper;

  private Provider<IdCardBigFileJsHelperImpl> idCardBigFileJsHelper;

  private Provider<PhotoBigFileJsHelperImpl> photoBigFileJsHelper;

  private Provider<BigFileJsEntryHelperImpl> bigFileJsEntryHelper;

  /**
   * Besides the debug screen, this is read by postBigDataFileJsHelper and by every environment
   * container's H5RequestDelegateImpl, so creating either of those also creates the debug helper.
   */
  private Provider<DebugHelperImpl> debugHelper;

  private Provider<PostBigDataFileJsHelperImpl> postBigDataFileJsHelper;

  private Provider<CanOpenURLHelperImpl> canOpenURLHelper;

  private Provider<ISnsShareAgent> snsShareAgent;

  private Provider<IVestConfigs> vestConfigs;

  private Provider<ICustomSplashLauncher> customSplashLauncher;

  private Provider<SafeWebStatistic> safeWebStatistic;

  private Provider<MSAIdSupplierResultFetcher> msaIdSupplierResultFetcher;

  /**
   * Injected into the web container, home and safe-web activities, so all three share one push
   * manager per component.
   */
  private Provider<WebPagePushManagerImpl> webPagePushManager;

  private Provider<ApkDownloadHelperImpl> apkDownloadHelper;

  private Provider<SchemeHelperImpl> schemeHelper;

  private Provider<AppLaterInitHelper> appLaterInitHelper;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that a module
   * was set.
   */
  private DaggerMiaojieAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Gives the helper one dispatcher for activities and one for services. Each call builds new
   * dispatcher objects over newly built maps, but the builder providers in those maps are this
   * component's fields.
   */
  private AppInjectHelper injectMembers(AppInjectHelper instance) {
    AppInjectHelper_MembersInjector.injectActivityInjector(instance, activityInjector());
    AppInjectHelper_MembersInjector.injectServiceInjector(instance, serviceInjector());
    return instance;
  }

  /**
   * Each call returns a new, empty Builder. module(...) must be called on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider without creating any object, because each factory's create(...) only
   * stores the providers it is given. Order matters: create(...) captures a field's current value,
   * so a field must be assigned before it is passed on. Moving prefHelper below abTestHelper, for
   * example, would hand AbTestHelperImpl_Factory a null provider that fails on the first get().
   * The raw (Provider) casts pass implementation-typed providers where interface-typed ones are
   * expected, which is why unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each of the three module bindings reads builder.module. The module is already non-null here,
    // because build() refused to continue without it.
    this.application =
        DoubleCheck.provider(
            MiaojieAppModule_ProvideApplicationFactory.create(builder.module));
    this.context =
        DoubleCheck.provider(MiaojieAppModule_ProvideContextFactory.create(builder.module));
    this.resources =
        DoubleCheck.provider(MiaojieAppModule_ProvideResourcesFactory.create(builder.module));
    // The holder depends on the memoized context, so the first get() on the holder also creates
    // the context.
    this.loanNaviHostMethodHolder =
        DoubleCheck.provider(HostMethodModule_ProvideHostMethodHolderFactory.create(context));
    this.moxieIntentCreator =
        DoubleCheck.provider(
            HostMethodModule_ProvideMoxieIntentCreatorFactory.create(loanNaviHostMethodHolder));
    // The first get() here runs a chain of three: it creates moxieIntentCreator, which needs the
    // holder, which needs the context. Each is memoized along the way.
    this.activityManager =
        DoubleCheck.provider(MiaojieActivityManagerImpl_Factory.create(moxieIntentCreator));
    // An anonymous provider is used because EnvSubComponentBuilder is an inner class. Each builder
    // it creates is bound to this component, so the environment containers it yields can read this
    // component's fields.
    this.envComponentBuilder =
        new Provider<EnvSubComponent.Builder>() {
          @Override
          public EnvSubComponent.Builder get() {
            return new EnvSubComponentBuilder();
          }
        };
    // The raw cast turns the EnvManagerImpl provider into Provider<EnvManager>. Many factories
    // below take envManager back through a second raw cast to match their declared parameter
    // types.
    this.envManager =
        (Provider) DoubleCheck.provider(EnvManagerImpl_Factory.create(context, envComponentBuilder));
    // Both prefHelper lines must come before abTestHelper, permissionPromptHelper,
    // permissionHelper, localH5StorageHelper, debugHelper and safeWebStatistic, because all of
    // them capture prefHelper.
    this.prefHelperFactory = PrefHelperImpl_Factory.create(context);
    this.prefHelper = DoubleCheck.provider((Provider) prefHelperFactory);
    // Needs envManager, context and prefHelper, all assigned above. It is injected into the home
    // activity and the startup service.
    this.abTestHelper =
        DoubleCheck.provider(
            AbTestHelperImpl_Factory.create((Provider) envManager, context, prefHelper));
    this.webThemeHelper = DoubleCheck.provider(WebThemeHelperImpl_Factory.create(context));
    // The prompt helper reads prefHelper and is then passed into permissionHelper on the next
    // statement, so these two stay in this order.
    this.permissionPromptHelper =
        DoubleCheck.provider(PermissionPromptHelperImpl_Factory.create(prefHelper));
    // Combines the context, the prompt helper and prefHelper. Fourteen later factories in this
    // method capture it, so it has to stay above all of them.
    this.permissionHelper =
        (Provider) DoubleCheck.provider(
            PermissionHelperImpl_Factory.create(
                context, (Provider) permissionPromptHelper, prefHelper));
    // Needs six providers, all assigned above it. URL-loading delegates, the safe JS interface,
    // debugHelper and several activities reach this same memoized navigator.
    this.navigator =
        (Provider) DoubleCheck.provider(
            MiaojieWebNavigatorImpl_Factory.create(
                (Provider) activityManager,
                context,
                (Provider) abTestHelper,
                (Provider) envManager,
                (Provider) webThemeHelper,
                (Provider) permissionHelper));
    // Local H5 storage uses context and prefHelper. It must be assigned before h5ResManager, which
    // captures it.
    this.localH5StorageHelper =
        DoubleCheck.provider(LocalH5StorageHelperImpl_Factory.create(context, prefHelper));
    // The first get() creates the context, envManager and localH5StorageHelper if they do not
    // exist yet. Intro, home, web fragment, safe-web and debug screens all receive this one
    // manager.
    this.h5ResManager =
        DoubleCheck.provider(
            H5ResManagerImpl_Factory.create(
                context, (Provider) envManager, (Provider) localH5StorageHelper));
    // Depends on h5ResManager, navigator and envManager, so it must follow all three.
    this.h5UpdateHelper =
        DoubleCheck.provider(
            MiaojieH5UpdateHelperImpl_Factory.create(
                (Provider) h5ResManager, (Provider) navigator, (Provider) envManager));
    // The deepest app-level chain: its first get() also creates envManager, h5UpdateHelper,
    // navigator, h5ResManager, permissionHelper and their own inputs, each only once.
    this.vestHelper =
        DoubleCheck.provider(
            MiaojieVestHelperImpl_Factory.create(
                (Provider) envManager,
                context,
                (Provider) h5UpdateHelper,
                (Provider) navigator,
                (Provider) h5ResManager,
                (Provider) permissionHelper));
    // The builder classes read this component's fields only when a child container is built, which
    // happens after initialize has finished. These nine assignments therefore depend on no earlier
    // field and could sit anywhere in the method.
    this.introActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
                .MiaojieIntroActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
                  .MiaojieIntroActivitySubcomponent
                  .Builder
              get() {
            return new MiaojieIntroActivitySubcomponentBuilder();
          }
        };
    this.webNaviHomeActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
                .MiaojieWebNaviHomeActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
                  .MiaojieWebNaviHomeActivitySubcomponent
                  .Builder
              get() {
            return new MiaojieWebNaviHomeActivitySubcomponentBuilder();
          }
        };
    this.webContainerActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
                .MiaojieWebContainerActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
                  .MiaojieWebContainerActivitySubcomponent
                  .Builder
              get() {
            return new MiaojieWebContainerActivitySubcomponentBuilder();
          }
        };
    this.safeWebActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
                .MiaojieSafeWebActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
                  .MiaojieSafeWebActivitySubcomponent
                  .Builder
              get() {
            return new MiaojieSafeWebActivitySubcomponentBuilder();
          }
        };
    this.logActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release
                .MiaojieLogActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release
                  .MiaojieLogActivitySubcomponent
                  .Builder
              get() {
            return new MiaojieLogActivitySubcomponentBuilder();
          }
        };
    this.agreementActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release
                .MiaojieAgreementActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release
                  .MiaojieAgreementActivitySubcomponent
                  .Builder
              get() {
            return new MiaojieAgreementActivitySubcomponentBuilder();
          }
        };
    this.debugSettingActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
                .DebugSettingActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
                  .DebugSettingActivitySubcomponent
                  .Builder
              get() {
            return new DebugSettingActivitySubcomponentBuilder();
          }
        };
    this.nativeTestActivitySubcomponentBuilder =
        new Provider<
            ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
                .NativeTestActivitySubcomponent.Builder>() {
          @Override
          public ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
                  .NativeTestActivitySubcomponent
                  .Builder
              get() {
            return new NativeTestActivitySubcomponentBuilder();
          }
        };
    this.appStartupIntentServiceSubcomponentBuilder =
        new Provider<
            ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
                .MiaojieAppStartupIntentServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
                  .MiaojieAppStartupIntentServiceSubcomponent
                  .Builder
              get() {
            return new MiaojieAppStartupIntentServiceSubcomponentBuilder();
          }
        };
    // The device helper takes the Application binding, not the Context binding, although both come
    // from the same module.
    this.devInfoHelper =
        DoubleCheck.provider(DeviceInfoHelperImpl_Factory.create(application));
    // The splash helper is shared by the home activity, the splash fragment and the startup
    // service.
    this.splashHelper =
        DoubleCheck.provider(SplashHelperImpl_Factory.create(context, (Provider) envManager));
    // The three host-backed providers here all go through the holder, so the first get() on any of
    // them creates the holder and context once for all.
    this.statisticLogger =
        DoubleCheck.provider(HostMethodModule_ProvideStatisticLoggerFactory.create(loanNaviHostMethodHolder));
    this.channelMarker =
        DoubleCheck.provider(HostMethodModule_ProvideChannelMarkerFactory.create(loanNaviHostMethodHolder));
    this.sdkConfigs =
        DoubleCheck.provider(HostMethodModule_ProvideSdkConfigsFactory.create(loanNaviHostMethodHolder));
    // Seven inputs, including three host-backed providers assigned just above. Moving this
    // statement above them would capture null fields.
    this.devInfoJsHelper =
        DoubleCheck.provider(
            DevInfoJsHelperImpl_Factory.create(
                application,
                (Provider) permissionHelper,
                (Provider) envManager,
                statisticLogger,
                (Provider) devInfoHelper,
                channelMarker,
                sdkConfigs));
    this.livePageLauncher =
        DoubleCheck.provider(HostMethodModule_ProvideLivePageLauncherFactory.create(loanNaviHostMethodHolder));
    // The file-state database helper needs only the context. It must be assigned before
    // jsBigFileManager, which captures it.
    this.bigFileStateDbHelper =
        DoubleCheck.provider(BigFileStateDbHelper_Factory.create(context));
    // One big-file manager is shared by webTakePhotoJsHelper, faceIdRecognitionJsHelper, the three
    // big-file helpers, postBigDataFileJsHelper and the startup service.
    this.jsBigFileManager =
        DoubleCheck.provider(
            JsBigFileManagerImpl_Factory.create(
                context, bigFileStateDbHelper, (Provider) h5ResManager));
    // Combines permission checks, the host live-page launcher and the big-file manager. All three
    // are assigned above.
    this.faceIdRecognitionJsHelper =
        DoubleCheck.provider(
            FaceIdRecognitionJsHelperImpl_Factory.create(
                (Provider) permissionHelper, livePageLauncher, (Provider) jsBigFileManager));
    this.webTakePhotoJsHelper =
        DoubleCheck.provider(
            WebTakePhotoJsHelperImpl_Factory.create(
                (Provider) permissionHelper, (Provider) jsBigFileManager));
    // The same pattern as prefHelper: an unscoped factory field, then a memoized wrapper that the
    // three contact-related helpers below share.
    this.phonePersonalInfoHelperFactory = PhonePersonalInfoHelperImpl_Factory.create(context);
    this.phonePersonalInfoHelper = DoubleCheck.provider((Provider) phonePersonalInfoHelperFactory);
    this.pickContactJsHelper =
        DoubleCheck.provider(
            PickContactJsHelperImpl_Factory.create(
                (Provider) permissionHelper, phonePersonalInfoHelper));
    this.fetchContactsInfoJsHelper =
        DoubleCheck.provider(
            FetchContactsInfoJsHelperImpl_Factory.create(
                (Provider) permissionHelper, (Provider) envManager, phonePersonalInfoHelper));
    this.fetchInfoLogsJsHelper =
        DoubleCheck.provider(
            FetchInfoLogsJsHelperImpl_Factory.create(
                (Provider) permissionHelper, (Provider) envManager, phonePersonalInfoHelper));
    // SMS fetching needs only permissionHelper.
    this.fetchSmsJsHelper =
        DoubleCheck.provider(
            FetchSmsJsHelperImpl_Factory.create((Provider) permissionHelper));
    // Module-provided storage database, then the storage helper that wraps it. Both are memoized.
    this.h5StorageDbHelper =
        DoubleCheck.provider(JsObjHelperModule_ProvideH5StorageDbHelperFactory.create(context));
    this.h52NativeStorageHelper =
        DoubleCheck.provider(H52NativeStorageHelperImpl_Factory.create(h5StorageDbHelper));
    this.locationFetcher =
        DoubleCheck.provider(HostMethodModule_ProvideLocationFetcherFactory.create(loanNaviHostMethodHolder));
    // Location access goes through the host-backed locationFetcher, gated by permissionHelper.
    // envManager is its third input.
    this.fetchAddressInfoHelper =
        DoubleCheck.provider(
            FetchAddressInfoHelperImpl_Factory.create(
                (Provider) permissionHelper, locationFetcher, (Provider) envManager));
    // The three big-file helpers below share jsBigFileManager and permissionHelper. The face and
    // id-card helpers also take livePageLauncher.
    this.faceRecognitionBigFileJsHelper =
        DoubleCheck.provider(
            FaceRecognitionBigFileJsHelperImpl_Factory.create(
                (Provider) jsBigFileManager, (Provider) permissionHelper, livePageLauncher));
    this.idCardBigFileJsHelper =
        DoubleCheck.provider(
            IdCardBigFileJsHelperImpl_Factory.create(
                (Provider) jsBigFileManager, (Provider) permissionHelper, livePageLauncher));
    this.photoBigFileJsHelper =
        DoubleCheck.provider(
            PhotoBigFileJsHelperImpl_Factory.create(
                (Provider) jsBigFileManager, (Provider) permissionHelper));
    // Aggregates the three big-file helpers just above, so it must come after them.
    this.bigFileJsEntryHelper =
        DoubleCheck.provider(
            BigFileJsEntryHelperImpl_Factory.create(
                (Provider) faceRecognitionBigFileJsHelper,
                (Provider) idCardBigFileJsHelper,
                (Provider) photoBigFileJsHelper));
    // debugHelper has to precede postBigDataFileJsHelper, which captures it on the next statement.
    this.debugHelper =
        DoubleCheck.provider(
            DebugHelperImpl_Factory.create(
                prefHelper, (Provider) navigator, (Provider) h5ResManager, (Provider) envManager));
    this.postBigDataFileJsHelper =
        DoubleCheck.provider(
            PostBigDataFileJsHelperImpl_Factory.create(
                (Provider) envManager, (Provider) jsBigFileManager, (Provider) debugHelper));
    // This factory has no inputs, so a shared factory instance is reused. The DoubleCheck wrapper
    // still yields one CanOpenURLHelperImpl per component.
    this.canOpenURLHelper =
        DoubleCheck.provider(CanOpenURLHelperImpl_Factory.getInstance());
    this.snsShareAgent =
        DoubleCheck.provider(HostMethodModule_ProvideSnsShareAgentFactory.create(loanNaviHostMethodHolder));
    this.vestConfigs =
        DoubleCheck.provider(HostMethodModule_ProvideVestConfigsFactory.create(loanNaviHostMethodHolder));
    this.customSplashLauncher =
        DoubleCheck.provider(HostMethodModule_ProvideCustomSplashLauncherFactory.create(loanNaviHostMethodHolder));
    // Safe-web statistics read context, envManager and prefHelper. Web fragments, the safe-web
    // activity, its WebViewClient and the startup service share this instance.
    this.safeWebStatistic =
        (Provider) DoubleCheck.provider(
            SafeWebStatisticImpl_Factory.create(context, (Provider) envManager, prefHelper));
    this.msaIdSupplierResultFetcher =
        DoubleCheck.provider(HostMethodModule_ProvideMSAIdSupplierResultFetcherFactory.create(loanNaviHostMethodHolder));
    this.webPagePushManager =
        DoubleCheck.provider(WebPagePushManagerImpl_Factory.create(context));
    // The APK download helper needs envManager, context and permissionHelper. Only the home
    // activity receives it.
    this.apkDownloadHelper =
        DoubleCheck.provider(
            ApkDownloadHelperImpl_Factory.create(
                (Provider) envManager, context, (Provider) permissionHelper));
    // schemeHelper has no inputs, like canOpenURLHelper. appLaterInitHelper is the last
    // host-backed binding and is injected into the home activity only.
    this.schemeHelper = DoubleCheck.provider(SchemeHelperImpl_Factory.getInstance());
    this.appLaterInitHelper =
        DoubleCheck.provider(HostMethodModule_ProvideAppLaterInitHelperFactory.create(loanNaviHostMethodHolder));
  }

  /**
   * Each call returns the same memoized module context.
   */
  @Override
  public Context context() {
    return context.get();
  }

  /**
   * Maps each of the eight activity classes to its builder provider, and newMapBuilder(8) is sized
   * for exactly those eight. An activity class not listed here has no factory in this map, so
   * dispatching it finds nothing.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorMap() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(8)
        .put(MiaojieIntroActivity.class, (Provider) introActivitySubcomponentBuilder)
        .put(MiaojieWebNaviHomeActivity.class, (Provider) webNaviHomeActivitySubcomponentBuilder)
        .put(MiaojieWebContainerActivity.class, (Provider) webContainerActivitySubcomponentBuilder)
        .put(MiaojieSafeWebActivity.class, (Provider) safeWebActivitySubcomponentBuilder)
        .put(MiaojieLogActivity.class, (Provider) logActivitySubcomponentBuilder)
        .put(MiaojieAgreementActivity.class, (Provider) agreementActivitySubcomponentBuilder)
        .put(DebugSettingActivity.class, (Provider) debugSettingActivitySubcomponentBuilder)
        .put(NativeTestActivity.class, (Provider) nativeTestActivitySubcomponentBuilder)
        .build();
  }

  /**
   * Each call builds a new dispatcher over a new map. The dispatcher picks the builder registered
   * for the instance's class, seeds it with the instance, builds a fresh child container and
   * injects through it.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(
        activityInjectorMap());
  }

  /**
   * Collections.singletonMap gives an immutable one-entry map, because only
   * MiaojieAppStartupIntentService has a container.
   */
  @SuppressWarnings("unchecked")
  private Map<
          Class<? extends android.app.Service>,
          Provider<AndroidInjector.Factory<? extends android.app.Service>>>
      serviceInjectorMap() {
    return Collections
        .<Class<? extends android.app.Service>,
            Provider<AndroidInjector.Factory<? extends android.app.Service>>>
                singletonMap(
                    MiaojieAppStartupIntentService.class, (Provider) appStartupIntentServiceSubcomponentBuilder);
  }

  /**
   * Built the same way as activityInjector, over the one-entry service map.
   */
  private DispatchingAndroidInjector<android.app.Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.<android.app.Service>newDispatchingAndroidInjector(
        serviceInjectorMap());
  }

  /**
   * The only public injection entry. It fills AppInjectHelper with the two dispatchers and returns
   * the same instance.
   */
  @Override
  public AppInjectHelper inject(AppInjectHelper instance) {
    return injectMembers(instance);
  }

  @Override
  public Application application() {
    return application.get();
  }

  @Override
  public Resources resources() {
    return resources.get();
  }

  /**
   * Returns the memoized MiaojieActivityManagerImpl upcast to its interface.
   */
  @Override
  public MiaojieActivityManager activityManager() {
    return activityManager.get();
  }

  /**
   * Makes a builder directly instead of going through the envComponentBuilder field. Both give a
   * fresh, unscoped builder, and callers must call config(...) before build().
   */
  @Override
  public EnvSubComponent.Builder envComponentBuilder() {
    return new EnvSubComponentBuilder();
  }

  /**
   * The accessors from here to the end of the class read their providers once per call. Each
   * returns the same memoized object, creating it and its inputs on the first call.
   */
  @Override
  public EnvManager envManager() {
    return envManager.get();
  }

  @Override
  public MiaojieWebNavigator navigator() {
    return navigator.get();
  }

  @Override
  public H5ResManager h5ResManager() {
    return h5ResManager.get();
  }

  @Override
  public MiaojieVestHelper vestHelper() {
    return vestHelper.get();
  }

  @Override
  public SplashHelper splashHelper() {
    return splashHelper.get();
  }

  @Override
  public IStatisticLogger statisticLogger() {
    return statisticLogger.get();
  }

  @Override
  public PrefHelper prefHelper() {
    return prefHelper.get();
  }

  @Override
  public ILoanNaviHostMethodHolder loanNaviHostMethodHolder() {
    return loanNaviHostMethodHolder.get();
  }

  @Override
  public IMoxieIntentCreator moxieIntentCreator() {
    return moxieIntentCreator.get();
  }

  @Override
  public IPermissionHelper permissionHelper() {
    return permissionHelper.get();
  }

  @Override
  public IChannelMarker channelMarker() {
    return channelMarker.get();
  }

  @Override
  public ISdkConfigs sdkConfigs() {
    return sdkConfigs.get();
  }

  /**
   * Widens the memoized DeviceInfoHelperImpl to the DeviceInfoHelper interface. The JS helper
   * accessors below widen their implementations in the same way.
   */
  @Override
  public DeviceInfoHelper devInfoHelper() {
    return devInfoHelper.get();
  }

  @Override
  public DevInfoJsHelper devInfoJsHelper() {
    return devInfoJsHelper.get();
  }

  @Override
  public ILivePageLauncher livePageLauncher() {
    return livePageLauncher.get();
  }

  @Override
  public JsBigFileManager jsBigFileManager() {
    return jsBigFileManager.get();
  }

  @Override
  public FaceIdRecognitionJsHelper faceIdRecognitionJsHelper() {
    return faceIdRecognitionJsHelper.get();
  }

  @Override
  public WebTakePhotoJsHelper webTakePhotoJsHelper() {
    return webTakePhotoJsHelper.get();
  }

  @Override
  public PickContactJsHelper pickContactJsHelper() {
    return pickContactJsHelper.get();
  }

  @Override
  public FetchContactsInfoJsHelper fetchContactsInfoJsHelper() {
    return fetchContactsInfoJsHelper.get();
  }

  @Override
  public FetchInfoLogsJsHelper fetchInfoLogsJsHelper() {
    return fetchInfoLogsJsHelper.get();
  }

  @Override
  public FetchSmsJsHelper fetchSmsJsHelper() {
    return fetchSmsJsHelper.get();
  }

  @Override
  public H52NativeStorageHelper h52NativeStorageHelper() {
    return h52NativeStorageHelper.get();
  }

  /**
   * The storage database is exposed directly, so callers share the object that
   * h52NativeStorageHelper wraps.
   */
  @Override
  public H5StorageDbHelper h5StorageDbHelper() {
    return h5StorageDbHelper.get();
  }

  @Override
  public ILocationFetcher locationFetcher() {
    return locationFetcher.get();
  }

  @Override
  public FetchAddressInfoHelper fetchAddressInfoHelper() {
    return fetchAddressInfoHelper.get();
  }

  @Override
  public FaceRecognitionBigFileJsHelper faceRecognitionBigFileJsHelper() {
    return faceRecognitionBigFileJsHelper.get();
  }

  @Override
  public IdCardBigFileJsHelper idCardBigFileJsHelper() {
    return idCardBigFileJsHelper.get();
  }

  @Override
  public PhotoBigFileJsHelper photoBigFileJsHelper() {
    return photoBigFileJsHelper.get();
  }

  /**
   * Returns the aggregate helper, whose first get() also creates the face-recognition, id-card and
   * photo big-file helpers.
   */
  @Override
  public BigFileJsEntryHelper bigFileJsEntryHelper() {
    return bigFileJsEntryHelper.get();
  }

  @Override
  public PostBigDataFileJsHelper postBigDataFileJsHelper() {
    return postBigDataFileJsHelper.get();
  }

  @Override
  public CanOpenURLHelper canOpenURLHelper() {
    return canOpenURLHelper.get();
  }

  @Override
  public ISnsShareAgent snsShareAgent() {
    return snsShareAgent.get();
  }

  @Override
  public IVestConfigs vestConfigs() {
    return vestConfigs.get();
  }

  @Override
  public ICustomSplashLauncher customSplashLauncher() {
    return customSplashLauncher.get();
  }

  @Override
  public SafeWebStatistic safeWebStatistic() {
    return safeWebStatistic.get();
  }

  /**
   * Collects the one required input, an EnvConfig. It is an inner class so the container it builds
   * can reach the enclosing component's providers.
   */
  private final class EnvSubComponentBuilder implements EnvSubComponent.Builder {
    private EnvConfig config;

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null config. A second call
     * replaces the first value.
     */
    @Override
    public EnvSubComponentBuilder config(EnvConfig config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    /**
     * Throws IllegalStateException naming EnvConfig if config(...) was never called. Each build()
     * makes a new EnvSubComponentImpl, so two builds from one builder give two separate network
     * stacks over the same config.
     */
    @Override
    public EnvSubComponent build() {
      if (config == null) {
        throw new IllegalStateException(EnvConfig.class.getCanonicalName() + " must be set");
      }
      return new EnvSubComponentImpl(this);
    }
  }

  /**
   * Per-environment container holding configuration, two HTTP clients with their Retrofit
   * instances, six service interfaces and the H5 request delegate. Its providers are memoized per
   * instance, so building a new container for another EnvConfig produces new clients and services,
   * while app-level helpers stay shared.
   */
  private final class EnvSubComponentImpl implements EnvSubComponent {
    /**
     * Wraps the seeded EnvConfig. miaojieConfigs, both Retrofit providers and vestService read it.
     */
    private Provider<EnvConfig> config;

    private Provider<MiaojieConfigsImpl> miaojieConfigs;

    /**
     * An unscoped factory and its memoized wrapper, following the pattern of the app-level
     * prefHelper pair.
     */
    private ShadowVestStateHelperImpl_Factory shadowVestStateHelperFactory;

    private Provider<ShadowVestStateHelper> shadowVestStateHelper;

    /**
     * Two clients with their own memoized instances: the Timeout10 client backs retrofitTimeout10
     * and vestService, and the Timeout30 client backs retrofitTimeout30.
     */
    private Provider<OkHttpClient> okHttpClientTimeout10;

    private Provider<Moshi> moshi;

    private Provider<Retrofit> retrofitTimeout10;

    private Provider<ResourceService> resourceService;

    private Provider<StatisticService> statisticService;

    private Provider<CommonService> commonService;

    private Provider<OkHttpClient> okHttpClientTimeout30;

    private Provider<Retrofit> retrofitTimeout30;

    private Provider<WebViewService> webViewService;

    private Provider<DownloadService> downloadService;

    private Provider<H5RequestDelegateImpl> h5RequestDelegate;

    private Provider<VestService> vestService;

    /**
     * Runs initialize immediately. Nothing network-related is created until one of the getters is
     * called.
     */
    private EnvSubComponentImpl(EnvSubComponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Order: config first, then miaojieConfigs, which both clients read, then each client before
     * the Retrofit built on it, and each Retrofit before its services. moshi must precede both
     * Retrofits and vestService.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EnvSubComponentBuilder builder) {
      // InstanceFactory returns the seeded object unchanged. build() has already ensured it is
      // non-null.
      this.config = InstanceFactory.create(builder.config);
      // Mixes the environment config with nine app-level providers reached through
      // DaggerMiaojieAppComponent.this. App singletons such as prefHelper and h5ResManager are
      // therefore shared across every environment container.
      this.miaojieConfigs =
          DoubleCheck.provider(
              MiaojieConfigsImpl_Factory.create(
                  DaggerMiaojieAppComponent.this.context,
                  DaggerMiaojieAppComponent.this.devInfoHelper,
                  DaggerMiaojieAppComponent.this.statisticLogger,
                  config,
                  DaggerMiaojieAppComponent.this.channelMarker,
                  DaggerMiaojieAppComponent.this.vestConfigs,
                  DaggerMiaojieAppComponent.this.h5ResManager,
                  DaggerMiaojieAppComponent.this.vestHelper,
                  DaggerMiaojieAppComponent.this.msaIdSupplierResultFetcher,
                  DaggerMiaojieAppComponent.this.prefHelper));
      this.shadowVestStateHelperFactory =
          ShadowVestStateHelperImpl_Factory.create(DaggerMiaojieAppComponent.this.context);
      this.shadowVestStateHelper = DoubleCheck.provider((Provider) shadowVestStateHelperFactory);
      // The first HTTP client is configured from miaojieConfigs, so its first get() also builds
      // the configs and their app-level inputs.
      this.okHttpClientTimeout10 =
          DoubleCheck.provider(
              NetworkModule_ProvideOkhttpClientTimeout10Factory.create((Provider) miaojieConfigs));
      // Takes no inputs. One Moshi per environment container is shared by both Retrofit instances
      // and vestService.
      this.moshi = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create());
      // Combines config, the Timeout10 client and moshi.
      this.retrofitTimeout10 =
          DoubleCheck.provider(
              NetworkModule_ProvideRetrofitTimeout10Factory.create(
                  config, okHttpClientTimeout10, moshi));
      // The resource, statistic and common services are all created from retrofitTimeout10, so
      // they share its client and converter.
      this.resourceService =
          DoubleCheck.provider(NetworkModule_ProvideResourceServiceFactory.create(retrofitTimeout10));
      this.statisticService =
          DoubleCheck.provider(
              NetworkModule_ProvideStatisticServiceFactory.create(retrofitTimeout10));
      this.commonService =
          DoubleCheck.provider(NetworkModule_ProvideCommonServiceFactory.create(retrofitTimeout10));
      // Second client, also configured from miaojieConfigs. It backs only retrofitTimeout30.
      this.okHttpClientTimeout30 =
          DoubleCheck.provider(
              NetworkModule_ProvideOkhttpClientTimeout30Factory.create((Provider) miaojieConfigs));
      this.retrofitTimeout30 =
          DoubleCheck.provider(
              NetworkModule_ProvideRetrofitTimeout30Factory.create(
                  config, okHttpClientTimeout30, moshi));
      // The WebView and download services use retrofitTimeout30, separating them from the three
      // services above.
      this.webViewService =
          DoubleCheck.provider(NetworkModule_ProvideWebViewServiceFactory.create(retrofitTimeout30));
      this.downloadService =
          DoubleCheck.provider(NetworkModule_ProvideDownloadServiceFactory.create(retrofitTimeout30));
      // Joins the environment-scoped webViewService with the app-level envManager and debugHelper.
      this.h5RequestDelegate =
          DoubleCheck.provider(
              H5RequestDelegateImpl_Factory.create(
                  webViewService,
                  DaggerMiaojieAppComponent.this.envManager,
                  DaggerMiaojieAppComponent.this.debugHelper));
      // Built straight from config, the Timeout10 client and moshi rather than from
      // retrofitTimeout10. It shares that client and Moshi but not the Retrofit object.
      this.vestService =
          DoubleCheck.provider(NetworkModule_ProvideVestServiceFactory.create(config, okHttpClientTimeout10, moshi));
    }

    /**
     * Returns the memoized configs for this environment. Another environment container holds its
     * own.
     */
    @Override
    public MiaojieConfigs getConfigs() {
      return miaojieConfigs.get();
    }

    @Override
    public ShadowVestStateHelper getVestStateHelper() {
      return shadowVestStateHelper.get();
    }

    @Override
    public ResourceService getResourceService() {
      return resourceService.get();
    }

    @Override
    public StatisticService getStatisticService() {
      return statisticService.get();
    }

    @Override
    public CommonService getCommonService() {
      return commonService.get();
    }

    @Override
    public WebViewService getWebViewService() {
      return webViewService.get();
    }

    /**
     * The first call runs config, miaojieConfigs, okHttpClientTimeout30 and retrofitTimeout30 to
     * webViewService, plus moshi, envManager and debugHelper, each created once per container.
     */
    @Override
    public H5RequestDelegate getH5RequestDelegate() {
      return h5RequestDelegate.get();
    }

    @Override
    public VestService getVestService() {
      return vestService.get();
    }
  }

  /**
   * Seeded by the activity dispatcher with the intro activity being injected. The container built
   * from it never reads the seeded activity; the field exists for the null check in build().
   */
  private final class MiaojieIntroActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
          .MiaojieIntroActivitySubcomponent.Builder {
    private MiaojieIntroActivity activity;

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, before any container exists.
     */
    @Override
    public void seedInstance(MiaojieIntroActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    /**
     * Throws IllegalStateException if seedInstance was skipped; otherwise returns a new container
     * each call.
     */
    @Override
    public ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
            .MiaojieIntroActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(MiaojieIntroActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieIntroActivitySubcomponentImpl(this);
    }
  }

  /**
   * Holds no state. Every value it injects is read from the app component at inject time.
   */
  private final class MiaojieIntroActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
          .MiaojieIntroActivitySubcomponent {
    private MiaojieIntroActivitySubcomponentImpl(MiaojieIntroActivitySubcomponentBuilder builder) {}

    /**
     * The dispatcher is built over an empty map, so no fragment class has a factory here. A
     * fragment under the intro activity that injects through it finds none.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  emptyMap());
    }

    @Override
    public void inject(MiaojieIntroActivity instance) {
      injectMembers(instance);
    }

    /**
     * Sets BaseActivity's fragment injector first, then three app singletons. Each get() may
     * create that singleton and its inputs on first use.
     */
    private MiaojieIntroActivity injectMembers(MiaojieIntroActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MiaojieIntroActivity_MembersInjector.injectEnvManager(
          instance, DaggerMiaojieAppComponent.this.envManager.get());
      MiaojieIntroActivity_MembersInjector.injectVestConfigs(
          instance, DaggerMiaojieAppComponent.this.vestConfigs.get());
      MiaojieIntroActivity_MembersInjector.injectH5ResManager(
          instance, DaggerMiaojieAppComponent.this.h5ResManager.get());
      return instance;
    }
  }

  /**
   * Seeds the home activity. Unlike the intro builder, the seeded activity is read by the
   * container through builder.activity.
   */
  private final class MiaojieWebNaviHomeActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
          .MiaojieWebNaviHomeActivitySubcomponent.Builder {
    private MiaojieWebNaviHomeActivity activity;

    @Override
    public void seedInstance(MiaojieWebNaviHomeActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
            .MiaojieWebNaviHomeActivitySubcomponent
        build() {
      if (activity == null) {
        // Same contract as every builder here: a missing seed fails at build time with the class's
        // canonical name in the message.
        throw new IllegalStateException(
            MiaojieWebNaviHomeActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieWebNaviHomeActivitySubcomponentImpl(this);
    }
  }

  /**
   * Activity-level container for the home screen. It owns builders for its two fragment kinds and
   * exposes the activity object as Activity and as HomeSplashIntroOperator to the fragment
   * containers nested inside it.
   */
  private final class MiaojieWebNaviHomeActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
          .MiaojieWebNaviHomeActivitySubcomponent {
    /**
     * The frame container builder here yields the variant whose map also includes the splash
     * fragment, unlike the one under the web container activity.
     */
    private Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>
        frameContainerFragmentBuilder;

    private Provider<MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release.MiaojieSplashFragmentSubcomponent.Builder>
        splashFragmentBuilder;

    private Provider<MiaojieWebNaviHomeActivity> activity;

    /**
     * The same activity object typed as Activity. Nested fragment containers inject it into
     * BaseFragment and pass it to FileChooserDelegateImpl and the WebChromeClient factory.
     */
    private Provider<Activity> hostActivity;

    /**
     * The same activity object again, typed as HomeSplashIntroOperator. Only the splash fragment
     * receives it.
     */
    private Provider<HomeSplashIntroOperator> homeSplashIntroOperator;

    private MiaojieWebNaviHomeActivitySubcomponentImpl(MiaojieWebNaviHomeActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Two entries. A frame container or splash fragment attached to this activity is resolved to a
     * builder assigned in initialize.
     */
    private Map<
            Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(
              MiaojieWebFrameContainerFragment.class,
              (Provider) frameContainerFragmentBuilder)
          .put(MiaojieSplashFragment.class, (Provider) splashFragmentBuilder)
          .build();
    }

    /**
     * The two fragment builder providers return fresh builders on every get(). The activity
     * binding wraps one seeded object, so the two DoubleCheck wrappers give typed views of that
     * object rather than new instances.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieWebNaviHomeActivitySubcomponentBuilder builder) {
      this.frameContainerFragmentBuilder =
          new Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>() {
            @Override
            public MiaojieWebFrameContainerFragmentSubcomponent.Builder get() {
              return new MiaojieWebFrameContainerFragmentSubcomponentBuilder();
            }
          };
      this.splashFragmentBuilder =
          new Provider<MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release.MiaojieSplashFragmentSubcomponent.Builder>() {
            @Override
            public MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release.MiaojieSplashFragmentSubcomponent.Builder get() {
              return new MiaojieSplashFragmentSubcomponentBuilder();
            }
          };
      // Reads the seeded activity, which build() guaranteed non-null.
      this.activity = InstanceFactory.create(builder.activity);
      this.hostActivity = DoubleCheck.provider((Provider) activity);
      this.homeSplashIntroOperator = DoubleCheck.provider((Provider) activity);
    }

    /**
     * Rebuilds the dispatcher and its two-entry map on each call. injectMembers calls it once per
     * injected activity.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          fragmentInjectorMap());
    }

    @Override
    public void inject(MiaojieWebNaviHomeActivity instance) {
      injectMembers(instance);
    }

    /**
     * Two fields go through MiaojieWebContainerActivity_MembersInjector, which accepts this
     * activity because it is a MiaojieWebContainerActivity subtype. The twelve calls after them
     * fill fields of the home activity itself.
     */
    private MiaojieWebNaviHomeActivity injectMembers(MiaojieWebNaviHomeActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MiaojieWebContainerActivity_MembersInjector.injectWebPagePushManager(
          instance, DaggerMiaojieAppComponent.this.webPagePushManager.get());
      MiaojieWebContainerActivity_MembersInjector.injectWebThemeHelper(
          instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectH5UpdateHelper(
          instance, DaggerMiaojieAppComponent.this.h5UpdateHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectApkDownloadHelper(
          instance, DaggerMiaojieAppComponent.this.apkDownloadHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectH5ResManager(
          instance, DaggerMiaojieAppComponent.this.h5ResManager.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectSplashHelper(
          instance, DaggerMiaojieAppComponent.this.splashHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectAbTestHelper(
          instance, DaggerMiaojieAppComponent.this.abTestHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectEnvManager(
          instance, DaggerMiaojieAppComponent.this.envManager.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectVestConfigs(
          instance, DaggerMiaojieAppComponent.this.vestConfigs.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectVestHelper(
          instance, DaggerMiaojieAppComponent.this.vestHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectSchemeHelper(
          instance, DaggerMiaojieAppComponent.this.schemeHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectPermissionHelper(
          instance, DaggerMiaojieAppComponent.this.permissionHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectPrefHelper(
          instance, DaggerMiaojieAppComponent.this.prefHelper.get());
      MiaojieWebNaviHomeActivity_MembersInjector.injectAppLaterInitHelper(
          instance, DaggerMiaojieAppComponent.this.appLaterInitHelper.get());
      return instance;
    }

    /**
     * Builder for a frame container fragment under the home activity. It is an inner class of the
     * activity container, so the container it builds shares that activity's hostActivity.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentBuilder
        extends MiaojieWebFrameContainerFragmentSubcomponent.Builder {
      private MiaojieWebFrameContainerFragment fragment;

      @Override
      public void seedInstance(MiaojieWebFrameContainerFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public MiaojieWebFrameContainerFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              MiaojieWebFrameContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new MiaojieWebFrameContainerFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Container for one frame container fragment. The fragment itself serves as the
     * WebTabContainer for every MiaojieWebFragment built beneath it.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentImpl
        implements MiaojieWebFrameContainerFragmentSubcomponent {
      private Provider<MiaojieWebFragmentSubcomponent.Builder> fragmentBuilder;

      private Provider<MiaojieWebFrameContainerFragment> fragment;

      private Provider<WebTabContainer> webTabContainer;

      private MiaojieWebFrameContainerFragmentSubcomponentImpl(
          MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      /**
       * Three entries. The first two are the enclosing activity container's builders, reached
       * through the inner-class link, so a frame container or splash fragment nested here gets a
       * container built at activity level. Only MiaojieWebFragment uses a builder owned by this
       * container.
       */
      private Map<
              Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
          fragmentInjectorMap() {
        return MapBuilder
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                newMapBuilder(3)
            .put(
                MiaojieWebFrameContainerFragment.class,
                (Provider) frameContainerFragmentBuilder)
            .put(
                MiaojieSplashFragment.class,
                (Provider) splashFragmentBuilder)
            .put(MiaojieWebFragment.class, (Provider) fragmentBuilder)
            .build();
      }

      /**
       * The web fragment builder provider is unscoped, so each injected web fragment gets its own
       * container. The seeded fragment becomes the memoized WebTabContainer.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {
        this.fragmentBuilder =
            new Provider<MiaojieWebFragmentSubcomponent.Builder>() {
              @Override
              public MiaojieWebFragmentSubcomponent.Builder get() {
                return new MiaojieWebFragmentSubcomponentBuilder();
              }
            };
        this.fragment = InstanceFactory.create(builder.fragment);
        this.webTabContainer = DoubleCheck.provider((Provider) fragment);
      }

      /**
       * Dispatcher over the three-entry map above. The web fragments built here also use this
       * method for their own children.
       */
      private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
            fragmentInjectorMap());
      }

      @Override
      public void inject(MiaojieWebFrameContainerFragment instance) {
        injectMembers(instance);
      }

      /**
       * hostActivity is the activity container's memoized activity, so every fragment in this tree
       * receives the same Activity object.
       */
      private MiaojieWebFrameContainerFragment injectMembers(MiaojieWebFrameContainerFragment instance) {
        BaseFragment_MembersInjector.injectActivity(instance, hostActivity.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        MiaojieWebFrameContainerFragment_MembersInjector.injectWebThemeHelper(
            instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
        return instance;
      }

      /**
       * Builder for a web fragment under a home-activity frame container. The container it builds
       * can read the frame container's webTabContainer and the activity's hostActivity.
       */
      private final class MiaojieWebFragmentSubcomponentBuilder
          extends MiaojieWebFragmentSubcomponent.Builder {
        private MiaojieWebFragment fragment;

        @Override
        public void seedInstance(MiaojieWebFragment instance) {
          this.fragment = Preconditions.checkNotNull(instance);
        }

        @Override
        public MiaojieWebFragmentSubcomponent build() {
          if (fragment == null) {
            throw new IllegalStateException(
                MiaojieWebFragment.class.getCanonicalName() + " must be set");
          }
          return new MiaojieWebFragmentSubcomponentImpl(this);
        }
      }

      /**
       * Per-web-fragment graph: URL-loading delegate, WebViewClient, file chooser, JS bridge, JS
       * prompt delegate, WebChromeClient and finally the WebViewInitializor that joins them. The
       * fragment object is handed out in four roles: render view, activity result handler, web
       * interface and view fetcher.
       */
      private final class MiaojieWebFragmentSubcomponentImpl implements MiaojieWebFragmentSubcomponent {
        private MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory
            shouldOverrideUrlLoadingDelegateFactory;

        private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate;

        private Provider<MiaojieWebFragment> fragment;

        private Provider<MiaojieRenderView> renderView;

        private Provider<WebViewClient> webViewClient;

        private Provider<ActivityResultHandler> activityResultHandler;

        private FileChooserDelegateImpl_Factory fileChooserDelegateFactory;

        private Provider<FileChooserDelegate> fileChooserDelegate;

        private Provider<MiaojieWebInterface> webInterface;

        private Provider<ViewFetcher> viewFetcher;

        private WebFrameJsInterfaceImpl_Factory webFrameJsInterfaceFactory;

        private Provider<MiaojieJsInterface> miaojieJsInterface;

        private MiaojieJsPromptDelegateImpl_Factory jsPromptDelegateFactory;

        private Provider<JsPromptDelegate> jsPromptDelegate;

        private Provider<WebChromeClient> webChromeClient;

        private Provider<WebFrameJsInterface> webFrameJsInterface;

        private Provider<WebViewInitializor> webViewInitializor;

        private MiaojieWebFragmentSubcomponentImpl(MiaojieWebFragmentSubcomponentBuilder builder) {

          initialize(builder);
        }

        /**
         * Assignment order follows dependencies. The URL delegate and renderView come before
         * webViewClient, fileChooserDelegate and jsPromptDelegate before webChromeClient, and all
         * three client-side objects before webViewInitializor.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final MiaojieWebFragmentSubcomponentBuilder builder) {
          // Builds the normal URL-loading delegate from the app navigator. The safe-web activity
          // uses a different delegate factory.
          this.shouldOverrideUrlLoadingDelegateFactory =
              MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory.create(
                  DaggerMiaojieAppComponent.this.navigator);
          this.shouldOverrideUrlLoadingDelegate =
              DoubleCheck.provider((Provider) shouldOverrideUrlLoadingDelegateFactory);
          this.fragment = InstanceFactory.create(builder.fragment);
          // The fragment acts as its own render view, so the WebViewClient and WebChromeClient
          // report to the fragment.
          this.renderView = DoubleCheck.provider((Provider) fragment);
          // Combines the URL-loading delegate and renderView, both assigned above.
          this.webViewClient =
              DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory.create(
                      shouldOverrideUrlLoadingDelegate, renderView));
          // File chooser results come back through the fragment, which is also this container's
          // activity result handler.
          this.activityResultHandler = DoubleCheck.provider((Provider) fragment);
          // The file chooser needs the activity container's hostActivity, the app permissionHelper
          // and the fragment as result handler.
          this.fileChooserDelegateFactory =
              FileChooserDelegateImpl_Factory.create(
                  hostActivity,
                  DaggerMiaojieAppComponent.this.permissionHelper,
                  activityResultHandler);
          this.fileChooserDelegate = DoubleCheck.provider((Provider) fileChooserDelegateFactory);
          // The fragment is also the web interface and view fetcher that the JS bridge factory
          // receives next.
          this.webInterface = DoubleCheck.provider((Provider) fragment);
          this.viewFetcher = DoubleCheck.provider((Provider) fragment);
          // An unscoped factory with 22 inputs: mostly app-level JS helpers, plus this fragment's
          // webInterface and viewFetcher and the frame container's webTabContainer. Nothing is
          // built until a wrapper below calls get().
          this.webFrameJsInterfaceFactory =
              WebFrameJsInterfaceImpl_Factory.create(
                  DaggerMiaojieAppComponent.this.envManager,
                  webInterface,
                  DaggerMiaojieAppComponent.this.devInfoJsHelper,
                  DaggerMiaojieAppComponent.this.faceIdRecognitionJsHelper,
                  DaggerMiaojieAppComponent.this.webTakePhotoJsHelper,
                  DaggerMiaojieAppComponent.this.pickContactJsHelper,
                  DaggerMiaojieAppComponent.this.fetchContactsInfoJsHelper,
                  DaggerMiaojieAppComponent.this.fetchInfoLogsJsHelper,
                  DaggerMiaojieAppComponent.this.fetchSmsJsHelper,
                  DaggerMiaojieAppComponent.this.h52NativeStorageHelper,
                  DaggerMiaojieAppComponent.this.fetchAddressInfoHelper,
                  DaggerMiaojieAppComponent.this.snsShareAgent,
                  DaggerMiaojieAppComponent.this.statisticLogger,
                  DaggerMiaojieAppComponent.this.moxieIntentCreator,
                  DaggerMiaojieAppComponent.this.vestConfigs,
                  DaggerMiaojieAppComponent.this.postBigDataFileJsHelper,
                  DaggerMiaojieAppComponent.this.bigFileJsEntryHelper,
                  DaggerMiaojieAppComponent.this.safeWebStatistic,
                  DaggerMiaojieAppComponent.this.canOpenURLHelper,
                  webTabContainer,
                  DaggerMiaojieAppComponent.this.navigator,
                  viewFetcher);
          // Memoized view of the bridge factory as MiaojieJsInterface. Only the JS prompt delegate
          // receives it.
          this.miaojieJsInterface = DoubleCheck.provider((Provider) webFrameJsInterfaceFactory);
          // Wires the prompt delegate to the bridge, so prompt-based JS calls reach the same
          // bridge object the delegate holds.
          this.jsPromptDelegateFactory =
              MiaojieJsPromptDelegateImpl_Factory.create(miaojieJsInterface);
          this.jsPromptDelegate = DoubleCheck.provider((Provider) jsPromptDelegateFactory);
          // Six inputs. This must follow fileChooserDelegate and jsPromptDelegate, which it
          // captures.
          this.webChromeClient =
              DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory.create(
                      hostActivity,
                      fileChooserDelegate,
                      renderView,
                      DaggerMiaojieAppComponent.this.permissionHelper,
                      jsPromptDelegate,
                      DaggerMiaojieAppComponent.this.envManager));
          // Wraps the same unscoped factory in its own DoubleCheck. The object given here and the
          // one behind miaojieJsInterface are two separate WebFrameJsInterfaceImpl instances, each
          // memoized on its own.
          this.webFrameJsInterface = DoubleCheck.provider((Provider) webFrameJsInterfaceFactory);
          // Assigned last because it consumes the WebViewClient, the WebChromeClient and
          // webFrameJsInterface.
          this.webViewInitializor =
              DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory.create(
                      webViewClient,
                      webChromeClient,
                      DaggerMiaojieAppComponent.this.envManager,
                      webFrameJsInterface));
        }

        @Override
        public void inject(MiaojieWebFragment instance) {
          injectMembers(instance);
        }

        /**
         * fragmentInjector() here resolves to the frame container's method through the enclosing
         * instance, so fragments nested in a web fragment use the three-entry map. On the first
         * injection, webViewInitializor.get() builds the whole web graph above.
         */
        private MiaojieWebFragment injectMembers(MiaojieWebFragment instance) {
          BaseFragment_MembersInjector.injectActivity(instance, hostActivity.get());
          BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
          MiaojieWebFragment_MembersInjector.injectWebTabContainer(instance, webTabContainer.get());
          MiaojieWebFragment_MembersInjector.injectNavigator(
              instance, DaggerMiaojieAppComponent.this.navigator.get());
          MiaojieWebFragment_MembersInjector.injectEnvManager(
              instance, DaggerMiaojieAppComponent.this.envManager.get());
          MiaojieWebFragment_MembersInjector.injectH5ResManager(
              instance, DaggerMiaojieAppComponent.this.h5ResManager.get());
          MiaojieWebFragment_MembersInjector.injectWebThemeHelper(
              instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
          MiaojieWebFragment_MembersInjector.injectWebViewInitializor(instance, webViewInitializor.get());
          return instance;
        }
      }
    }

    /**
     * Builder for the splash fragment. It is inner to the home activity container, so the
     * container it builds can use that activity's homeSplashIntroOperator.
     */
    private final class MiaojieSplashFragmentSubcomponentBuilder
        extends MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
            .MiaojieSplashFragmentSubcomponent.Builder {
      private MiaojieSplashFragment fragment;

      @Override
      public void seedInstance(MiaojieSplashFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
              .MiaojieSplashFragmentSubcomponent
          build() {
        if (fragment == null) {
          throw new IllegalStateException(MiaojieSplashFragment.class.getCanonicalName() + " must be set");
        }
        return new MiaojieSplashFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state. The splash fragment's values come from the app component and the enclosing
     * activity container.
     */
    private final class MiaojieSplashFragmentSubcomponentImpl
        implements MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
            .MiaojieSplashFragmentSubcomponent {
      private MiaojieSplashFragmentSubcomponentImpl(MiaojieSplashFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MiaojieSplashFragment instance) {
        injectMembers(instance);
      }

      /**
       * fragmentInjector() resolves to the home activity container's dispatcher with its two-entry
       * map. homeSplashIntroOperator is the home activity itself.
       */
      private MiaojieSplashFragment injectMembers(MiaojieSplashFragment instance) {
        BaseFragment_MembersInjector.injectActivity(instance, hostActivity.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        MiaojieSplashFragment_MembersInjector.injectSplashHelper(
            instance, DaggerMiaojieAppComponent.this.splashHelper.get());
        MiaojieSplashFragment_MembersInjector.injectEnvManager(
            instance, DaggerMiaojieAppComponent.this.envManager.get());
        MiaojieSplashFragment_MembersInjector.injectVestConfigs(
            instance, DaggerMiaojieAppComponent.this.vestConfigs.get());
        MiaojieSplashFragment_MembersInjector.injectStatisticLogger(
            instance, DaggerMiaojieAppComponent.this.statisticLogger.get());
        MiaojieSplashFragment_MembersInjector.injectHomeSplashIntroOperator(instance, homeSplashIntroOperator.get());
        return instance;
      }
    }
  }

  /**
   * Seeds the generic web container activity. Its container has a narrower fragment map than the
   * home activity's.
   */
  private final class MiaojieWebContainerActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
          .MiaojieWebContainerActivitySubcomponent.Builder {
    private MiaojieWebContainerActivity activity;

    @Override
    public void seedInstance(MiaojieWebContainerActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
            .MiaojieWebContainerActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(
            MiaojieWebContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieWebContainerActivitySubcomponentImpl(this);
    }
  }

  /**
   * Like the home activity container, but it owns only a frame container builder and has no splash
   * fragment or HomeSplashIntroOperator binding.
   */
  private final class MiaojieWebContainerActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
          .MiaojieWebContainerActivitySubcomponent {
    private Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>
        frameContainerFragmentBuilder;

    private Provider<MiaojieWebContainerActivity> activity;

    private Provider<Activity> hostActivity;

    private MiaojieWebContainerActivitySubcomponentImpl(
        MiaojieWebContainerActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * One entry. A splash fragment attached to this activity has no factory here, while a frame
     * container resolves to the builder below.
     */
    private Map<
            Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        fragmentInjectorMap() {
      return Collections
          .<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  singletonMap(
                      MiaojieWebFrameContainerFragment.class,
                      (Provider) frameContainerFragmentBuilder);
    }

    /**
     * The frame container builder provider is unscoped. The activity binding is wrapped once so it
     * can be handed out as Activity.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieWebContainerActivitySubcomponentBuilder builder) {
      this.frameContainerFragmentBuilder =
          new Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>() {
            @Override
            public MiaojieWebFrameContainerFragmentSubcomponent.Builder get() {
              return new MiaojieWebFrameContainerFragmentSubcomponentBuilder();
            }
          };
      this.activity = InstanceFactory.create(builder.activity);
      this.hostActivity = DoubleCheck.provider((Provider) activity);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          fragmentInjectorMap());
    }

    @Override
    public void inject(MiaojieWebContainerActivity instance) {
      injectMembers(instance);
    }

    /**
     * Fills only the fragment injector and two fields: the push manager and the web theme helper.
     */
    private MiaojieWebContainerActivity injectMembers(MiaojieWebContainerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MiaojieWebContainerActivity_MembersInjector.injectWebPagePushManager(
          instance, DaggerMiaojieAppComponent.this.webPagePushManager.get());
      MiaojieWebContainerActivity_MembersInjector.injectWebThemeHelper(
          instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
      return instance;
    }

    /**
     * Builder for a frame container under the web container activity. It mirrors the home-activity
     * builder but produces the two-entry variant.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentBuilder
        extends MiaojieWebFrameContainerFragmentSubcomponent.Builder {
      private MiaojieWebFrameContainerFragment fragment;

      @Override
      public void seedInstance(MiaojieWebFrameContainerFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public MiaojieWebFrameContainerFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              MiaojieWebFrameContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new MiaojieWebFrameContainerFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Same wiring as the home activity's frame container, except the parent has no splash builder,
     * so this map has one entry fewer.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentImpl
        implements MiaojieWebFrameContainerFragmentSubcomponent {
      private Provider<MiaojieWebFragmentSubcomponent.Builder> fragmentBuilder;

      private Provider<MiaojieWebFrameContainerFragment> fragment;

      private Provider<WebTabContainer> webTabContainer;

      private MiaojieWebFrameContainerFragmentSubcomponentImpl(
          MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      /**
       * Two entries: a nested frame container resolves to the activity container's builder, and
       * MiaojieWebFragment resolves to this container's own builder.
       */
      private Map<
              Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
          fragmentInjectorMap() {
        return MapBuilder
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                newMapBuilder(2)
            .put(
                MiaojieWebFrameContainerFragment.class,
                (Provider) frameContainerFragmentBuilder)
            .put(MiaojieWebFragment.class, (Provider) fragmentBuilder)
            .build();
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {
        this.fragmentBuilder =
            new Provider<MiaojieWebFragmentSubcomponent.Builder>() {
              @Override
              public MiaojieWebFragmentSubcomponent.Builder get() {
                return new MiaojieWebFragmentSubcomponentBuilder();
              }
            };
        this.fragment = InstanceFactory.create(builder.fragment);
        this.webTabContainer = DoubleCheck.provider((Provider) fragment);
      }

      private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
            fragmentInjectorMap());
      }

      @Override
      public void inject(MiaojieWebFrameContainerFragment instance) {
        injectMembers(instance);
      }

      /**
       * Receives the same hostActivity as every other fragment under this activity.
       */
      private MiaojieWebFrameContainerFragment injectMembers(MiaojieWebFrameContainerFragment instance) {
        BaseFragment_MembersInjector.injectActivity(instance, hostActivity.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        MiaojieWebFrameContainerFragment_MembersInjector.injectWebThemeHelper(
            instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
        return instance;
      }

      /**
       * Builder for a web fragment under a web-container frame container. It is seeded, checked
       * and built like the home-activity version.
       */
      private final class MiaojieWebFragmentSubcomponentBuilder
          extends MiaojieWebFragmentSubcomponent.Builder {
        private MiaojieWebFragment fragment;

        @Override
        public void seedInstance(MiaojieWebFragment instance) {
          this.fragment = Preconditions.checkNotNull(instance);
        }

        @Override
        public MiaojieWebFragmentSubcomponent build() {
          if (fragment == null) {
            throw new IllegalStateException(
                MiaojieWebFragment.class.getCanonicalName() + " must be set");
          }
          return new MiaojieWebFragmentSubcomponentImpl(this);
        }
      }

      /**
       * Wiring matches the web fragment container under the home activity, input for input, so a
       * change to one usually needs the same change in the other.
       */
      private final class MiaojieWebFragmentSubcomponentImpl implements MiaojieWebFragmentSubcomponent {
        private MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory
            shouldOverrideUrlLoadingDelegateFactory;

        private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate;

        private Provider<MiaojieWebFragment> fragment;

        private Provider<MiaojieRenderView> renderView;

        private Provider<WebViewClient> webViewClient;

        private Provider<ActivityResultHandler> activityResultHandler;

        private FileChooserDelegateImpl_Factory fileChooserDelegateFactory;

        private Provider<FileChooserDelegate> fileChooserDelegate;

        private Provider<MiaojieWebInterface> webInterface;

        private Provider<ViewFetcher> viewFetcher;

        private WebFrameJsInterfaceImpl_Factory webFrameJsInterfaceFactory;

        private Provider<MiaojieJsInterface> miaojieJsInterface;

        private MiaojieJsPromptDelegateImpl_Factory jsPromptDelegateFactory;

        private Provider<JsPromptDelegate> jsPromptDelegate;

        private Provider<WebChromeClient> webChromeClient;

        private Provider<WebFrameJsInterface> webFrameJsInterface;

        private Provider<WebViewInitializor> webViewInitializor;

        private MiaojieWebFragmentSubcomponentImpl(MiaojieWebFragmentSubcomponentBuilder builder) {

          initialize(builder);
        }

        /**
         * Same dependency order as the home-activity version: delegates and render view, then the
         * clients and JS bridge, then the initializor last.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final MiaojieWebFragmentSubcomponentBuilder builder) {
          this.shouldOverrideUrlLoadingDelegateFactory =
              MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory.create(
                  DaggerMiaojieAppComponent.this.navigator);
          this.shouldOverrideUrlLoadingDelegate =
              DoubleCheck.provider((Provider) shouldOverrideUrlLoadingDelegateFactory);
          this.fragment = InstanceFactory.create(builder.fragment);
          this.renderView = DoubleCheck.provider((Provider) fragment);
          this.webViewClient =
              DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory.create(
                      shouldOverrideUrlLoadingDelegate, renderView));
          this.activityResultHandler = DoubleCheck.provider((Provider) fragment);
          // MiaojieWebContainerActivitySubcomponentImpl.this.hostActivity names the activity
          // container's field explicitly. It is the same activity object the frame container
          // injects.
          this.fileChooserDelegateFactory =
              FileChooserDelegateImpl_Factory.create(
                  MiaojieWebContainerActivitySubcomponentImpl.this.hostActivity,
                  DaggerMiaojieAppComponent.this.permissionHelper,
                  activityResultHandler);
          this.fileChooserDelegate = DoubleCheck.provider((Provider) fileChooserDelegateFactory);
          this.webInterface = DoubleCheck.provider((Provider) fragment);
          this.viewFetcher = DoubleCheck.provider((Provider) fragment);
          this.webFrameJsInterfaceFactory =
              WebFrameJsInterfaceImpl_Factory.create(
                  DaggerMiaojieAppComponent.this.envManager,
                  webInterface,
                  DaggerMiaojieAppComponent.this.devInfoJsHelper,
                  DaggerMiaojieAppComponent.this.faceIdRecognitionJsHelper,
                  DaggerMiaojieAppComponent.this.webTakePhotoJsHelper,
                  DaggerMiaojieAppComponent.this.pickContactJsHelper,
                  DaggerMiaojieAppComponent.this.fetchContactsInfoJsHelper,
                  DaggerMiaojieAppComponent.this.fetchInfoLogsJsHelper,
                  DaggerMiaojieAppComponent.this.fetchSmsJsHelper,
                  DaggerMiaojieAppComponent.this.h52NativeStorageHelper,
                  DaggerMiaojieAppComponent.this.fetchAddressInfoHelper,
                  DaggerMiaojieAppComponent.this.snsShareAgent,
                  DaggerMiaojieAppComponent.this.statisticLogger,
                  DaggerMiaojieAppComponent.this.moxieIntentCreator,
                  DaggerMiaojieAppComponent.this.vestConfigs,
                  DaggerMiaojieAppComponent.this.postBigDataFileJsHelper,
                  DaggerMiaojieAppComponent.this.bigFileJsEntryHelper,
                  DaggerMiaojieAppComponent.this.safeWebStatistic,
                  DaggerMiaojieAppComponent.this.canOpenURLHelper,
                  webTabContainer,
                  DaggerMiaojieAppComponent.this.navigator,
                  viewFetcher);
          // As under the home activity, miaojieJsInterface and webFrameJsInterface wrap one
          // unscoped factory in separate memoizing wrappers, so they hold distinct instances.
          this.miaojieJsInterface = DoubleCheck.provider((Provider) webFrameJsInterfaceFactory);
          this.jsPromptDelegateFactory =
              MiaojieJsPromptDelegateImpl_Factory.create(miaojieJsInterface);
          this.jsPromptDelegate = DoubleCheck.provider((Provider) jsPromptDelegateFactory);
          // Receives hostActivity through the explicit outer reference, together with the file
          // chooser, render view, permission helper, prompt delegate and envManager.
          this.webChromeClient =
              DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory.create(
                      MiaojieWebContainerActivitySubcomponentImpl.this.hostActivity,
                      fileChooserDelegate,
                      renderView,
                      DaggerMiaojieAppComponent.this.permissionHelper,
                      jsPromptDelegate,
                      DaggerMiaojieAppComponent.this.envManager));
          this.webFrameJsInterface = DoubleCheck.provider((Provider) webFrameJsInterfaceFactory);
          this.webViewInitializor =
              DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory.create(
                      webViewClient,
                      webChromeClient,
                      DaggerMiaojieAppComponent.this.envManager,
                      webFrameJsInterface));
        }

        @Override
        public void inject(MiaojieWebFragment instance) {
          injectMembers(instance);
        }

        /**
         * fragmentInjector() resolves to this frame container's two-entry map, so a splash
         * fragment nested in a web fragment here has no factory.
         */
        private MiaojieWebFragment injectMembers(MiaojieWebFragment instance) {
          BaseFragment_MembersInjector.injectActivity(instance, hostActivity.get());
          BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
          MiaojieWebFragment_MembersInjector.injectWebTabContainer(instance, webTabContainer.get());
          MiaojieWebFragment_MembersInjector.injectNavigator(
              instance, DaggerMiaojieAppComponent.this.navigator.get());
          MiaojieWebFragment_MembersInjector.injectEnvManager(
              instance, DaggerMiaojieAppComponent.this.envManager.get());
          MiaojieWebFragment_MembersInjector.injectH5ResManager(
              instance, DaggerMiaojieAppComponent.this.h5ResManager.get());
          MiaojieWebFragment_MembersInjector.injectWebThemeHelper(
              instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
          MiaojieWebFragment_MembersInjector.injectWebViewInitializor(instance, webViewInitializor.get());
          return instance;
        }
      }
    }
  }

  /**
   * Seeds the safe-web activity, which the container reads when building its WebView stack.
   */
  private final class MiaojieSafeWebActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
          .MiaojieSafeWebActivitySubcomponent.Builder {
    private MiaojieSafeWebActivity activity;

    @Override
    public void seedInstance(MiaojieSafeWebActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
            .MiaojieSafeWebActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(
            MiaojieSafeWebActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieSafeWebActivitySubcomponentImpl(this);
    }
  }

  /**
   * Wires the safe-web activity's own WebView stack at activity level: safe URL-loading delegate,
   * module-provided render view, WebViewClient, file chooser, WebChromeClient, SafeJsInterfaceImpl
   * and the WebView itself. There is no fragment level and no WebFrameJsInterfaceImpl, so page
   * scripts reach only SafeJsInterfaceImpl, built from the activity's SafeWebInterface and the
   * navigator.
   */
  private final class MiaojieSafeWebActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
          .MiaojieSafeWebActivitySubcomponent {
    private MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory
        shouldOverrideUrlLoadingSafeDelegateFactory;

    private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate;

    private Provider<MiaojieSafeWebActivity> activity;

    private Provider<MiaojieRenderView> renderView;

    private Provider<WebViewClient> webViewClient;

    private Provider<Activity> hostActivity;

    private Provider<ActivityResultHandler> activityResultHandler;

    private FileChooserDelegateImpl_Factory fileChooserDelegateFactory;

    private Provider<FileChooserDelegate> fileChooserDelegate;

    private Provider<WebChromeClient> webChromeClient;

    private Provider<SafeWebInterface> safeWebInterface;

    private SafeJsInterfaceImpl_Factory safeJsInterfaceFactory;

    private Provider<SafeJsInterface> safeJsInterface;

    private Provider<WebView> webView;

    private MiaojieSafeWebActivitySubcomponentImpl(MiaojieSafeWebActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Order follows dependencies: activity before the module bindings that read it, clients and
     * the JS interface before webView.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieSafeWebActivitySubcomponentBuilder builder) {
      // Uses the safe variant of the URL-loading delegate, built from the app navigator.
      this.shouldOverrideUrlLoadingSafeDelegateFactory =
          MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory.create(
              DaggerMiaojieAppComponent.this.navigator);
      this.shouldOverrideUrlLoadingDelegate =
          DoubleCheck.provider((Provider) shouldOverrideUrlLoadingSafeDelegateFactory);
      this.activity = InstanceFactory.create(builder.activity);
      // The render view and the activity result handler come from
      // MiaojieSafeActivityInjectorModule methods given the activity, not from direct casts of the
      // activity.
      this.renderView =
          DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory.create(activity));
      // Besides the delegate and render view, this WebViewClient also receives the app-level
      // safeWebStatistic.
      this.webViewClient =
          DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory.create(
                  shouldOverrideUrlLoadingDelegate,
                  renderView,
                  DaggerMiaojieAppComponent.this.safeWebStatistic));
      this.hostActivity = DoubleCheck.provider((Provider) activity);
      this.activityResultHandler =
          DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory.create(activity));
      this.fileChooserDelegateFactory =
          FileChooserDelegateImpl_Factory.create(
              hostActivity,
              DaggerMiaojieAppComponent.this.permissionHelper,
              activityResultHandler);
      this.fileChooserDelegate = DoubleCheck.provider((Provider) fileChooserDelegateFactory);
      // Takes the activity provider directly where the fragment version takes hostActivity, and
      // has no JS prompt delegate or envManager input.
      this.webChromeClient =
          DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory.create(
                  fileChooserDelegate,
                  renderView,
                  DaggerMiaojieAppComponent.this.permissionHelper,
                  activity));
      // The activity is exposed as the SafeWebInterface that the safe JS interface calls into.
      this.safeWebInterface = DoubleCheck.provider((Provider) activity);
      this.safeJsInterfaceFactory =
          SafeJsInterfaceImpl_Factory.create(
              safeWebInterface, DaggerMiaojieAppComponent.this.navigator);
      this.safeJsInterface = DoubleCheck.provider((Provider) safeJsInterfaceFactory);
      // Assigned last because it consumes both clients and the JS interface. Nothing here runs
      // until the activity first reads its lazy WebView.
      this.webView =
          DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideWebViewFactory.create(
                  activity, webViewClient, webChromeClient, safeJsInterface));
    }

    /**
     * An empty fragment map, as for the intro, log, agreement, debug and native test activities.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  emptyMap());
    }

    @Override
    public void inject(MiaojieSafeWebActivity instance) {
      injectMembers(instance);
    }

    /**
     * The WebView field gets a Lazy rather than an instance, so the WebView and its whole chain
     * are built only when the activity first calls get(). Later calls return the same WebView
     * because the wrapped provider is memoized.
     */
    private MiaojieSafeWebActivity injectMembers(MiaojieSafeWebActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseWebActivity_MembersInjector.injectWebView(instance, DoubleCheck.lazy(webView));
      MiaojieSafeWebActivity_MembersInjector.injectWebPagePushManager(
          instance, DaggerMiaojieAppComponent.this.webPagePushManager.get());
      MiaojieSafeWebActivity_MembersInjector.injectSafeWebStatistic(
          instance, DaggerMiaojieAppComponent.this.safeWebStatistic.get());
      MiaojieSafeWebActivity_MembersInjector.injectNavigator(
          instance, DaggerMiaojieAppComponent.this.navigator.get());
      MiaojieSafeWebActivity_MembersInjector.injectWebThemeHelper(
          instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
      MiaojieSafeWebActivity_MembersInjector.injectH5ResManager(
          instance, DaggerMiaojieAppComponent.this.h5ResManager.get());
      return instance;
    }
  }

  /**
   * Seeds the log activity. Its container never reads the seeded instance.
   */
  private final class MiaojieLogActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release
          .MiaojieLogActivitySubcomponent.Builder {
    private MiaojieLogActivity activity;

    @Override
    public void seedInstance(MiaojieLogActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release
            .MiaojieLogActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(MiaojieLogActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieLogActivitySubcomponentImpl(this);
    }
  }

  /**
   * Holds no state. It injects the fragment dispatcher and one app singleton.
   */
  private final class MiaojieLogActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeMiaojieLogActivityInjector$qihooloannavigation_release
          .MiaojieLogActivitySubcomponent {
    private MiaojieLogActivitySubcomponentImpl(MiaojieLogActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  emptyMap());
    }

    @Override
    public void inject(MiaojieLogActivity instance) {
      injectMembers(instance);
    }

    /**
     * The log activity needs only the shared web theme helper.
     */
    private MiaojieLogActivity injectMembers(MiaojieLogActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MiaojieLogActivity_MembersInjector.injectWebThemeHelper(
          instance, DaggerMiaojieAppComponent.this.webThemeHelper.get());
      return instance;
    }
  }

  /**
   * Seeds the agreement activity, checked for null as in every builder here.
   */
  private final class MiaojieAgreementActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release
          .MiaojieAgreementActivitySubcomponent.Builder {
    private MiaojieAgreementActivity activity;

    @Override
    public void seedInstance(MiaojieAgreementActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release
            .MiaojieAgreementActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(MiaojieAgreementActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieAgreementActivitySubcomponentImpl(this);
    }
  }

  /**
   * Holds no state. It injects only prefHelper besides the empty fragment dispatcher.
   */
  private final class MiaojieAgreementActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeMiaojieAgreementActivity$qihooloannavigation_release
          .MiaojieAgreementActivitySubcomponent {
    private MiaojieAgreementActivitySubcomponentImpl(
        MiaojieAgreementActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  emptyMap());
    }

    @Override
    public void inject(MiaojieAgreementActivity instance) {
      injectMembers(instance);
    }

    /**
     * prefHelper.get() creates the context and PrefHelperImpl on first use.
     */
    private MiaojieAgreementActivity injectMembers(MiaojieAgreementActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MiaojieAgreementActivity_MembersInjector.injectPrefHelper(
          instance, DaggerMiaojieAppComponent.this.prefHelper.get());
      return instance;
    }
  }

  /**
   * Seeds the debug settings activity. Its container reads nothing from the seed.
   */
  private final class DebugSettingActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
          .DebugSettingActivitySubcomponent.Builder {
    private DebugSettingActivity activity;

    @Override
    public void seedInstance(DebugSettingActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
            .DebugSettingActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(DebugSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new DebugSettingActivitySubcomponentImpl(this);
    }
  }

  /**
   * Holds no state. Its values all come from app-level singletons.
   */
  private final class DebugSettingActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
          .DebugSettingActivitySubcomponent {
    private DebugSettingActivitySubcomponentImpl(DebugSettingActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  emptyMap());
    }

    @Override
    public void inject(DebugSettingActivity instance) {
      injectMembers(instance);
    }

    /**
     * debugHelper.get() may create prefHelper, navigator, h5ResManager and envManager on first
     * use, each with its own inputs.
     */
    private DebugSettingActivity injectMembers(DebugSettingActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      DebugSettingActivity_MembersInjector.injectEnvManager(
          instance, DaggerMiaojieAppComponent.this.envManager.get());
      DebugSettingActivity_MembersInjector.injectPermissionHelper(
          instance, DaggerMiaojieAppComponent.this.permissionHelper.get());
      DebugSettingActivity_MembersInjector.injectH5ResManager(
          instance, DaggerMiaojieAppComponent.this.h5ResManager.get());
      DebugSettingActivity_MembersInjector.injectDebugHelper(
          instance, DaggerMiaojieAppComponent.this.debugHelper.get());
      DebugSettingActivity_MembersInjector.injectNavigator(
          instance, DaggerMiaojieAppComponent.this.navigator.get());
      return instance;
    }
  }

  /**
   * Seeds the native test activity, with the same null check and build-time guard as the others.
   */
  private final class NativeTestActivitySubcomponentBuilder
      extends ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
          .NativeTestActivitySubcomponent.Builder {
    private NativeTestActivity activity;

    @Override
    public void seedInstance(NativeTestActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
            .NativeTestActivitySubcomponent
        build() {
      if (activity == null) {
        throw new IllegalStateException(NativeTestActivity.class.getCanonicalName() + " must be set");
      }
      return new NativeTestActivitySubcomponentImpl(this);
    }
  }

  /**
   * Holds no state and injects three app singletons.
   */
  private final class NativeTestActivitySubcomponentImpl
      implements ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
          .NativeTestActivitySubcomponent {
    private NativeTestActivitySubcomponentImpl(NativeTestActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  emptyMap());
    }

    @Override
    public void inject(NativeTestActivity instance) {
      injectMembers(instance);
    }

    /**
     * The MSA id fetcher is host-backed, so this get() may create loanNaviHostMethodHolder and the
     * context on first use.
     */
    private NativeTestActivity injectMembers(NativeTestActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      NativeTestActivity_MembersInjector.injectEnvManager(instance, DaggerMiaojieAppComponent.this.envManager.get());
      NativeTestActivity_MembersInjector.injectVestConfigs(
          instance, DaggerMiaojieAppComponent.this.vestConfigs.get());
      NativeTestActivity_MembersInjector.injectMsaIdSupplierResultFetcher(
          instance, DaggerMiaojieAppComponent.this.msaIdSupplierResultFetcher.get());
      return instance;
    }
  }

  /**
   * Seeds the startup service. The built container checks the seed but never reads it.
   */
  private final class MiaojieAppStartupIntentServiceSubcomponentBuilder
      extends ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
          .MiaojieAppStartupIntentServiceSubcomponent.Builder {
    private MiaojieAppStartupIntentService service;

    @Override
    public void seedInstance(MiaojieAppStartupIntentService instance) {
      this.service = Preconditions.checkNotNull(instance);
    }

    @Override
    public ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
            .MiaojieAppStartupIntentServiceSubcomponent
        build() {
      if (service == null) {
        throw new IllegalStateException(
            MiaojieAppStartupIntentService.class.getCanonicalName() + " must be set");
      }
      return new MiaojieAppStartupIntentServiceSubcomponentImpl(this);
    }
  }

  /**
   * Has no fragment injector. The service takes only app-level singletons.
   */
  private final class MiaojieAppStartupIntentServiceSubcomponentImpl
      implements ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
          .MiaojieAppStartupIntentServiceSubcomponent {
    private MiaojieAppStartupIntentServiceSubcomponentImpl(
        MiaojieAppStartupIntentServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(MiaojieAppStartupIntentService instance) {
      injectMembers(instance);
    }

    /**
     * Fills five fields from the app component. jsBigFileManager.get() may create
     * bigFileStateDbHelper, h5ResManager and their inputs.
     */
    private MiaojieAppStartupIntentService injectMembers(MiaojieAppStartupIntentService instance) {
      MiaojieAppStartupIntentService_MembersInjector.injectJsBigFileManager(
          instance, DaggerMiaojieAppComponent.this.jsBigFileManager.get());
      MiaojieAppStartupIntentService_MembersInjector.injectSafeWebStatistic(
          instance, DaggerMiaojieAppComponent.this.safeWebStatistic.get());
      MiaojieAppStartupIntentService_MembersInjector.injectSplashHelper(
          instance, DaggerMiaojieAppComponent.this.splashHelper.get());
      MiaojieAppStartupIntentService_MembersInjector.injectAbTestHelper(
          instance, DaggerMiaojieAppComponent.this.abTestHelper.get());
      MiaojieAppStartupIntentService_MembersInjector.injectEnvManager(
          instance, DaggerMiaojieAppComponent.this.envManager.get());
      return instance;
    }
  }

  /**
   * The only way to make the component. MiaojieAppModule is its single input; every other object
   * comes from the bindings wired in initialize.
   */
  @SuppressWarnings("unchecked")
  public static final class Builder {
    private MiaojieAppModule module;

    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module. A second call
     * replaces the first.
     */
    public Builder module(MiaojieAppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException naming MiaojieAppModule if module(...) was never called. Each
     * build() returns a new component with its own singletons.
     */
    public MiaojieAppComponent build() {
      if (module == null) {
        throw new IllegalStateException(MiaojieAppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMiaojieAppComponent(this);
    }
  }
}
