/*
 * Sets the context, EnvManager and LocalH5StorageHelper fields of an H5ResManagerImpl that already
 * exists. injectMembers reads each of the three providers once and hands the values to the static
 * setters, which the factory also calls directly.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5ResManagerImpl_MembersInjector implements MembersInjector<H5ResManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<LocalH5StorageHelper> localH5StorageHelperProvider;

  public H5ResManagerImpl_MembersInjector(Provider<Context> contextProvider, Provider<EnvManager> envManagerProvider, Provider<LocalH5StorageHelper> localH5StorageHelperProvider) {
    this.contextProvider = contextProvider;
    this.envManagerProvider = envManagerProvider;
    this.localH5StorageHelperProvider = localH5StorageHelperProvider;
  }

  @Override
  public void injectMembers(H5ResManagerImpl instance) {
    // The order is context, then env manager, then storage helper. The setters are independent, so
    // the order affects only when each provider is queried.
    injectContext(instance, contextProvider.get());
    injectEnvManager(instance, envManagerProvider.get());
    injectLocalH5StorageHelper(instance, localH5StorageHelperProvider.get());
  }

  public static void injectContext(H5ResManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectEnvManager(H5ResManagerImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectLocalH5StorageHelper(H5ResManagerImpl instance,
      LocalH5StorageHelper localH5StorageHelper) {
    // The value is stored in the field named localH5Helper, not in one matching the provider's
    // name, so renaming either side must be matched here.
    instance.localH5Helper = localH5StorageHelper;
  }
}
