package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;

import dagger.MembersInjector;

/**
 * Direct field writes with no null checks. A provider returning null leaves the target holding
 * null rather than failing here.
 */
public final class FetchAddressInfoHelperImpl_MembersInjector implements MembersInjector<FetchAddressInfoHelperImpl> {
  public static void injectEnvManager(FetchAddressInfoHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPermissionHelper(FetchAddressInfoHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectLocationFetcher(FetchAddressInfoHelperImpl instance,
      ILocationFetcher locationFetcher) {
    instance.locationFetcher = locationFetcher;
  }
}
