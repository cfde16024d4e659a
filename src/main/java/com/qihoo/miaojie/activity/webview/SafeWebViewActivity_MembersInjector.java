/*
 * Fills the three injected fields of SafeWebViewActivity from providers. injectMembers pulls one
 * value from each provider, in the order redirector, prompt handler, delegate, and writes the
 * package-visible fields directly; each static inject method sets a single field. Whether a repeat
 * call reuses objects depends on the providers passed in.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWebViewActivity_MembersInjector implements MembersInjector<SafeWebViewActivity> {
  private final Provider<UrlRedirector> urlRedirectorProvider;
  private final Provider<TJJsPromptHandler> jsPromptHandlerProvider;
  private final Provider<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  public SafeWebViewActivity_MembersInjector(
      Provider<UrlRedirector> urlRedirectorProvider, 
      Provider<TJJsPromptHandler> jsPromptHandlerProvider, 
      Provider<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider) {
    // These asserts only run with Java assertions enabled; otherwise a null provider fails in
    // injectMembers.
    assert urlRedirectorProvider != null;
    this.urlRedirectorProvider = urlRedirectorProvider;
    assert jsPromptHandlerProvider != null;
    this.jsPromptHandlerProvider = jsPromptHandlerProvider;
    assert shouldOverrideUrlLoadingDelegateProvider != null;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
  }

  /**
   * The parameters are positional and differently typed, so a swapped argument fails to compile;
   * SafeWebViewActivity passes redirector, prompt handler, delegate.
   */
  public static MembersInjector<SafeWebViewActivity> create(
      Provider<UrlRedirector> urlRedirectorProvider, 
      Provider<TJJsPromptHandler> jsPromptHandlerProvider, 
      Provider<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider) {
    return new SafeWebViewActivity_MembersInjector(
            urlRedirectorProvider, jsPromptHandlerProvider, shouldOverrideUrlLoadingDelegateProvider);
  }

  @Override
  public void injectMembers(SafeWebViewActivity instance) {
    // Checked explicitly so a null activity fails with a clear message rather than at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.urlRedirector = urlRedirectorProvider.get();
    instance.jsPromptHandler = jsPromptHandlerProvider.get();
    instance.shouldOverrideUrlLoadingDelegate = shouldOverrideUrlLoadingDelegateProvider.get();
  }

  /**
   * No null check here: a null instance or provider throws NullPointerException.
   */
  public static void injectUrlRedirector(SafeWebViewActivity instance, Provider<UrlRedirector> urlRedirectorProvider) {
    instance.urlRedirector = urlRedirectorProvider.get();
  }

  public static void injectJsPromptHandler(SafeWebViewActivity instance, Provider<TJJsPromptHandler> jsPromptHandlerProvider) {
    instance.jsPromptHandler = jsPromptHandlerProvider.get();
  }

  public static void injectShouldOverrideUrlLoadingDelegate(SafeWebViewActivity instance, Provider<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider) {
    instance.shouldOverrideUrlLoadingDelegate = shouldOverrideUrlLoadingDelegateProvider.get();
  }
}
