/*
 * Produces the ILoanNaviHostMethodHolder type that the other HostMethodModule factories take
 * through their providers, by passing a Context to HostMethodModule.provideHostMethodHolder. The
 * holder is not cached here.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.content.Context;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideHostMethodHolderFactory
    implements Factory {
  /**
   * Context source; it is kept but not queried until a holder is requested.
   */
  private final Provider<Context> contextProvider;

  public HostMethodModule_ProvideHostMethodHolderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HostMethodModule_ProvideHostMethodHolderFactory create(
      Provider<Context> contextProvider) {
    return new HostMethodModule_ProvideHostMethodHolderFactory(contextProvider);
  }

  /**
   * Raw Factory, so the result is Object; provideHostMethodHolder gives the same value typed as
   * ILoanNaviHostMethodHolder.
   */
  @Override
  public Object get() {
    return provideHostMethodHolder();
  }

  /**
   * provideHostMethodHolder is called with a fresh Context lookup on each call. A null holder
   * throws NullPointerException here.
   */
  public ILoanNaviHostMethodHolder provideHostMethodHolder() {
    return Preconditions.checkNotNull(
        HostMethodModule.provideHostMethodHolder(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
