/*
 * Builds a DebugHelperImpl by running its no-argument constructor and then filling four fields
 * through the static setters of DebugHelperImpl_MembersInjector. The four providers are fixed at
 * construction, but none is queried until get runs. Each get call creates a fresh DebugHelperImpl
 * and asks every provider once for its value.
 */
package com.qihoo.qihooloannavigation.debug;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugHelperImpl_Factory implements Factory<DebugHelperImpl> {
  private final Provider<PrefHelper> prefHelperProvider;

  private final Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<EnvManager> envManagerProvider;

  public DebugHelperImpl_Factory(
      Provider<PrefHelper> prefHelperProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<EnvManager> envManagerProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.miaojieWebNavigatorProvider = miaojieWebNavigatorProvider;
    this.h5ResManagerProvider = h5ResManagerProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public DebugHelperImpl get() {
    // The constructor runs before any of the four fields below is assigned, so the instance cannot
    // use these dependencies until injection has finished.
    DebugHelperImpl instance = new DebugHelperImpl();
    // Providers are queried in this order: preferences helper, web navigator, H5 resource manager,
    // then environment manager. If one of them throws, the later ones are never called and no
    // instance is returned.
    DebugHelperImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    DebugHelperImpl_MembersInjector.injectWebNavigator(instance, miaojieWebNavigatorProvider.get());
    DebugHelperImpl_MembersInjector.injectH5ResManager(instance, h5ResManagerProvider.get());
    DebugHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor with the same four providers.
   */
  public static DebugHelperImpl_Factory create(
      Provider<PrefHelper> prefHelperProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<EnvManager> envManagerProvider) {
    return new DebugHelperImpl_Factory(
        prefHelperProvider, miaojieWebNavigatorProvider, h5ResManagerProvider, envManagerProvider);
  }
}
