/*
 * Factory for the URL redirector that maps paths with no scheme to local files. get() calls
 * provideUrlRedirector on the stored module each time and fails with NullPointerException on a
 * null result. The activity keeps one instance through DoubleCheck.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent.MiaojieActivityModule;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideUrlRedirectorFactory implements Factory<UrlRedirector> {
    private final MiaojieActivityModule module;
  
    public MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideUrlRedirectorFactory(MiaojieActivityModule module) {  
        // Only checked when the runtime has assertions enabled.
        assert module != null;
        this.module = module;
    }
  
    @Override
    public UrlRedirector get() {  
        return Preconditions.checkNotNull(
            module.provideUrlRedirector(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
  
    public static Factory<UrlRedirector> create(MiaojieActivityModule module) {  
        return new MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideUrlRedirectorFactory(module);
    }
}
