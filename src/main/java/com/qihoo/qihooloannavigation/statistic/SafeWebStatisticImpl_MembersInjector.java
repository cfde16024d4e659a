/*
 * Offers two ways to fill SafeWebStatisticImpl's environment manager and preference helper fields.
 * injectMembers pulls one value from each stored provider and assigns both, while the static
 * setters assign values the caller already has. The Context has no setter here because the factory
 * passes it through the constructor.
 */
package com.qihoo.qihooloannavigation.statistic;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWebStatisticImpl_MembersInjector implements MembersInjector<SafeWebStatisticImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public SafeWebStatisticImpl_MembersInjector(Provider<EnvManager> envManagerProvider, Provider<PrefHelper> prefHelperProvider) {
    this.envManagerProvider = envManagerProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(SafeWebStatisticImpl instance) {
    injectEnvManager(instance, envManagerProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectEnvManager(SafeWebStatisticImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPrefHelper(SafeWebStatisticImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
