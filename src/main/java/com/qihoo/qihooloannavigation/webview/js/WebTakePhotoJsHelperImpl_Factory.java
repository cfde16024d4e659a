package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates WebTakePhotoJsHelperImpl objects for Dagger. get() builds one with the no-argument
 * constructor, then sets its permission helper and big-file manager through
 * WebTakePhotoJsHelperImpl_MembersInjector's static setters. Each call produces a new helper and
 * queries both providers again. create is a static shortcut to the constructor.
 */
public final class WebTakePhotoJsHelperImpl_Factory implements Factory<WebTakePhotoJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  private final Provider<? extends JsBigFileManager> bigFileManagerProvider;

  public WebTakePhotoJsHelperImpl_Factory(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends JsBigFileManager> bigFileManagerProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.bigFileManagerProvider = bigFileManagerProvider;
  }

  @Override
  public WebTakePhotoJsHelperImpl get() {
    // The two fields are filled only by the setter calls below, and both run before the helper is
    // returned.
    WebTakePhotoJsHelperImpl instance = new WebTakePhotoJsHelperImpl();
    WebTakePhotoJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    WebTakePhotoJsHelperImpl_MembersInjector.injectBigFileManager(instance, bigFileManagerProvider.get());
    return instance;
  }

  public static WebTakePhotoJsHelperImpl_Factory create(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends JsBigFileManager> bigFileManagerProvider) {
    return new WebTakePhotoJsHelperImpl_Factory(permissionHelperProvider, bigFileManagerProvider);
  }
}
