package com.qihoo.qihooloannavigation.statistic;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

/**
 * Both setters assign fields directly. envManager and prefHelper must therefore stay non-private
 * on SafeWebStatisticImpl.
 */
public final class SafeWebStatisticImpl_MembersInjector implements MembersInjector<SafeWebStatisticImpl> {
  public static void injectEnvManager(SafeWebStatisticImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPrefHelper(SafeWebStatisticImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
