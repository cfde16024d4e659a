/*
 * Sets the EnvManager, MiaojieWebNavigator and H5ResManager fields of a MiaojieH5UpdateHelperImpl
 * that was built elsewhere. injectMembers fetches one value from each provider and passes it to
 * the matching static setter. The factory for the same class calls those setters directly after
 * construction.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieH5UpdateHelperImpl_MembersInjector implements MembersInjector<MiaojieH5UpdateHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  /**
   * The constructor takes its providers in the order env manager, navigator, H5ResManager, which
   * differs from the factory's order. Callers must match this parameter list rather than the
   * factory's.
   */
  public MiaojieH5UpdateHelperImpl_MembersInjector(Provider<EnvManager> envManagerProvider, Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider, Provider<H5ResManager> h5ResManagerProvider) {
    this.envManagerProvider = envManagerProvider;
    this.miaojieWebNavigatorProvider = miaojieWebNavigatorProvider;
    this.h5ResManagerProvider = h5ResManagerProvider;
  }

  @Override
  public void injectMembers(MiaojieH5UpdateHelperImpl instance) {
    injectEnvManager(instance, envManagerProvider.get());
    injectMiaojieWebNavigator(instance, miaojieWebNavigatorProvider.get());
    injectH5ResManager(instance, h5ResManagerProvider.get());
  }

  public static void injectEnvManager(MiaojieH5UpdateHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectMiaojieWebNavigator(MiaojieH5UpdateHelperImpl instance,
      MiaojieWebNavigator miaojieWebNavigator) {
    instance.miaojieWebNavigator = miaojieWebNavigator;
  }

  public static void injectH5ResManager(MiaojieH5UpdateHelperImpl instance,
      H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
