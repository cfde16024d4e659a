package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.webview.js.SafeJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a WebView through the module's companion from the activity, both clients and a
 * SafeJsInterface.
 */
public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory implements Factory {
  private MiaojieSafeActivityInjectorModule.Companion module;

  private Provider<MiaojieSafeWebActivity> activity;

  private Provider<WebViewClient> webViewClient;

  private Provider<WebChromeClient> webChromeClient;

  private Provider<SafeJsInterface> safeJsInterface;

  @Override
  public Object get() {
    return provideWebView();
  }

  /**
   * The providers run left to right, starting with activity. Nothing is cached between calls, and
   * a null result throws NullPointerException.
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
}
