/*
 * Builds PermissionPromptHelperImpl with its no-argument constructor, then sets its preference
 * helper through the members injector's static setter. Every get() call makes a new object and
 * asks the provider once.
 */
package com.qihoo.qihooloannavigation.permissions;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionPromptHelperImpl_Factory implements Factory<PermissionPromptHelperImpl> {
  private final Provider<PrefHelper> prefHelperProvider;

  public PermissionPromptHelperImpl_Factory(Provider<PrefHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public PermissionPromptHelperImpl get() {
    PermissionPromptHelperImpl instance = new PermissionPromptHelperImpl();
    PermissionPromptHelperImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    return instance;
  }

  /**
   * Only wraps the provider; no PrefHelper is fetched until get() is called.
   */
  public static PermissionPromptHelperImpl_Factory create(Provider<PrefHelper> prefHelperProvider) {
    return new PermissionPromptHelperImpl_Factory(prefHelperProvider);
  }
}
