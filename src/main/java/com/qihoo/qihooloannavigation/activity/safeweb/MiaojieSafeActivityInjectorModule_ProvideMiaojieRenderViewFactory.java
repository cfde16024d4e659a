/*
 * Builds a MiaojieRenderView by passing the activity from its provider to the static
 * provideMiaojieRenderView on MiaojieSafeActivityInjectorModule. There is no module field here, so
 * create takes only the activity provider.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory implements Factory {
  private final Provider<MiaojieSafeWebActivity> activity;

  public MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory(Provider<MiaojieSafeWebActivity> activity) {
    this.activity = activity;
  }

  @Override
  public Object get() {
    return provideMiaojieRenderView();
  }

  /**
   * The activity is fetched again on each call. A null view from the static method becomes a
   * NullPointerException with the message below.
   */
  public MiaojieRenderView provideMiaojieRenderView() {
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideMiaojieRenderView(activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory create(Provider<MiaojieSafeWebActivity> activity) {
    return new MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory(activity);
  }
}
