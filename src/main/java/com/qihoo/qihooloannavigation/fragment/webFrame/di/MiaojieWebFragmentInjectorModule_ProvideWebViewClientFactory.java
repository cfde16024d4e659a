/*
 * Produces a WebViewClient through the static provideWebViewClient on
 * MiaojieWebFragmentInjectorModule. It passes a ShouldOverrideUrlLoadingDelegate and a
 * MiaojieRenderView, both taken fresh from their providers on each get call.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory
    implements Factory<WebViewClient> {
  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private final Provider<MiaojieRenderView> miaojieRenderViewProvider;

  public MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
  }

  @Override
  public WebViewClient get() {
    // The delegate is obtained before the render view. If the module method returns null, a
    // NullPointerException with the message below is thrown rather than a null being returned.
    return Preconditions.checkNotNull(
        MiaojieWebFragmentInjectorModule.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), miaojieRenderViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with these two providers.
   */
  public static MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory create(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    return new MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory(
        shouldOverrideUrlLoadingDelegateProvider, miaojieRenderViewProvider);
  }
}
