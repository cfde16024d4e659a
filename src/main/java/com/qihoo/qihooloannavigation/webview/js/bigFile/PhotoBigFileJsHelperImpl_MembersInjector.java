package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only permissionHelper is set here; fileManager is set through
 * BigFileBaseJsHelper_MembersInjector.
 */
public final class PhotoBigFileJsHelperImpl_MembersInjector implements MembersInjector<PhotoBigFileJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  public PhotoBigFileJsHelperImpl_MembersInjector(Provider<IPermissionHelper> permissionHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(PhotoBigFileJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  /**
   * Sets the {@code permissionHelper} field of {@link PhotoBigFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link PhotoBigFileJsHelperImpl}
   * @param permissionHelper the value to be injected
   */
  public static void injectPermissionHelper(PhotoBigFileJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
