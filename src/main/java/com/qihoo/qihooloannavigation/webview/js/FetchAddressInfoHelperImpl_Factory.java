/*
 * Produces FetchAddressInfoHelperImpl objects for Dagger. provideInstance calls the constructor
 * with no arguments and then sets the IPermissionHelper, ILocationFetcher and EnvManager fields
 * through FetchAddressInfoHelperImpl_MembersInjector. Each get() yields a new helper. The three
 * providers are fixed when the factory is built, whether through the constructor or create.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchAddressInfoHelperImpl_Factory implements Factory {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILocationFetcher> locationFetcherProvider;

  private final Provider<EnvManager> envManagerProvider;

  public FetchAddressInfoHelperImpl_Factory(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILocationFetcher> locationFetcherProvider,
      Provider<EnvManager> envManagerProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.locationFetcherProvider = locationFetcherProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * Each provider is read once for this helper, in the order permission helper, location fetcher,
   * env manager. The helper is returned only after all three setters have run.
   */
  public FetchAddressInfoHelperImpl provideInstance() {
    FetchAddressInfoHelperImpl instance = new FetchAddressInfoHelperImpl();
    FetchAddressInfoHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    FetchAddressInfoHelperImpl_MembersInjector.injectLocationFetcher(instance, locationFetcherProvider.get());
    FetchAddressInfoHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    return instance;
  }

  /**
   * Same parameter order as the constructor, unlike the members injector, which starts with the
   * env manager provider.
   */
  public static FetchAddressInfoHelperImpl_Factory create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILocationFetcher> locationFetcherProvider,
      Provider<EnvManager> envManagerProvider) {
    return new FetchAddressInfoHelperImpl_Factory(permissionHelperProvider, locationFetcherProvider, envManagerProvider);
  }
}
