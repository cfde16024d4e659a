/*
 * Builds the WebView for MiaojieSafeWebActivity by passing the activity, a WebViewClient, a
 * WebChromeClient and a SafeJsInterface, each from its own provider, to the static provideWebView
 * on MiaojieSafeActivityInjectorModule. It mirrors the Companion variant's inputs and order but
 * holds no module instance.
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

public final class MiaojieSafeActivityInjectorModule_ProvideWebViewFactory implements Factory {
  private final Provider<MiaojieSafeWebActivity> activity;

  private final Provider<WebViewClient> webViewClient;

  private final Provider<WebChromeClient> webChromeClient;

  private final Provider<SafeJsInterface> safeJsInterface;

  public MiaojieSafeActivityInjectorModule_ProvideWebViewFactory(Provider<MiaojieSafeWebActivity> activity, Provider<WebViewClient> webViewClient, Provider<WebChromeClient> webChromeClient, Provider<SafeJsInterface> safeJsInterface) {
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
   * All four providers are read again on every call, in parameter order, and the resulting WebView
   * is not kept here. A null from the static method throws a NullPointerException with the message
   * below.
   */
  public WebView provideWebView() {
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideWebView(
            activity.get(),
            webViewClient.get(),
            webChromeClient.get(),
            safeJsInterface.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_ProvideWebViewFactory create(
      Provider<MiaojieSafeWebActivity> activity,
      Provider<WebViewClient> webViewClient,
      Provider<WebChromeClient> webChromeClient,
      Provider<SafeJsInterface> safeJsInterface) {
    return new MiaojieSafeActivityInjectorModule_ProvideWebViewFactory(
        activity,
        webViewClient,
        webChromeClient,
        safeJsInterface);
  }
}
