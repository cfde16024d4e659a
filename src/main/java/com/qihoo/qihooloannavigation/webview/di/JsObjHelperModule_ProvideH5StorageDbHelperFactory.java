/*
 * Supplies H5StorageDbHelper objects through the static JsObjHelperModule.provideH5StorageDbHelper
 * method, passing a Context from its one provider. Unlike the companion-based factory, it holds no
 * module instance.
 */
package com.qihoo.qihooloannavigation.webview.di;

import android.content.Context;

import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsObjHelperModule_ProvideH5StorageDbHelperFactory implements Factory {
  private final Provider<Context> contextProvider;

  public JsObjHelperModule_ProvideH5StorageDbHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public static JsObjHelperModule_ProvideH5StorageDbHelperFactory create(
      Provider<Context> contextProvider) {
    return new JsObjHelperModule_ProvideH5StorageDbHelperFactory(contextProvider);
  }

  public H5StorageDbHelper provideInstance() {
    // checkNotNull throws with the given message if the module method returns null, so get() never
    // hands out null.
    return Preconditions.checkNotNull(JsObjHelperModule.provideH5StorageDbHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
