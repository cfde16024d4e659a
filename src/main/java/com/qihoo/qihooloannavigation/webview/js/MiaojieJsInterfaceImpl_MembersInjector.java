package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieJsInterfaceImpl_MembersInjector implements MembersInjector<MiaojieJsInterfaceImpl> {
  private final Provider<? extends MiaojieWebInterface> webInterfaceProvider;

  private final Provider<? extends DevInfoJsHelper> devInfoJsHelperProvider;

  private final Provider<? extends FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider;

  private final Provider<? extends WebTakePhotoJsHelper> webTakePhotoJsHelperProvider;

  private final Provider<? extends PickContactJsHelper> pickContactJsHelperProvider;

  private final Provider<? extends FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider;

  private final Provider<? extends FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider;

  private final Provider<? extends FetchSmsJsHelper> fetchSmsJsHelperProvider;

  private final Provider<? extends H52NativeStorageHelper> h52NativeStorageHelperProvider;

  private final Provider<? extends FetchAddressInfoHelper> fetchAddressInfoHelperProvider;

  private final Provider<? extends ISnsShareAgent> snsShareAgentProvider;

  private final Provider<? extends IStatisticLogger> statisticLoggerProvider;

  private final Provider<? extends IMoxieIntentCreator> moxieIntentCreatorProvider;

  private final Provider<? extends IVestConfigs> vestConfigsProvider;

  private final Provider<? extends PostBigDataFileJsHelper> postBigDataFileJsHelperProvider;

  private final Provider<? extends BigFileJsEntryHelper> bigFileJsEntryHelperProvider;

  private final Provider<? extends SafeWebStatistic> safeWebStatisticProvider;

  private final Provider<? extends CanOpenURLHelper> canOpenURLHelperProvider;

  public MiaojieJsInterfaceImpl_MembersInjector(Provider<? extends MiaojieWebInterface> webInterfaceProvider, Provider<? extends DevInfoJsHelper> devInfoJsHelperProvider, Provider<? extends FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider, Provider<? extends WebTakePhotoJsHelper> webTakePhotoJsHelperProvider, Provider<? extends PickContactJsHelper> pickContactJsHelperProvider, Provider<? extends FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider, Provider<? extends FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider, Provider<? extends FetchSmsJsHelper> fetchSmsJsHelperProvider, Provider<? extends H52NativeStorageHelper> h52NativeStorageHelperProvider, Provider<? extends FetchAddressInfoHelper> fetchAddressInfoHelperProvider, Provider<? extends ISnsShareAgent> snsShareAgentProvider, Provider<? extends IStatisticLogger> statisticLoggerProvider, Provider<? extends IMoxieIntentCreator> moxieIntentCreatorProvider, Provider<? extends IVestConfigs> vestConfigsProvider, Provider<? extends PostBigDataFileJsHelper> postBigDataFileJsHelperProvider, Provider<? extends BigFileJsEntryHelper> bigFileJsEntryHelperProvider, Provider<? extends SafeWebStatistic> safeWebStatisticProvider, Provider<? extends CanOpenURLHelper> canOpenURLHelperProvider) {
    this.webInterfaceProvider = webInterfaceProvider;
    this.devInfoJsHelperProvider = devInfoJsHelperProvider;
    this.faceIdRecognitionJsHelperProvider = faceIdRecognitionJsHelperProvider;
    this.webTakePhotoJsHelperProvider = webTakePhotoJsHelperProvider;
    this.pickContactJsHelperProvider = pickContactJsHelperProvider;
    this.fetchContactsInfoJsHelperProvider = fetchContactsInfoJsHelperProvider;
    this.fetchInfoLogsJsHelperProvider = fetchInfoLogsJsHelperProvider;
    this.fetchSmsJsHelperProvider = fetchSmsJsHelperProvider;
    this.h52NativeStorageHelperProvider = h52NativeStorageHelperProvider;
    this.fetchAddressInfoHelperProvider = fetchAddressInfoHelperProvider;
    this.snsShareAgentProvider = snsShareAgentProvider;
    this.statisticLoggerProvider = statisticLoggerProvider;
    this.moxieIntentCreatorProvider = moxieIntentCreatorProvider;
    this.vestConfigsProvider = vestConfigsProvider;
    this.postBigDataFileJsHelperProvider = postBigDataFileJsHelperProvider;
    this.bigFileJsEntryHelperProvider = bigFileJsEntryHelperProvider;
    this.safeWebStatisticProvider = safeWebStatisticProvider;
    this.canOpenURLHelperProvider = canOpenURLHelperProvider;
  }

  @Override
  public void injectMembers(MiaojieJsInterfaceImpl instance) {
    injectWebInterface(instance, webInterfaceProvider.get());
    injectDevInfoJsHelper(instance, devInfoJsHelperProvider.get());
    injectFaceIdRecognitionJsHelper(instance, faceIdRecognitionJsHelperProvider.get());
    injectWebTakePhotoJsHelper(instance, webTakePhotoJsHelperProvider.get());
    injectPickContactJsHelper(instance, pickContactJsHelperProvider.get());
    injectFetchContactsInfoJsHelper(instance, fetchContactsInfoJsHelperProvider.get());
    injectFetchInfoLogsJsHelper(instance, fetchInfoLogsJsHelperProvider.get());
    injectFetchSmsJsHelper(instance, fetchSmsJsHelperProvider.get());
    injectH52NativeStorageHelper(instance, h52NativeStorageHelperProvider.get());
    injectFetchAddressInfoHelper(instance, fetchAddressInfoHelperProvider.get());
    injectSnsShareAgent(instance, snsShareAgentProvider.get());
    injectStatisticLogger(instance, statisticLoggerProvider.get());
    injectMoxieIntentCreator(instance, moxieIntentCreatorProvider.get());
    injectVestConfigs(instance, vestConfigsProvider.get());
    injectPostBigDataFileJsHelper(instance, postBigDataFileJsHelperProvider.get());
    injectBigFileJsEntryHelper(instance, bigFileJsEntryHelperProvider.get());
    injectSafeWebStatistic(instance, safeWebStatisticProvider.get());
    injectCanOpenURLHelper(instance, canOpenURLHelperProvider.get());
  }

  public static void injectWebInterface(MiaojieJsInterfaceImpl instance, MiaojieWebInterface webInterface) {
    instance.webInterface = webInterface;
  }

  public static void injectDevInfoJsHelper(MiaojieJsInterfaceImpl instance, DevInfoJsHelper devInfoJsHelper) {
    instance.devInfoJsHelper = devInfoJsHelper;
  }

  public static void injectFaceIdRecognitionJsHelper(MiaojieJsInterfaceImpl instance, FaceIdRecognitionJsHelper faceIdRecognitionJsHelper) {
    instance.faceIdRecognitionJsHelper = faceIdRecognitionJsHelper;
  }

  public static void injectWebTakePhotoJsHelper(MiaojieJsInterfaceImpl instance, WebTakePhotoJsHelper webTakePhotoJsHelper) {
    instance.webTakePhotoJsHelper = webTakePhotoJsHelper;
  }

  public static void injectPickContactJsHelper(MiaojieJsInterfaceImpl instance, PickContactJsHelper pickContactJsHelper) {
    instance.pickContactJsHelper = pickContactJsHelper;
  }

  public static void injectFetchContactsInfoJsHelper(MiaojieJsInterfaceImpl instance, FetchContactsInfoJsHelper fetchContactsInfoJsHelper) {
    instance.fetchContactsInfoJsHelper = fetchContactsInfoJsHelper;
  }

  public static void injectFetchInfoLogsJsHelper(MiaojieJsInterfaceImpl instance, FetchInfoLogsJsHelper fetchInfoLogsJsHelper) {
    instance.fetchInfoLogsJsHelper = fetchInfoLogsJsHelper;
  }

  public static void injectFetchSmsJsHelper(MiaojieJsInterfaceImpl instance, FetchSmsJsHelper fetchSmsJsHelper) {
    instance.fetchSmsJsHelper = fetchSmsJsHelper;
  }

  public static void injectH52NativeStorageHelper(MiaojieJsInterfaceImpl instance, H52NativeStorageHelper h52NativeStorageHelper) {
    instance.h52NativeStorageHelper = h52NativeStorageHelper;
  }

  public static void injectFetchAddressInfoHelper(MiaojieJsInterfaceImpl instance, FetchAddressInfoHelper fetchAddressInfoHelper) {
    instance.fetchAddressInfoHelper = fetchAddressInfoHelper;
  }

  public static void injectSnsShareAgent(MiaojieJsInterfaceImpl instance, ISnsShareAgent snsShareAgent) {
    instance.snsShareAgent = snsShareAgent;
  }

  public static void injectStatisticLogger(MiaojieJsInterfaceImpl instance, IStatisticLogger statisticLogger) {
    instance.statisticLogger = statisticLogger;
  }

  public static void injectMoxieIntentCreator(MiaojieJsInterfaceImpl instance, IMoxieIntentCreator moxieIntentCreator) {
    instance.moxieIntentCreator = moxieIntentCreator;
  }

  public static void injectVestConfigs(MiaojieJsInterfaceImpl instance, IVestConfigs vestConfigs) {
    instance.vestConfigs = vestConfigs;
  }

  public static void injectPostBigDataFileJsHelper(MiaojieJsInterfaceImpl instance, PostBigDataFileJsHelper postBigDataFileJsHelper) {
    instance.postBigDataFileJsHelper = postBigDataFileJsHelper;
  }

  public static void injectBigFileJsEntryHelper(MiaojieJsInterfaceImpl instance, BigFileJsEntryHelper bigFileJsEntryHelper) {
    instance.bigFileJsEntryHelper = bigFileJsEntryHelper;
  }

  public static void injectSafeWebStatistic(MiaojieJsInterfaceImpl instance, SafeWebStatistic safeWebStatistic) {
    instance.safeWebStatistic = safeWebStatistic;
  }

  public static void injectCanOpenURLHelper(MiaojieJsInterfaceImpl instance, CanOpenURLHelper canOpenURLHelper) {
    instance.canOpenURLHelper = canOpenURLHelper;
  }
}
