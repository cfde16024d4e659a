package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls provideWebViewClient on the companion field with the URL-loading delegate and the render
 * view.
 */
public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory
    implements Factory<WebViewClient> {
  private MiaojieWebFragmentInjectorModule.Companion companion;

  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private Provider<MiaojieRenderView> miaojieRenderViewProvider;

  @Override
  public WebViewClient get() {
    // If the companion returns a null WebViewClient, get() throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNull(
        companion.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), miaojieRenderViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
