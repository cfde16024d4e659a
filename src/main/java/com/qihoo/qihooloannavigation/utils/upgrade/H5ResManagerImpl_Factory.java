/*
 * Creates H5ResManagerImpl objects for Dagger. provideInstance calls the constructor with no
 * arguments and then sets context, EnvManager and LocalH5StorageHelper through
 * H5ResManagerImpl_MembersInjector. Each get() delegates to provideInstance and returns a new
 * object. create only bundles the three providers into a factory.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H5ResManagerImpl_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<LocalH5StorageHelper> localH5StorageHelperProvider;

  public H5ResManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<LocalH5StorageHelper> localH5StorageHelperProvider) {
    this.contextProvider = contextProvider;
    this.envManagerProvider = envManagerProvider;
    this.localH5StorageHelperProvider = localH5StorageHelperProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public H5ResManagerImpl provideInstance() {
    H5ResManagerImpl instance = new H5ResManagerImpl();
    H5ResManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    H5ResManagerImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    // Each of the three providers is read once per new instance. A provider that builds new
    // objects therefore gives each H5ResManagerImpl its own dependencies.
    H5ResManagerImpl_MembersInjector.injectLocalH5StorageHelper(instance, localH5StorageHelperProvider.get());
    return instance;
  }

  public static H5ResManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<LocalH5StorageHelper> localH5StorageHelperProvider) {
    return new H5ResManagerImpl_Factory(contextProvider, envManagerProvider, localH5StorageHelperProvider);
  }
}
