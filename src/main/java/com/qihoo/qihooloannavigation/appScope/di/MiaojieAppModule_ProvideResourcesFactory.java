/*
 * Returns the Resources held by a MiaojieAppModule instance, throwing NullPointerException when
 * the module's resources method returns null.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideResourcesFactory implements Factory {
  /**
   * The same module object serves every call; resources() is re-read on each get.
   */
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideResourcesFactory(MiaojieAppModule module) {
    this.module = module;
  }

  public static MiaojieAppModule_ProvideResourcesFactory create(MiaojieAppModule module) {
    return new MiaojieAppModule_ProvideResourcesFactory(module);
  }

  @Override
  public Object get() {
    return provideResources();
  }

  public Resources provideResources() {
    // A null from resources() is rejected here rather than returned.
    return Preconditions.checkNotNull(
        module.resources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
