/*
 * Sets the IPermissionHelper, ILivePageLauncher and JsBigFileManager fields of a
 * FaceIdRecognitionJsHelperImpl that already exists. injectMembers obtains one value from each of
 * its three providers and calls the matching static setter. The factory for the same class calls
 * those setters directly after it constructs an instance.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceIdRecognitionJsHelperImpl_MembersInjector implements MembersInjector<FaceIdRecognitionJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  public FaceIdRecognitionJsHelperImpl_MembersInjector(Provider<IPermissionHelper> permissionHelperProvider, Provider<ILivePageLauncher> livePageLauncherProvider, Provider<JsBigFileManager> jsBigFileManagerProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.livePageLauncherProvider = livePageLauncherProvider;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public void injectMembers(FaceIdRecognitionJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectLivePageLauncher(instance, livePageLauncherProvider.get());
    injectJsBigFileManager(instance, jsBigFileManagerProvider.get());
  }

  public static void injectPermissionHelper(FaceIdRecognitionJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectLivePageLauncher(FaceIdRecognitionJsHelperImpl instance,
      ILivePageLauncher livePageLauncher) {
    instance.livePageLauncher = livePageLauncher;
  }

  public static void injectJsBigFileManager(FaceIdRecognitionJsHelperImpl instance,
      JsBigFileManager jsBigFileManager) {
    instance.jsBigFileManager = jsBigFileManager;
  }
}
