/*
 * Builds an ActivityResultHandler for MiaojieSafeWebActivity by taking the activity from its
 * provider and handing it to the module's Companion object. The Companion instance and the
 * provider are fixed at construction. Each get call asks the provider again and calls the
 * Companion again, so this class caches nothing.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideActivityResultHandlerFactory implements Factory {
  private final MiaojieSafeActivityInjectorModule.Companion module;

  private final Provider<MiaojieSafeWebActivity> activity;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideActivityResultHandlerFactory(MiaojieSafeActivityInjectorModule.Companion module, Provider<MiaojieSafeWebActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  @Override
  public Object get() {
    return provideActivityResultHandler();
  }

  /**
   * checkNotNull throws a NullPointerException carrying this message if the Companion returns
   * null, so a caller never sees null.
   */
  public ActivityResultHandler provideActivityResultHandler() {
    return Preconditions.checkNotNull(
        module.provideActivityResultHandler(activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_Companion_ProvideActivityResultHandlerFactory create(MiaojieSafeActivityInjectorModule.Companion module, Provider<MiaojieSafeWebActivity> activity) {
    return new MiaojieSafeActivityInjectorModule_Companion_ProvideActivityResultHandlerFactory(module, activity);
  }
}
