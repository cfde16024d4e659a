/*
 * Dagger's Factory for the frame bridge, holding one Provider per injected field. On each get() it
 * builds a WebFrameJsInterfaceImpl with its no-arg constructor and fills every field in place. The
 * env manager goes through CommonJsInterfaceImpl's injector, the eighteen page fields through
 * MiaojieJsInterfaceImpl's, and the three frame fields through
 * WebFrameJsInterfaceImpl_MembersInjector's static methods. A new field in any of those classes
 * therefore needs a provider field, a constructor parameter, a create parameter and an injection
 * call here. Nothing is cached: every get() asks every provider once and returns a new bridge.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js;

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelper;
import com.qihoo.qihooloannavigation.webview.js.CommonJsInterfaceImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchSmsJsHelper;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelper;
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterfaceImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelper;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the frame's page bridge: the common, page and frame fields, superclass fields first.
 */
public final class WebFrameJsInterfaceImpl_Factory implements Factory<WebFrameJsInterfaceImpl> {
  /**
   * Read first in get(), so the EnvManager is in place before any page or frame field is set.
   */
  private final Provider<? extends EnvManager> envManagerProvider;

  /**
   * Supplies the page the bridge serves. It is the first of the eighteen fields set through
   * MiaojieJsInterfaceImpl's injector.
   */
  private final Provider<? extends MiaojieWebInterface> webInterfaceProvider;

  /**
   * Each provider from here to canOpenURLHelperProvider feeds exactly one page helper field. The ?
   * extends bound lets a Provider of any subtype be passed in without a cast.
   */
  private final Provider<? extends DevInfoJsHelper> devInfoJsHelperProvider;

  private final Provider<? extends FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider;

  private final Provider<? extends WebTakePhotoJsHelper> webTakePhotoJsHelperProvider;

  private final Provider<? extends PickContactJsHelper> pickContactJsHelperProvider;

  private final Provider<? extends FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider;

  private final Provider<? extends FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider;

  private final Provider<? extends FetchSmsJsHelper> fetchSmsJsHelperProvider;

  private final Provider<? extends H52NativeStorageHelper> h52NativeStorageHelperProvider;

  private final Provider<? extends FetchAddressInfoHelper> fetchAddressInfoHelperProvider;

  /**
   * ISnsShareAgent, IStatisticLogger, IMoxieIntentCreator and IVestConfigs are interfaces, so the
   * bridge receives whatever implementation the graph binds for each.
   */
  private final Provider<? extends ISnsShareAgent> snsShareAgentProvider;

  private final Provider<? extends IStatisticLogger> statisticLoggerProvider;

  private final Provider<? extends IMoxieIntentCreator> moxieIntentCreatorProvider;

  private final Provider<? extends IVestConfigs> vestConfigsProvider;

  /**
   * get() sets PostBigDataFileJsHelper before BigFileJsEntryHelper, each from its own provider, so
   * the two helpers can come from different bindings.
   */
  private final Provider<? extends PostBigDataFileJsHelper> postBigDataFileJsHelperProvider;

  private final Provider<? extends BigFileJsEntryHelper> bigFileJsEntryHelperProvider;

  private final Provider<? extends SafeWebStatistic> safeWebStatisticProvider;

  /**
   * The last page field; canOpenURLHelper is set right before the frame fields.
   */
  private final Provider<? extends CanOpenURLHelper> canOpenURLHelperProvider;

  /**
   * Supplies the frame's tab container. The field it fills is named webFrameContainer but is typed
   * WebTabContainer.
   */
  private final Provider<? extends WebTabContainer> webFrameContainerProvider;

  /**
   * With viewFetcherProvider, feeds the last two frame fields; both are set after the container.
   */
  private final Provider<? extends MiaojieWebNavigator> navigatorProvider;

  /**
   * Supplies the ViewFetcher, which is set last of all, just before the bridge is returned.
   */
  private final Provider<? extends ViewFetcher> viewFetcherProvider;

  /**
   * Takes the 22 providers in the order get() injects them: the common field, then the page
   * fields, then the frame fields.
   */
  public WebFrameJsInterfaceImpl_Factory(
      Provider<? extends EnvManager> envManagerProvider,
      Provider<? extends MiaojieWebInterface> webInterfaceProvider,
      Provider<? extends DevInfoJsHelper> devInfoJsHelperProvider,
      Provider<? extends FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider,
      Provider<? extends WebTakePhotoJsHelper> webTakePhotoJsHelperProvider,
      Provider<? extends PickContactJsHelper> pickContactJsHelperProvider,
      Provider<? extends FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider,
      Provider<? extends FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider,
      Provider<? extends FetchSmsJsHelper> fetchSmsJsHelperProvider,
      Provider<? extends H52NativeStorageHelper> h52NativeStorageHelperProvider,
      Provider<? extends FetchAddressInfoHelper> fetchAddressInfoHelperProvider,
      Provider<? extends ISnsShareAgent> snsShareAgentProvider,
      Provider<? extends IStatisticLogger> statisticLoggerProvider,
      Provider<? extends IMoxieIntentCreator> moxieIntentCreatorProvider,
      Provider<? extends IVestConfigs> vestConfigsProvider,
      Provider<? extends PostBigDataFileJsHelper> postBigDataFileJsHelperProvider,
      Provider<? extends BigFileJsEntryHelper> bigFileJsEntryHelperProvider,
      Provider<? extends SafeWebStatistic> safeWebStatisticProvider,
      Provider<? extends CanOpenURLHelper> canOpenURLHelperProvider,
      Provider<? extends WebTabContainer> webFrameContainerProvider,
      Provider<? extends MiaojieWebNavigator> navigatorProvider,
      Provider<? extends ViewFetcher> viewFetcherProvider) {
    // Only keeps the providers. None is asked for a value here, so building the factory creates no
    // dependency, and the order of these assignments has no effect.
    this.envManagerProvider = envManagerProvider;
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
    this.webFrameContainerProvider = webFrameContainerProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewFetcherProvider = viewFetcherProvider;
  }

