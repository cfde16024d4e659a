/*
 * Obtains an ISnsShareAgent by calling HostMethodModule.provideSnsShareAgent with a holder pulled
 * from the provider at request time. Null is rejected with NullPointerException, and each get
 * repeats the work.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideSnsShareAgentFactory
    implements Factory {
  /**
   * Kept as a provider so that no holder is resolved before a share agent is requested.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideSnsShareAgentFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideSnsShareAgentFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideSnsShareAgentFactory(hostMethodHolderProvider);
  }

  /**
   * The raw Factory makes this return Object; the typed method below gives the agent.
   */
  @Override
  public Object get() {
    return provideSnsShareAgent();
  }

  public ISnsShareAgent provideSnsShareAgent() {
    // The module result is checked before return; null never reaches the caller.
    return Preconditions.checkNotNull(
        HostMethodModule.provideSnsShareAgent(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
