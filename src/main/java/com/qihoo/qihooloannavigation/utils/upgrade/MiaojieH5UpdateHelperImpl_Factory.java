/*
 * Makes MiaojieH5UpdateHelperImpl objects for Dagger. provideInstance constructs one with no
 * arguments and then sets its H5ResManager, MiaojieWebNavigator and EnvManager through
 * MiaojieH5UpdateHelperImpl_MembersInjector. The factory depends on the H5ResManager type rather
 * than H5ResManagerImpl, so the manager that ends up in each helper is whatever the graph binds to
 * that type.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieH5UpdateHelperImpl_Factory implements Factory {
  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieH5UpdateHelperImpl_Factory(Provider<H5ResManager> h5ResManagerProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<EnvManager> envManagerProvider) {
    this.h5ResManagerProvider = h5ResManagerProvider;
    this.miaojieWebNavigatorProvider = miaojieWebNavigatorProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * The providers are read in the order H5ResManager, navigator, env manager, each once per new
   * helper. Helpers share no state unless the providers return shared objects.
   */
  public MiaojieH5UpdateHelperImpl provideInstance() {
    MiaojieH5UpdateHelperImpl instance = new MiaojieH5UpdateHelperImpl();
    MiaojieH5UpdateHelperImpl_MembersInjector.injectH5ResManager(instance, h5ResManagerProvider.get());
    MiaojieH5UpdateHelperImpl_MembersInjector.injectMiaojieWebNavigator(instance, miaojieWebNavigatorProvider.get());
    MiaojieH5UpdateHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    return instance;
  }

  public static MiaojieH5UpdateHelperImpl_Factory create(
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<EnvManager> envManagerProvider) {
    return new MiaojieH5UpdateHelperImpl_Factory(h5ResManagerProvider, miaojieWebNavigatorProvider, envManagerProvider);
  }
}
