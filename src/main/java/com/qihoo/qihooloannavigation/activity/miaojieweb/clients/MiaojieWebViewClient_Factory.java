/*
 * Builds a new MiaojieWebViewClient on each get() by fetching a ShouldOverrideUrlLoadingDelegate
 * and a MiaojieRenderView from their Providers and passing both to the constructor.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieWebViewClient_Factory implements Factory<MiaojieWebViewClient> {
  /**
   * Held as the ShouldOverrideUrlLoadingDelegate interface, so the client is tied only to that
   * type and not to one concrete delegate class.
   */
  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private final Provider<MiaojieRenderView> renderViewProvider;

  public MiaojieWebViewClient_Factory(Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider, Provider<MiaojieRenderView> renderViewProvider) {
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.renderViewProvider = renderViewProvider;
  }

  @Override
  public MiaojieWebViewClient get() {  
    // The delegate is fetched before the render view; if its provider throws, the render view
    // provider is never asked and no client is built.
    return new MiaojieWebViewClient(shouldOverrideUrlLoadingDelegateProvider.get(), renderViewProvider.get());
  }

  public static MiaojieWebViewClient_Factory create(Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider, Provider<MiaojieRenderView> renderViewProvider) {
    return new MiaojieWebViewClient_Factory(shouldOverrideUrlLoadingDelegateProvider, renderViewProvider);
  }
}
