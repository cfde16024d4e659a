/*
 * Supplies an AppLaterInitHelper on request: get resolves the host method holder from its
 * provider, passes it to HostMethodModule.provideAppLaterInitHelper and rejects a null result.
 * Nothing is cached, so each call repeats the lookup.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideAppLaterInitHelperFactory
    implements Factory {
  /**
   * The holder is requested from this provider at each get, not when the factory is built.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideAppLaterInitHelperFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideAppLaterInitHelperFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideAppLaterInitHelperFactory(hostMethodHolderProvider);
  }

  /**
   * Factory is used raw, so get returns Object, and provideAppLaterInitHelper gives the same value
   * with its static type.
   */
  @Override
  public Object get() {
    return provideAppLaterInitHelper();
  }

  public AppLaterInitHelper provideAppLaterInitHelper() {
    // A null from the module method becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        HostMethodModule.provideAppLaterInitHelper(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
