/*
 * Builds PermissionHelperImpl objects in two steps. get() first passes a Context to the
 * constructor, then sets the prompt helper and the preference helper through the static setters of
 * PermissionHelperImpl_MembersInjector. Each get() call creates a new instance and pulls one fresh
 * value from each of the three providers.
 */
package com.qihoo.qihooloannavigation.permissions;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelperImpl_Factory implements Factory<PermissionHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionPromptHelper> promptHelperProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public PermissionHelperImpl_Factory(
      Provider<Context> contextProvider,
      Provider<PermissionPromptHelper> promptHelperProvider,
      Provider<PrefHelper> prefHelperProvider) {
    this.contextProvider = contextProvider;
    this.promptHelperProvider = promptHelperProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public PermissionHelperImpl get() {
    // The Context is a constructor argument while the two helpers are fields. So this factory has
    // not yet set either helper while the constructor runs.
    PermissionHelperImpl instance = new PermissionHelperImpl(contextProvider.get());
    PermissionHelperImpl_MembersInjector.injectPromptHelper(instance, promptHelperProvider.get());
    PermissionHelperImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    return instance;
  }

  public static PermissionHelperImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<PermissionPromptHelper> promptHelperProvider,
      Provider<PrefHelper> prefHelperProvider) {
    return new PermissionHelperImpl_Factory(contextProvider, promptHelperProvider, prefHelperProvider);
  }
}
