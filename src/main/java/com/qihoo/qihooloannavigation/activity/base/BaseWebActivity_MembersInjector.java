/*
 * Stores a Lazy<WebView> in BaseWebActivity.webView. The provider yields the Lazy wrapper, so
 * creating the WebView is deferred until get() is called on that Lazy.
 */
package com.qihoo.qihooloannavigation.activity.base;

import android.webkit.WebView;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebActivity_MembersInjector implements MembersInjector<BaseWebActivity> {
  private final Provider<Lazy<WebView>> _webViewProvider;

  public BaseWebActivity_MembersInjector(Provider<Lazy<WebView>> _webViewProvider) {
    this._webViewProvider = _webViewProvider;
  }

  @Override
  public void injectMembers(BaseWebActivity instance) {
    injectWebView(instance, _webViewProvider.get());
  }

  public static void injectWebView(BaseWebActivity instance, Lazy<WebView> webView) {
    instance.webView = webView;
  }
}
