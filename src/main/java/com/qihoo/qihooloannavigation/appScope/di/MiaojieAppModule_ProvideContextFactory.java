/*
 * Returns the Context held by a MiaojieAppModule instance, throwing NullPointerException when the
 * module's context method returns null.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideContextFactory implements Factory {
  /**
   * Captured once; context() is asked again on every get, with no caching here.
   */
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideContextFactory(MiaojieAppModule module) {
    this.module = module;
  }

  public static MiaojieAppModule_ProvideContextFactory create(MiaojieAppModule module) {
    return new MiaojieAppModule_ProvideContextFactory(module);
  }

  @Override
  public Object get() {
    return provideContext();
  }

  public Context provideContext() {
    // This calls the module instance, so the module must have been built before the factory.
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
