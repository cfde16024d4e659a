package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the initializor from a WebViewClient and a WebChromeClient taken from providers, plus the
 * env manager and the JS interface.
 */
public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory
    implements Factory<WebViewInitializor> {
  private MiaojieWebFragmentInjectorModule.Companion companion;

  private Provider<WebViewClient> webViewClientProvider;

  private Provider<WebChromeClient> webChromeClientProvider;

  private Provider<EnvManager> envManagerProvider;

  private Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

  @Override
  public WebViewInitializor get() {
    // The arguments are client, chrome client, env manager and JS interface, in that order. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        companion.provideWebViewInitializor(
            webViewClientProvider.get(),
            webChromeClientProvider.get(),
            envManagerProvider.get(),
            webFrameJsInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
