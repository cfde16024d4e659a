/*
 * Builds an ActivityResultHandler for MiaojieSafeWebActivity by passing the activity from its
 * provider to the static provideActivityResultHandler on MiaojieSafeActivityInjectorModule. Unlike
 * the Companion variant, it holds no module instance, so create needs only the activity provider.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory implements Factory {
  private final Provider<MiaojieSafeWebActivity> activity;

  public MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory(Provider<MiaojieSafeWebActivity> activity) {
    this.activity = activity;
  }

  @Override
  public Object get() {
    return provideActivityResultHandler();
  }

  /**
   * Reads the activity provider on every call and rejects a null handler with a
   * NullPointerException carrying the message below.
   */
  public ActivityResultHandler provideActivityResultHandler() {
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideActivityResultHandler(activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory create(Provider<MiaojieSafeWebActivity> activity) {
    return new MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory(activity);
  }
}
