/*
 * Builds a WebViewInitializor by handing a WebViewClient, a WebChromeClient, the environment
 * manager and a WebFrameJsInterface to provideWebViewInitializor on a held
 * MiaojieWebFragmentInjectorModule.Companion. The two client inputs have the same types as the
 * values returned by the companion's WebViewClient and WebChromeClient factories in this package.
 * Each get queries all four providers afresh.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory
    implements Factory<WebViewInitializor> {
  /**
   * Held once and reused for every get; only the four providers are consulted per call.
   */
  private final MiaojieWebFragmentInjectorModule.Companion companion;

  private final Provider<WebViewClient> webViewClientProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

  public MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory(MiaojieWebFragmentInjectorModule.Companion companion, Provider<WebViewClient> webViewClientProvider, Provider<WebChromeClient> webChromeClientProvider, Provider<EnvManager> envManagerProvider, Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    this.companion = companion;
    this.webViewClientProvider = webViewClientProvider;
    this.webChromeClientProvider = webChromeClientProvider;
    this.envManagerProvider = envManagerProvider;
    this.webFrameJsInterfaceProvider = webFrameJsInterfaceProvider;
  }

  @Override
  public WebViewInitializor get() {
    // Arguments resolve in order: view client, chrome client, environment manager, then JS
    // interface. If the chrome client provider throws, the environment and JS interface providers
    // are never asked. A null WebViewInitializor from the companion raises a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        companion.provideWebViewInitializor(
            webViewClientProvider.get(),
            webChromeClientProvider.get(),
            envManagerProvider.get(),
            webFrameJsInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, taking the companion and four providers in the same order.
   */
  public static MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory create(MiaojieWebFragmentInjectorModule.Companion companion, Provider<WebViewClient> webViewClientProvider, Provider<WebChromeClient> webChromeClientProvider, Provider<EnvManager> envManagerProvider, Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    return new MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory(companion, webViewClientProvider, webChromeClientProvider, envManagerProvider, webFrameJsInterfaceProvider);
  }
}
