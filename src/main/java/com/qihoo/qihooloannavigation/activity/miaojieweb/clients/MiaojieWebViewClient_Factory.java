package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MiaojieWebViewClient on every get.
 */
public final class MiaojieWebViewClient_Factory implements Factory<MiaojieWebViewClient> {
  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  @Override
  public MiaojieWebViewClient get() {  
    // Arguments are positional. The delegate comes first, then the render view.
    return new MiaojieWebViewClient(shouldOverrideUrlLoadingDelegateProvider.get(), renderViewProvider.get());
  }
}
