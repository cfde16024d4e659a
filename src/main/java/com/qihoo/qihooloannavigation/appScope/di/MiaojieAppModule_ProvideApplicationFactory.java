/*
 * Returns the Application held by a MiaojieAppModule instance, throwing NullPointerException when
 * the module's application method returns null.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideApplicationFactory implements Factory {
  /**
   * The module is captured once at construction; application() is called again on each get.
   */
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideApplicationFactory(MiaojieAppModule module) {
    this.module = module;
  }

  public static MiaojieAppModule_ProvideApplicationFactory create(MiaojieAppModule module) {
    return new MiaojieAppModule_ProvideApplicationFactory(module);
  }

  @Override
  public Object get() {
    return provideApplication();
  }

  public Application provideApplication() {
    // Unlike the HostMethodModule factories, this calls an instance method on the captured module.
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
