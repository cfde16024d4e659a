/*
 * Produces an ICustomSplashLauncher by taking a fresh host method holder from its provider and
 * passing it to HostMethodModule.provideCustomSplashLauncher. A null launcher fails with
 * NullPointerException, and no result is kept.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideCustomSplashLauncherFactory
    implements Factory {
  /**
   * Invoked once per request; a provider that throws makes get throw too.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideCustomSplashLauncherFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideCustomSplashLauncherFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideCustomSplashLauncherFactory(hostMethodHolderProvider);
  }

  /**
   * Returns Object because Factory is raw; the typed method below yields the same value.
   */
  @Override
  public Object get() {
    return provideCustomSplashLauncher();
  }

  public ICustomSplashLauncher provideCustomSplashLauncher() {
    // Holder lookup, module call and null check happen in this order on every call.
    return Preconditions.checkNotNull(
        HostMethodModule.provideCustomSplashLauncher(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
