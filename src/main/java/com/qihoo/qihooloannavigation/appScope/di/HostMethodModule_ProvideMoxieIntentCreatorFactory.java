/*
 * Returns an IMoxieIntentCreator made by HostMethodModule.provideMoxieIntentCreator from a holder
 * taken from the provider at call time. A null creator fails with NullPointerException, and
 * nothing is cached.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideMoxieIntentCreatorFactory
    implements Factory {
  /**
   * A provider rather than a holder, so the holder is looked up again on each get.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideMoxieIntentCreatorFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideMoxieIntentCreatorFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideMoxieIntentCreatorFactory(hostMethodHolderProvider);
  }

  /**
   * Object return type comes from the raw Factory; provideMoxieIntentCreator is the typed entry.
   */
  @Override
  public Object get() {
    return provideMoxieIntentCreator();
  }

  public IMoxieIntentCreator provideMoxieIntentCreator() {
    // The order is holder lookup, then module call, then null check; an exception from either of
    // the first two propagates unchanged.
    return Preconditions.checkNotNull(
        HostMethodModule.provideMoxieIntentCreator(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
