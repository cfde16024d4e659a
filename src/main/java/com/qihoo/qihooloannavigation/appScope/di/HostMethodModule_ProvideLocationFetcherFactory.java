/*
 * Yields an ILocationFetcher built by HostMethodModule.provideLocationFetcher from a holder
 * fetched at call time. A null fetcher raises NullPointerException, and each get repeats the whole
 * lookup.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideLocationFetcherFactory
    implements Factory {
  /**
   * The provider is held rather than its value, which delays resolving the holder until get.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideLocationFetcherFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideLocationFetcherFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideLocationFetcherFactory(hostMethodHolderProvider);
  }

  /**
   * Returns Object because Factory is raw; the typed method returns the same fetcher.
   */
  @Override
  public Object get() {
    return provideLocationFetcher();
  }

  public ILocationFetcher provideLocationFetcher() {
    // Null from the module method is not passed on; checkNotNull throws with the message below.
    return Preconditions.checkNotNull(
        HostMethodModule.provideLocationFetcher(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
