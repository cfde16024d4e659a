/*
 * Supplies H5StorageDbHelper objects by calling provideH5StorageDbHelper on a
 * JsObjHelperModule.Companion instance, with a Context taken from the provider. The result passes
 * through Preconditions.checkNotNull, so a null from the companion method fails at get() time with
 * the given message instead of reaching the caller.
 */
package com.qihoo.qihooloannavigation.webview.di;

import android.content.Context;

import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsObjHelperModule_Companion_ProvideH5StorageDbHelperFactory implements Factory {
  /**
   * The companion object whose provideH5StorageDbHelper method does the actual construction. It is
   * held directly, not through a provider.
   */
  private final JsObjHelperModule.Companion companion;

  private final Provider<Context> contextProvider;

  public JsObjHelperModule_Companion_ProvideH5StorageDbHelperFactory(JsObjHelperModule.Companion companion, Provider<Context> contextProvider) {
    this.companion = companion;
    this.contextProvider = contextProvider;
  }

  public H5StorageDbHelper provideInstance() {
    return Preconditions.checkNotNull(companion.provideH5StorageDbHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public static JsObjHelperModule_Companion_ProvideH5StorageDbHelperFactory create(JsObjHelperModule.Companion companion, Provider<Context> contextProvider) {
    return new JsObjHelperModule_Companion_ProvideH5StorageDbHelperFactory(companion, contextProvider);
  }
}
