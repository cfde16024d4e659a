/*
 * Builds the WebViewClient for the safe web screen by reading a ShouldOverrideUrlLoadingDelegate,
 * a MiaojieRenderView and a SafeWebStatistic from their providers and passing them to the module's
 * Companion object. The Companion instance and the providers are stored once at construction. get
 * and provideWebViewClient do the same work; get returns the result as a plain Object for the raw
 * Factory interface.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory implements Factory {
  private final MiaojieSafeActivityInjectorModule.Companion module;

  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate;

  private final Provider<MiaojieRenderView> renderView;

  private final Provider<SafeWebStatistic> safeWebStatistic;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory(MiaojieSafeActivityInjectorModule.Companion module, Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate, Provider<MiaojieRenderView> renderView, Provider<SafeWebStatistic> safeWebStatistic) {
    this.module = module;
    this.shouldOverrideUrlLoadingDelegate = shouldOverrideUrlLoadingDelegate;
    this.renderView = renderView;
    this.safeWebStatistic = safeWebStatistic;
  }

  @Override
  public Object get() {
    return provideWebViewClient();
  }

  /**
   * The three providers are read once per call, in the order of the Companion method's parameters.
   * A provider that hands out new objects therefore gives this client fresh ones every time. A
   * null result throws a NullPointerException with the message below.
   */
  public WebViewClient provideWebViewClient() {
    return Preconditions.checkNotNull(
        module.provideWebViewClient(
            shouldOverrideUrlLoadingDelegate.get(),
            renderView.get(),
            safeWebStatistic.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory create(MiaojieSafeActivityInjectorModule.Companion module, Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate, Provider<MiaojieRenderView> renderView, Provider<SafeWebStatistic> safeWebStatistic) {
    return new MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory(module, shouldOverrideUrlLoadingDelegate, renderView, safeWebStatistic);
  }
}
