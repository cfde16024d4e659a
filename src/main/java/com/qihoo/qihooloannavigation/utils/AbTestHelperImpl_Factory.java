/*
 * Creates AbTestHelperImpl with its no-argument constructor. It then fills the environment
 * manager, Context and preference helper fields, in that order, through
 * AbTestHelperImpl_MembersInjector's static setters. Each get() makes a new instance and asks
 * every provider once.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbTestHelperImpl_Factory implements Factory<AbTestHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public AbTestHelperImpl_Factory(
      Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider,
      Provider<PrefHelper> prefHelperProvider) {
    this.envManagerProvider = envManagerProvider;
    this.contextProvider = contextProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public AbTestHelperImpl get() {
    // All three dependencies are fields, so the object exists without them until the three setters
    // below run.
    AbTestHelperImpl instance = new AbTestHelperImpl();
    AbTestHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    AbTestHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    AbTestHelperImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    return instance;
  }

  /**
   * Only wraps the three providers; no value is fetched here.
   */
  public static AbTestHelperImpl_Factory create(Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider, Provider<PrefHelper> prefHelperProvider) {
    return new AbTestHelperImpl_Factory(envManagerProvider, contextProvider, prefHelperProvider);
  }
}
