package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchSmsJsHelperImpl_MembersInjector implements MembersInjector<FetchSmsJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  public FetchSmsJsHelperImpl_MembersInjector(Provider<? extends IPermissionHelper> permissionHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(FetchSmsJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  public static void injectPermissionHelper(FetchSmsJsHelperImpl instance, IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
