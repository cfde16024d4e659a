/*
 * Builds FaceIdRecognitionJsHelperImpl objects for Dagger. It calls the constructor with no
 * arguments, then sets the IPermissionHelper, ILivePageLauncher and JsBigFileManager fields
 * through FaceIdRecognitionJsHelperImpl_MembersInjector. Each get() returns a new helper. create
 * and the constructor take the three providers in the same order.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceIdRecognitionJsHelperImpl_Factory implements Factory {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  /**
   * Provider of the JsBigFileManager handed to every helper. Whether helpers share one manager
   * depends on what this provider returns.
   */
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  public FaceIdRecognitionJsHelperImpl_Factory(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider,
      Provider<JsBigFileManager> jsBigFileManagerProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.livePageLauncherProvider = livePageLauncherProvider;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * The providers are read once per helper, in the order permission helper, live page launcher,
   * big file manager. If a provider throws, the exception propagates and the partly filled
   * instance is never returned.
   */
  public FaceIdRecognitionJsHelperImpl provideInstance() {
    FaceIdRecognitionJsHelperImpl instance = new FaceIdRecognitionJsHelperImpl();
    FaceIdRecognitionJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    FaceIdRecognitionJsHelperImpl_MembersInjector.injectLivePageLauncher(instance, livePageLauncherProvider.get());
    FaceIdRecognitionJsHelperImpl_MembersInjector.injectJsBigFileManager(instance, jsBigFileManagerProvider.get());
    return instance;
  }

  public static FaceIdRecognitionJsHelperImpl_Factory create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider,
      Provider<JsBigFileManager> jsBigFileManagerProvider) {
    return new FaceIdRecognitionJsHelperImpl_Factory(permissionHelperProvider, livePageLauncherProvider, jsBigFileManagerProvider);
  }
}
