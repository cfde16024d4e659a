/*
 * Fills the EnvManager, IPermissionHelper and ILocationFetcher fields of a
 * FetchAddressInfoHelperImpl that was created elsewhere. injectMembers takes one value from each
 * provider and passes it to the matching static setter. The factory for this class calls the same
 * setters after construction.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchAddressInfoHelperImpl_MembersInjector implements MembersInjector<FetchAddressInfoHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILocationFetcher> locationFetcherProvider;

  /**
   * The provider order here is env manager, permission helper, location fetcher, which differs
   * from the factory's. Callers must pass arguments in this order.
   */
  public FetchAddressInfoHelperImpl_MembersInjector(Provider<EnvManager> envManagerProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<ILocationFetcher> locationFetcherProvider) {
    this.envManagerProvider = envManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.locationFetcherProvider = locationFetcherProvider;
  }

  @Override
  public void injectMembers(FetchAddressInfoHelperImpl instance) {
    injectEnvManager(instance, envManagerProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectLocationFetcher(instance, locationFetcherProvider.get());
  }

  /**
   * A plain field write with no null check. The two setters below behave the same way for their
   * own fields.
   */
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
