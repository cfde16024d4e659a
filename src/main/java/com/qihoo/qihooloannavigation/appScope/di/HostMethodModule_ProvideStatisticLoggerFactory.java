/*
 * Produces an IStatisticLogger from HostMethodModule.provideStatisticLogger, fed with a holder
 * fetched from the provider on each get. A null logger becomes a NullPointerException, and no
 * logger is cached.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideStatisticLoggerFactory
    implements Factory {
  /**
   * The holder comes from here at every call, so later calls may see a different holder.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideStatisticLoggerFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideStatisticLoggerFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideStatisticLoggerFactory(hostMethodHolderProvider);
  }

  /**
   * Returns Object because Factory is raw; provideStatisticLogger is the typed version.
   */
  @Override
  public Object get() {
    return provideStatisticLogger();
  }

  public IStatisticLogger provideStatisticLogger() {
    // Holder fetch, module call and null check run in that order each time.
    return Preconditions.checkNotNull(
        HostMethodModule.provideStatisticLogger(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
