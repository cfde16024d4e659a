/*
 * Produces a WebViewClient from a ShouldOverrideUrlLoadingDelegate and a MiaojieRenderView by
 * calling provideWebViewClient on a held MiaojieWebFragmentInjectorModule.Companion instance. Both
 * providers are queried on every get call.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory
    implements Factory<WebViewClient> {
  /**
   * The instance whose provideWebViewClient method builds the client. It is supplied once through
   * the constructor or create.
   */
  private final MiaojieWebFragmentInjectorModule.Companion companion;

  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private final Provider<MiaojieRenderView> miaojieRenderViewProvider;

  public MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory(MiaojieWebFragmentInjectorModule.Companion companion, Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider, Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    this.companion = companion;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
  }

  @Override
  public WebViewClient get() {
    // The delegate is fetched before the render view. If the module method returns null, a
    // NullPointerException with the message below is thrown, so callers never receive a null
    // client.
    return Preconditions.checkNotNull(
        companion.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), miaojieRenderViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that forwards all three arguments to the constructor unchanged.
   */
  public static MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory create(MiaojieWebFragmentInjectorModule.Companion companion, Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider, Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    return new MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory(companion, shouldOverrideUrlLoadingDelegateProvider, miaojieRenderViewProvider);
  }
}
