/*
 * Yields IVestConfigs by passing a freshly fetched host method holder to
 * HostMethodModule.provideVestConfigs and rejecting null with NullPointerException. Nothing is
 * kept between calls.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideVestConfigsFactory implements Factory {
  /**
   * Queried once per get; the factory keeps no holder of its own.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideVestConfigsFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideVestConfigsFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideVestConfigsFactory(hostMethodHolderProvider);
  }

  /**
   * Object return comes from the raw Factory; provideVestConfigs gives the typed value.
   */
  @Override
  public Object get() {
    return provideVestConfigs();
  }

  public IVestConfigs provideVestConfigs() {
    // A null module result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        HostMethodModule.provideVestConfigs(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
