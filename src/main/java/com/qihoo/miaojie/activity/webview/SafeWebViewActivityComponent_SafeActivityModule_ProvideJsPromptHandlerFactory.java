/*
 * Turns SafeActivityModule.provideJsPromptHandler into a Factory: create wraps a module, and each
 * get calls the provider again, so every call builds a new SafeJsPromptHandler.
 * SafeWebViewActivity wraps it in DoubleCheck to keep one instance.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SafeWebViewActivityComponent_SafeActivityModule_ProvideJsPromptHandlerFactory implements Factory<TJJsPromptHandler> {
  private final SafeWebViewActivityComponent.SafeActivityModule module;

  public SafeWebViewActivityComponent_SafeActivityModule_ProvideJsPromptHandlerFactory(SafeWebViewActivityComponent.SafeActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TJJsPromptHandler get() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideJsPromptHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TJJsPromptHandler> create(SafeWebViewActivityComponent.SafeActivityModule module) {
    return new SafeWebViewActivityComponent_SafeActivityModule_ProvideJsPromptHandlerFactory(module);
  }
}
