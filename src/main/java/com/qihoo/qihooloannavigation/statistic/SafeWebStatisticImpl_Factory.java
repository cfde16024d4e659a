/*
 * Builds SafeWebStatisticImpl in two steps. The Context goes into the constructor, then
 * SafeWebStatisticImpl_MembersInjector's static setters write the environment manager and the
 * preference helper into fields. Each get() call makes a new instance and reads each of the three
 * providers once, in the order context, environment manager, preference helper.
 */
package com.qihoo.qihooloannavigation.statistic;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeWebStatisticImpl_Factory implements Factory<SafeWebStatisticImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public SafeWebStatisticImpl_Factory(
      Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<PrefHelper> prefHelperProvider) {
    this.contextProvider = contextProvider;
    this.envManagerProvider = envManagerProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public SafeWebStatisticImpl get() {
    // This factory has not yet set the environment manager or the preference helper while this
    // constructor runs.
    SafeWebStatisticImpl instance = new SafeWebStatisticImpl(contextProvider.get());
    SafeWebStatisticImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    SafeWebStatisticImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    return instance;
  }

  public static SafeWebStatisticImpl_Factory create(Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider, Provider<PrefHelper> prefHelperProvider) {
    return new SafeWebStatisticImpl_Factory(contextProvider, envManagerProvider, prefHelperProvider);
  }
}
