package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchSmsJsHelperImpl_Factory implements Factory<FetchSmsJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  public FetchSmsJsHelperImpl_Factory(Provider<? extends IPermissionHelper> permissionHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public FetchSmsJsHelperImpl get() {
    FetchSmsJsHelperImpl instance = new FetchSmsJsHelperImpl();
    FetchSmsJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    return instance;
  }

  public static FetchSmsJsHelperImpl_Factory create(Provider<? extends IPermissionHelper> permissionHelperProvider) {
    return new FetchSmsJsHelperImpl_Factory(permissionHelperProvider);
  }
}
