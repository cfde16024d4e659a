/*
 * Supplies an MSAIdSupplierResultFetcher: get asks the provider for a host method holder, calls
 * HostMethodModule.provideMSAIdSupplierResultFetcher with it and throws NullPointerException if
 * that returns null. No value is stored, so each call builds the result again.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideMSAIdSupplierResultFetcherFactory
    implements Factory {
  /**
   * Resolved only inside provideMSAIdSupplierResultFetcher, once per call.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideMSAIdSupplierResultFetcherFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  /**
   * Wraps the constructor; the provider is not touched here.
   */
  public static HostMethodModule_ProvideMSAIdSupplierResultFetcherFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideMSAIdSupplierResultFetcherFactory(hostMethodHolderProvider);
  }

  /**
   * The raw Factory makes this return Object; the typed method returns the same fetcher.
   */
  @Override
  public Object get() {
    return provideMSAIdSupplierResultFetcher();
  }

  public MSAIdSupplierResultFetcher provideMSAIdSupplierResultFetcher() {
    // If the module method yields null, this throws instead of handing null to the caller.
    return Preconditions.checkNotNull(
        HostMethodModule.provideMSAIdSupplierResultFetcher(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
