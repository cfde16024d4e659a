/*
 * Builds the WebViewClient for the safe web screen by passing a ShouldOverrideUrlLoadingDelegate,
 * a MiaojieRenderView and a SafeWebStatistic, each from its own provider, to the static
 * provideWebViewClient on MiaojieSafeActivityInjectorModule. No module instance is held, and the
 * three providers are fixed at construction.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory implements Factory {
  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate;

  private final Provider<MiaojieRenderView> renderView;

  private final Provider<SafeWebStatistic> safeWebStatistic;

  public MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory(Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate, Provider<MiaojieRenderView> renderView, Provider<SafeWebStatistic> safeWebStatistic) {
    this.shouldOverrideUrlLoadingDelegate = shouldOverrideUrlLoadingDelegate;
    this.renderView = renderView;
    this.safeWebStatistic = safeWebStatistic;
  }

  @Override
  public Object get() {
    return provideWebViewClient();
  }

  /**
   * Each call reads the three providers in the static method's parameter order and builds a fresh
   * client from them. No client is cached, and a null result throws a NullPointerException with
   * the message below rather than reaching the caller.
   */
  public WebViewClient provideWebViewClient() {
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideWebViewClient(
            shouldOverrideUrlLoadingDelegate.get(),
            renderView.get(),
            safeWebStatistic.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory create(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate,
      Provider<MiaojieRenderView> renderView,
      Provider<SafeWebStatistic> safeWebStatistic) {
    return new MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory(
        shouldOverrideUrlLoadingDelegate,
        renderView,
        safeWebStatistic);
  }
}
