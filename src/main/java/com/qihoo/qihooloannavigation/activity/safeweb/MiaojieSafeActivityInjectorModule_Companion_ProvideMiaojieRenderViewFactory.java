/*
 * Builds a MiaojieRenderView for MiaojieSafeWebActivity by taking the activity from its provider
 * and passing it to the module's Companion object. The Companion instance and provider are stored
 * once at construction. Every get call reads the provider and calls the Companion anew, and this
 * class keeps no result between calls.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideMiaojieRenderViewFactory implements Factory {
  private final MiaojieSafeActivityInjectorModule.Companion module;

  private final Provider<MiaojieSafeWebActivity> activity;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideMiaojieRenderViewFactory(MiaojieSafeActivityInjectorModule.Companion module, Provider<MiaojieSafeWebActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  @Override
  public Object get() {
    return provideMiaojieRenderView();
  }

  /**
   * A null view from the Companion is turned into a NullPointerException with the message below
   * instead of being returned.
   */
  public MiaojieRenderView provideMiaojieRenderView() {
    return Preconditions.checkNotNull(
        module.provideMiaojieRenderView(activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_Companion_ProvideMiaojieRenderViewFactory create(MiaojieSafeActivityInjectorModule.Companion module, Provider<MiaojieSafeWebActivity> activity) {
    return new MiaojieSafeActivityInjectorModule_Companion_ProvideMiaojieRenderViewFactory(module, activity);
  }
}
