/*
 * Sets the permission helper and JsBigFileManager fields on an existing WebTakePhotoJsHelperImpl.
 * injectMembers gets one value from each provider and passes it to the static setters, which the
 * factory also uses right after construction. Each setter is a plain field write with no check.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebTakePhotoJsHelperImpl_MembersInjector implements MembersInjector<WebTakePhotoJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  private final Provider<? extends JsBigFileManager> bigFileManagerProvider;

  public WebTakePhotoJsHelperImpl_MembersInjector(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends JsBigFileManager> bigFileManagerProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.bigFileManagerProvider = bigFileManagerProvider;
  }

  @Override
  public void injectMembers(WebTakePhotoJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectBigFileManager(instance, bigFileManagerProvider.get());
  }

  public static void injectPermissionHelper(WebTakePhotoJsHelperImpl instance, IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Static, so the factory can call it without an injector instance.
   */
  public static void injectBigFileManager(WebTakePhotoJsHelperImpl instance, JsBigFileManager bigFileManager) {
    instance.bigFileManager = bigFileManager;
  }
}
