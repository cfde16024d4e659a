/*
 * Static setters assign AbTestHelperImpl's environment manager, Context and preference helper
 * fields directly, so those fields cannot be private. injectMembers has an empty body and fills
 * nothing, so only these setters populate the object, as the factory calls them.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

public final class AbTestHelperImpl_MembersInjector implements MembersInjector<AbTestHelperImpl> {
  @Override
  public void injectMembers(AbTestHelperImpl instance) {
  }

  public static void injectEnvManager(AbTestHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectContext(AbTestHelperImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefHelper(AbTestHelperImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
