/*
 * Builds the WebView for MiaojieSafeWebActivity from the activity, a WebViewClient, a
 * WebChromeClient and a SafeJsInterface, each drawn from a provider and handed to the module's
 * Companion object. The two client inputs have the same types that the WebViewClient and
 * WebChromeClient factories in this package return. The Companion instance and all four providers
 * are fixed when the factory is created.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory implements Factory {
  private final MiaojieSafeActivityInjectorModule.Companion module;

  private final Provider<MiaojieSafeWebActivity> activity;

  private final Provider<WebViewClient> webViewClient;

  private final Provider<WebChromeClient> webChromeClient;

  private final Provider<SafeJsInterface> safeJsInterface;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory(MiaojieSafeActivityInjectorModule.Companion module, Provider<MiaojieSafeWebActivity> activity, Provider<WebViewClient> webViewClient, Provider<WebChromeClient> webChromeClient, Provider<SafeJsInterface> safeJsInterface) {
    this.module = module;
    this.activity = activity;
    this.webViewClient = webViewClient;
    this.webChromeClient = webChromeClient;
    this.safeJsInterface = safeJsInterface;
  }

  @Override
  public Object get() {
    return provideWebView();
  }

  /**
   * Each call reads all four providers again, in parameter order, and passes them to the
   * Companion. The result is not kept, and a null from the Companion throws a NullPointerException
   * with the message below instead of being returned.
   */
  public WebView provideWebView() {
    return Preconditions.checkNotNull(
        module.provideWebView(
            activity.get(),
            webViewClient.get(),
            webChromeClient.get(),
            safeJsInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory create(MiaojieSafeActivityInjectorModule.Companion module, Provider<MiaojieSafeWebActivity> activity, Provider<WebViewClient> webViewClient, Provider<WebChromeClient> webChromeClient, Provider<SafeJsInterface> safeJsInterface) {
    return new MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory(module, activity, webViewClient, webChromeClient, safeJsInterface);
  }
}
