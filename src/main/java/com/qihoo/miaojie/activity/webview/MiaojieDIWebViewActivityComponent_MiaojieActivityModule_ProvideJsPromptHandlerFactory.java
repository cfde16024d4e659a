/*
 * Factory that hands out the activity's JS prompt handler by calling provideJsPromptHandler on the
 * module it holds. Each get() builds a new handler, and the DoubleCheck wrapper the activity adds
 * does the caching.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent.MiaojieActivityModule;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsPromptHandlerFactory implements Factory<TJJsPromptHandler> {
    private final MiaojieActivityModule module;
  
    public MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsPromptHandlerFactory(MiaojieActivityModule module) {  
        // This check runs only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }
  
    @Override
    public TJJsPromptHandler get() {  
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(
            module.provideJsPromptHandler(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
  
    public static Factory<TJJsPromptHandler> create(MiaojieActivityModule module) {  
        return new MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsPromptHandlerFactory(module);
    }
}
