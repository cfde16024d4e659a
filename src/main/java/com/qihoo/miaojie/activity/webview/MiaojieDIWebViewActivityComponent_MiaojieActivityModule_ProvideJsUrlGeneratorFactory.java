/*
 * Factory for the JS callback URL generator. get() asks the module for a new generator each time
 * and rejects null, and the activity wraps the factory in DoubleCheck so one generator is kept.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent.MiaojieActivityModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsUrlGeneratorFactory implements Factory<JsUrlGenerator> {
    private final MiaojieActivityModule module;
  
    public MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsUrlGeneratorFactory(MiaojieActivityModule module) {  
        assert module != null;
        this.module = module;
    }
  
    @Override
    public JsUrlGenerator get() {  
        // Preconditions.checkNotNull throws NullPointerException with the message when the module
        // returns null.
        return Preconditions.checkNotNull(
            module.provideJsUrlGenerator(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
  
    public static Factory<JsUrlGenerator> create(MiaojieActivityModule module) {  
        return new MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsUrlGeneratorFactory(module);
    }
}
