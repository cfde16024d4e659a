/*
 * Fills the four injected fields of the web view activity from providers. The activity calls
 * create with DoubleCheck-wrapped factories and then calls injectMembers once, which reads each
 * provider in turn. The static helpers set one field at a time from a given provider.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieDIWebViewActivity_MembersInjector implements MembersInjector<MiaojieDIWebViewActivity> {
    /**
     * One provider per injected field, in the same order as the constructor and create parameters.
     */
    private final Provider<UrlRedirector> urlRedirectorProvider;
    private final Provider<TJJsPromptHandler> jsPromptHandlerProvider;
    private final Provider<JsUrlGenerator> jsUrlGeneratorProvider;
    private final Provider<TJBaseWebView.ShouldInterceptRequestDelegate> shouldInterceptRequestDelegateProvider;
  
    public MiaojieDIWebViewActivity_MembersInjector(Provider<UrlRedirector> urlRedirectorProvider, Provider<TJJsPromptHandler> jsPromptHandlerProvider, Provider<JsUrlGenerator> jsUrlGeneratorProvider, Provider<TJBaseWebView.ShouldInterceptRequestDelegate> shouldInterceptRequestDelegateProvider) {  
        // These null checks apply only with Java assertions enabled; otherwise a null provider
        // fails at injection time.
        assert urlRedirectorProvider != null;
        this.urlRedirectorProvider = urlRedirectorProvider;
        assert jsPromptHandlerProvider != null;
        this.jsPromptHandlerProvider = jsPromptHandlerProvider;
        assert jsUrlGeneratorProvider != null;
        this.jsUrlGeneratorProvider = jsUrlGeneratorProvider;
        assert shouldInterceptRequestDelegateProvider != null;
        this.shouldInterceptRequestDelegateProvider = shouldInterceptRequestDelegateProvider;
    }
  
    public static MembersInjector<MiaojieDIWebViewActivity> create(Provider<UrlRedirector> urlRedirectorProvider, Provider<TJJsPromptHandler> jsPromptHandlerProvider, Provider<JsUrlGenerator> jsUrlGeneratorProvider, Provider<TJBaseWebView.ShouldInterceptRequestDelegate> shouldInterceptRequestDelegateProvider) {  
        return new MiaojieDIWebViewActivity_MembersInjector(urlRedirectorProvider, jsPromptHandlerProvider, jsUrlGeneratorProvider, shouldInterceptRequestDelegateProvider);
    }
  
    @Override
    public void injectMembers(MiaojieDIWebViewActivity instance) {
        // A null instance is rejected up front, so no provider is read for it.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() here builds the object through the module the first time. The fields are
        // package-private, which is why this class shares the activity's package.
        instance.urlRedirector = urlRedirectorProvider.get();
        instance.jsPromptHandler = jsPromptHandlerProvider.get();
        instance.jsUrlGenerator = jsUrlGeneratorProvider.get();
        instance.shouldInterceptRequestDelegate = shouldInterceptRequestDelegateProvider.get();
    }
  
    /**
     * Sets only the redirector. The provider is read before the field is written, so a null
     * instance throws after get() has already run.
     */
    public static void injectUrlRedirector(MiaojieDIWebViewActivity instance, Provider<UrlRedirector> urlRedirectorProvider) {
        instance.urlRedirector = urlRedirectorProvider.get();
    }
  
    public static void injectJsPromptHandler(MiaojieDIWebViewActivity instance, Provider<TJJsPromptHandler> jsPromptHandlerProvider) {
        instance.jsPromptHandler = jsPromptHandlerProvider.get();
    }
  
    public static void injectJsUrlGenerator(MiaojieDIWebViewActivity instance, Provider<JsUrlGenerator> jsUrlGeneratorProvider) {
        instance.jsUrlGenerator = jsUrlGeneratorProvider.get();
    }
  
    public static void injectShouldInterceptRequestDelegate(MiaojieDIWebViewActivity instance, Provider<TJBaseWebView.ShouldInterceptRequestDelegate> shouldInterceptRequestDelegateProvider) {
        instance.shouldInterceptRequestDelegate = shouldInterceptRequestDelegateProvider.get();
    }
}
