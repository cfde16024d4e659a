/*
 * Creates SplashHelperImpl with its no-argument constructor, then sets its Context and environment
 * manager, in that order, through SplashHelperImpl_MembersInjector's static setters. Each get()
 * call makes a new instance and pulls one value from each of the two providers.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashHelperImpl_Factory implements Factory<SplashHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<EnvManager> envManagerProvider;

  public SplashHelperImpl_Factory(
      Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider) {
    this.contextProvider = contextProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public SplashHelperImpl get() {
    SplashHelperImpl instance = new SplashHelperImpl();
    SplashHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    SplashHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is resolved until get() runs.
   */
  public static SplashHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider) {
    return new SplashHelperImpl_Factory(contextProvider, envManagerProvider);
  }
}
