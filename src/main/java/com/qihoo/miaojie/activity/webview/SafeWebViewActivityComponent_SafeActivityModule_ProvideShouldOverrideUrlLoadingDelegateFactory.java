/*
 * Turns SafeActivityModule.provideShouldOverrideUrlLoadingDelegate into a Factory. Each get asks
 * the module again and so returns a new anonymous delegate; SafeWebViewActivity wraps the factory
 * in DoubleCheck so the activity holds one.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.tjhybrid_android.webview.TJBaseWebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SafeWebViewActivityComponent_SafeActivityModule_ProvideShouldOverrideUrlLoadingDelegateFactory implements Factory<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> {
  private final SafeWebViewActivityComponent.SafeActivityModule module;

  public SafeWebViewActivityComponent_SafeActivityModule_ProvideShouldOverrideUrlLoadingDelegateFactory(SafeWebViewActivityComponent.SafeActivityModule module) {
    // The assert only checks when Java assertions are enabled; otherwise a null module surfaces at
    // the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public TJBaseWebView.ShouldOverrideUrlLoadingDelegate get() {
    return Preconditions.checkNotNull(
        module.provideShouldOverrideUrlLoadingDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> create(SafeWebViewActivityComponent.SafeActivityModule module) {
    return new SafeWebViewActivityComponent_SafeActivityModule_ProvideShouldOverrideUrlLoadingDelegateFactory(module);
  }
}
