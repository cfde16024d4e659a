package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Covers only the subclass's own two fields. fileManager is set by
 * BigFileBaseJsHelper_MembersInjector, so calling just these leaves it null.
 */
public final class FaceRecognitionBigFileJsHelperImpl_MembersInjector implements MembersInjector<FaceRecognitionBigFileJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  public FaceRecognitionBigFileJsHelperImpl_MembersInjector(Provider<IPermissionHelper> permissionHelperProvider, Provider<ILivePageLauncher> livePageLauncherProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.livePageLauncherProvider = livePageLauncherProvider;
  }

  @Override
  public void injectMembers(FaceRecognitionBigFileJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectLivePageLauncher(instance, livePageLauncherProvider.get());
  }

  /**
   * Sets the {@code permissionHelper} field of {@link FaceRecognitionBigFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link FaceRecognitionBigFileJsHelperImpl}
   * @param permissionHelper the value to be injected
   */
  public static void injectPermissionHelper(FaceRecognitionBigFileJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    // There is no null check; whatever the provider returns is stored.
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Sets the {@code livePageLauncher} field of {@link FaceRecognitionBigFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link FaceRecognitionBigFileJsHelperImpl}
   * @param livePageLauncher the value to be injected
   */
  public static void injectLivePageLauncher(FaceRecognitionBigFileJsHelperImpl instance,
      ILivePageLauncher livePageLauncher) {
    instance.livePageLauncher = livePageLauncher;
  }
}
