/*
 * Assigns SplashHelperImpl's Context and environment manager fields directly through two
 * independent static setters. injectMembers has an empty body, so it leaves both fields unchanged.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

public final class SplashHelperImpl_MembersInjector implements MembersInjector<SplashHelperImpl> {
  @Override
  public void injectMembers(SplashHelperImpl instance) {
  }

  public static void injectContext(SplashHelperImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectEnvManager(SplashHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }
}
