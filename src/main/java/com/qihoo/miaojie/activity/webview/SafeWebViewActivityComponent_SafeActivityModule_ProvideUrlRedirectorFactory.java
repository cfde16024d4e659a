/*
 * Turns SafeActivityModule.provideUrlRedirector into a Factory; each get builds a new redirector,
 * which SafeWebViewActivity wraps in DoubleCheck to reuse one.
 */
package com.qihoo.miaojie.activity.webview;

import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SafeWebViewActivityComponent_SafeActivityModule_ProvideUrlRedirectorFactory implements Factory<UrlRedirector> {
  private final SafeWebViewActivityComponent.SafeActivityModule module;

  public SafeWebViewActivityComponent_SafeActivityModule_ProvideUrlRedirectorFactory(SafeWebViewActivityComponent.SafeActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UrlRedirector get() {
    // Rejects a null redirector with NullPointerException instead of injecting null into the
    // activity.
    return Preconditions.checkNotNull(
        module.provideUrlRedirector(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by SafeWebViewActivity.injectMembers.
   */
  public static Factory<UrlRedirector> create(SafeWebViewActivityComponent.SafeActivityModule module) {
    return new SafeWebViewActivityComponent_SafeActivityModule_ProvideUrlRedirectorFactory(module);
  }
}
