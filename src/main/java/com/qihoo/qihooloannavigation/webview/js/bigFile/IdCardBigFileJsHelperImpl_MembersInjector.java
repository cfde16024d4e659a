package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the subclass's two fields. fileManager comes from BigFileBaseJsHelper_MembersInjector.
 */
public final class IdCardBigFileJsHelperImpl_MembersInjector implements MembersInjector<IdCardBigFileJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  public IdCardBigFileJsHelperImpl_MembersInjector(Provider<IPermissionHelper> permissionHelperProvider, Provider<ILivePageLauncher> livePageLauncherProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.livePageLauncherProvider = livePageLauncherProvider;
  }

  @Override
  public void injectMembers(IdCardBigFileJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectLivePageLauncher(instance, livePageLauncherProvider.get());
  }

  /**
   * Sets the {@code permissionHelper} field of {@link IdCardBigFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link IdCardBigFileJsHelperImpl}
   * @param permissionHelper the value to be injected
   */
  public static void injectPermissionHelper(IdCardBigFileJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    // Direct writes require these fields to stay non-private; nothing checks for null.
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Sets the {@code livePageLauncher} field of {@link IdCardBigFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link IdCardBigFileJsHelperImpl}
   * @param livePageLauncher the value to be injected
   */
  public static void injectLivePageLauncher(IdCardBigFileJsHelperImpl instance,
      ILivePageLauncher livePageLauncher) {
    instance.livePageLauncher = livePageLauncher;
  }
}
