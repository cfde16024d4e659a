/*
 * Builds an IChannelMarker from the host method holder. Each get asks the provider for a holder,
 * hands it to HostMethodModule.provideChannelMarker and fails on null. Nothing is stored between
 * calls.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideChannelMarkerFactory implements Factory {
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideChannelMarkerFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  /**
   * Same as the constructor; the provider is kept but not invoked, so no holder is resolved until
   * get runs.
   */
  public static HostMethodModule_ProvideChannelMarkerFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideChannelMarkerFactory(hostMethodHolderProvider);
  }

  @Override
  public Object get() {
    return provideChannelMarker();
  }

  public IChannelMarker provideChannelMarker() {
    // When provideChannelMarker returns null, this throws NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        HostMethodModule.provideChannelMarker(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
