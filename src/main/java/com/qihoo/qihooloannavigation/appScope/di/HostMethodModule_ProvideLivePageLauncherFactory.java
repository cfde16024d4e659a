/*
 * Provides an ILivePageLauncher: each get pulls a host method holder from the provider, passes it
 * to HostMethodModule.provideLivePageLauncher and turns a null result into a NullPointerException.
 * No launcher is kept between calls.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideLivePageLauncherFactory
    implements Factory {
  /**
   * Queried on every request, so whatever holder the provider returns at that moment is the one
   * used.
   */
  private final Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;

  public HostMethodModule_ProvideLivePageLauncherFactory(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    this.hostMethodHolderProvider = hostMethodHolderProvider;
  }

  public static HostMethodModule_ProvideLivePageLauncherFactory create(
      Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider) {
    return new HostMethodModule_ProvideLivePageLauncherFactory(hostMethodHolderProvider);
  }

  /**
   * The raw Factory type makes this return Object; provideLivePageLauncher is the typed form.
   */
  @Override
  public Object get() {
    return provideLivePageLauncher();
  }

  public ILivePageLauncher provideLivePageLauncher() {
    // The holder lookup happens inside the argument, so a failure there throws before the null
    // check runs.
    return Preconditions.checkNotNull(
        HostMethodModule.provideLivePageLauncher(hostMethodHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
