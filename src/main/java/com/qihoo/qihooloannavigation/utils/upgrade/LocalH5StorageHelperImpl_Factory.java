/*
 * Produces a new LocalH5StorageHelperImpl on each get(). It runs the constructor with no
 * arguments, then sets the context and PrefHelper through
 * LocalH5StorageHelperImpl_MembersInjector. The two providers are fixed at construction and are
 * queried once per object.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalH5StorageHelperImpl_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public LocalH5StorageHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<PrefHelper> prefHelperProvider) {
    this.contextProvider = contextProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * Context is set before PrefHelper. Neither setter reads the other field, so the object is
   * complete only once both have run.
   */
  public LocalH5StorageHelperImpl provideInstance() {
    LocalH5StorageHelperImpl instance = new LocalH5StorageHelperImpl();
    LocalH5StorageHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    LocalH5StorageHelperImpl_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    return instance;
  }

  public static LocalH5StorageHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<PrefHelper> prefHelperProvider) {
    return new LocalH5StorageHelperImpl_Factory(contextProvider, prefHelperProvider);
  }
}
