/*
 * Builds a WebViewInitializor by calling the static provideWebViewInitializor on
 * MiaojieWebFragmentInjectorModule. It passes a WebViewClient, a WebChromeClient, the environment
 * manager and a WebFrameJsInterface. The two client inputs share their types with the results of
 * the static WebViewClient and WebChromeClient factories in this package. No module instance is
 * held.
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

public final class MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory
    implements Factory<WebViewInitializor> {
  /**
   * The four provider fields are stored once and read again on each get call.
   */
  private final Provider<WebViewClient> webViewClientProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

  public MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory(
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    this.webViewClientProvider = webViewClientProvider;
    this.webChromeClientProvider = webChromeClientProvider;
    this.envManagerProvider = envManagerProvider;
    this.webFrameJsInterfaceProvider = webFrameJsInterfaceProvider;
  }

  @Override
  public WebViewInitializor get() {
    // Arguments are evaluated in order: view client, chrome client, environment manager, JS
    // interface. For example, if the environment manager provider throws, the JS interface
    // provider is never called. A null result from provideWebViewInitializor triggers a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        MiaojieWebFragmentInjectorModule.provideWebViewInitializor(
            webViewClientProvider.get(),
            webChromeClientProvider.get(),
            envManagerProvider.get(),
            webFrameJsInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that forwards the four providers to the constructor in the same order.
   */
  public static MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory create(
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    return new MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory(
        webViewClientProvider,
        webChromeClientProvider,
        envManagerProvider,
        webFrameJsInterfaceProvider);
  }
}
