/*
 * Hands out ISdkConfigs by fetching a host method holder and passing it to
 * HostMethodModule.provideSdkConfigs on each get. A null configs object raises
 * NullPointerException, and none is retained.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideSdkConfigsFactory implements Factory {
  /**
   * Each request calls this provider again instead of reusing an earlier holder.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideSdkConfigsFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideSdkConfigsFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideSdkConfigsFactory(hostMethodHolderProvider);
  }

  /**
   * Typed as Object because Factory is raw; provideSdkConfigs returns the same value.
   */
  @Override
  public Object get() {
    return provideSdkConfigs();
  }

  public ISdkConfigs provideSdkConfigs() {
    // A null from provideSdkConfigs is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        HostMethodModule.provideSdkConfigs(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
