/*
 * Factory for the image-request interceptor. Each get() calls
 * provideShouldInterceptRequestDelegate, which creates a new interceptor with its own extension
 * list. The activity wraps the factory in DoubleCheck, so only the first interceptor is injected
 * and registered with the WebView.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent.MiaojieActivityModule;
import com.qihoo.tjhybrid_android.webview.TJBaseWebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideShouldInterceptRequestDelegateFactory implements Factory<TJBaseWebView.ShouldInterceptRequestDelegate> {
    private final MiaojieActivityModule module;
  
    public MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideShouldInterceptRequestDelegateFactory(MiaojieActivityModule module) {  
        // An assertion-only check; with assertions off, a null module surfaces later, at the first
        // get().
        assert module != null;
        this.module = module;
    }
  
    @Override
    public TJBaseWebView.ShouldInterceptRequestDelegate get() {  
        return Preconditions.checkNotNull(
            module.provideShouldInterceptRequestDelegate(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
  
    public static Factory<TJBaseWebView.ShouldInterceptRequestDelegate> create(MiaojieActivityModule module) {  
        return new MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideShouldInterceptRequestDelegateFactory(module);
    }
}
