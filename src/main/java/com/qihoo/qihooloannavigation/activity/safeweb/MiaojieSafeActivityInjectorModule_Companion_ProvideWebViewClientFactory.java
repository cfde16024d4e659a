package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a WebViewClient through the module's companion from a URL loading delegate, a render view
 * and a statistic object.
 */
public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory implements Factory {
  private MiaojieSafeActivityInjectorModule.Companion module;

  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegate;

  private Provider<MiaojieRenderView> renderView;

  private Provider<SafeWebStatistic> safeWebStatistic;

  @Override
  public Object get() {
    return provideWebViewClient();
  }

  /**
   * The providers run left to right, in the order of the companion method's parameters. Nothing is
   * cached between calls, and a null result throws NullPointerException.
   */
  public WebViewClient provideWebViewClient() {
    return Preconditions.checkNotNull(
        module.provideWebViewClient(
            shouldOverrideUrlLoadingDelegate.get(),
            renderView.get(),
            safeWebStatistic.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