  @Override
  public WebFrameJsInterfaceImpl get() {
    // Every injected field is still unset at this point, so the instance must not be handed out
    // before all the injections below finish.
    WebFrameJsInterfaceImpl instance = new WebFrameJsInterfaceImpl();
    // The EnvManager is the only field set through CommonJsInterfaceImpl's injector, and it goes
    // in before anything else.
    CommonJsInterfaceImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    // These eighteen calls fill the page fields. Each provider's get() runs just before its field
    // is set, so a provider that throws stops get() with the instance half-filled and never
    // returned.
    MiaojieJsInterfaceImpl_MembersInjector.injectWebInterface(instance, webInterfaceProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectDevInfoJsHelper(instance, devInfoJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectFaceIdRecognitionJsHelper(instance, faceIdRecognitionJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectWebTakePhotoJsHelper(instance, webTakePhotoJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectPickContactJsHelper(instance, pickContactJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectFetchContactsInfoJsHelper(instance, fetchContactsInfoJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectFetchInfoLogsJsHelper(instance, fetchInfoLogsJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectFetchSmsJsHelper(instance, fetchSmsJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectH52NativeStorageHelper(instance, h52NativeStorageHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectFetchAddressInfoHelper(instance, fetchAddressInfoHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectSnsShareAgent(instance, snsShareAgentProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectStatisticLogger(instance, statisticLoggerProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectMoxieIntentCreator(instance, moxieIntentCreatorProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectVestConfigs(instance, vestConfigsProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectPostBigDataFileJsHelper(instance, postBigDataFileJsHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectBigFileJsEntryHelper(instance, bigFileJsEntryHelperProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectSafeWebStatistic(instance, safeWebStatisticProvider.get());
    MiaojieJsInterfaceImpl_MembersInjector.injectCanOpenURLHelper(instance, canOpenURLHelperProvider.get());
    // Frame fields go in last, through the same static methods that
    // WebFrameJsInterfaceImpl_MembersInjector.injectMembers uses, so both paths set these fields
    // the same way.
    WebFrameJsInterfaceImpl_MembersInjector.injectWebFrameContainer(instance, webFrameContainerProvider.get());
    WebFrameJsInterfaceImpl_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    WebFrameJsInterfaceImpl_MembersInjector.injectViewFetcher(instance, viewFetcherProvider.get());
    // A new bridge per call: two get() calls yield two bridges. Each holds whatever its providers
    // returned at that moment, shared or fresh depending on how those providers are bound.
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same 22 providers in the same order. It adds
   * no checks and no caching.
   */
  public static WebFrameJsInterfaceImpl_Factory create(
      Provider<? extends EnvManager> envManagerProvider,
      Provider<? extends MiaojieWebInterface> webInterfaceProvider,
      Provider<? extends DevInfoJsHelper> devInfoJsHelperProvider,
      Provider<? extends FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider,
      Provider<? extends WebTakePhotoJsHelper> webTakePhotoJsHelperProvider,
      Provider<? extends PickContactJsHelper> pickContactJsHelperProvider,
      Provider<? extends FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider,
      Provider<? extends FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider,
      Provider<? extends FetchSmsJsHelper> fetchSmsJsHelperProvider,
      Provider<? extends H52NativeStorageHelper> h52NativeStorageHelperProvider,
      Provider<? extends FetchAddressInfoHelper> fetchAddressInfoHelperProvider,
      Provider<? extends ISnsShareAgent> snsShareAgentProvider,
      Provider<? extends IStatisticLogger> statisticLoggerProvider,
      Provider<? extends IMoxieIntentCreator> moxieIntentCreatorProvider,
      Provider<? extends IVestConfigs> vestConfigsProvider,
      Provider<? extends PostBigDataFileJsHelper> postBigDataFileJsHelperProvider,
      Provider<? extends BigFileJsEntryHelper> bigFileJsEntryHelperProvider,
      Provider<? extends SafeWebStatistic> safeWebStatisticProvider,
      Provider<? extends CanOpenURLHelper> canOpenURLHelperProvider,
      Provider<? extends WebTabContainer> webFrameContainerProvider,
      Provider<? extends MiaojieWebNavigator> navigatorProvider,
      Provider<? extends ViewFetcher> viewFetcherProvider) {
    // Passes the providers to the constructor by position, so any change to the parameter list
    // must be made in both places in the same order.
    return new WebFrameJsInterfaceImpl_Factory(envManagerProvider, webInterfaceProvider, devInfoJsHelperProvider, faceIdRecognitionJsHelperProvider, webTakePhotoJsHelperProvider, pickContactJsHelperProvider, fetchContactsInfoJsHelperProvider, fetchInfoLogsJsHelperProvider, fetchSmsJsHelperProvider, h52NativeStorageHelperProvider, fetchAddressInfoHelperProvider, snsShareAgentProvider, statisticLoggerProvider, moxieIntentCreatorProvider, vestConfigsProvider, postBigDataFileJsHelperProvider, bigFileJsEntryHelperProvider, safeWebStatisticProvider, canOpenURLHelperProvider, webFrameContainerProvider, navigatorProvider, viewFetcherProvider);
  }
}
