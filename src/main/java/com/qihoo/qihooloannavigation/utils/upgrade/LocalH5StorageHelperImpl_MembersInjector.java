/*
 * Writes a Context and a PrefHelper into the fields of an existing LocalH5StorageHelperImpl. It
 * does this either through injectMembers, which pulls both values from providers, or through the
 * two static setters that the factory uses.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalH5StorageHelperImpl_MembersInjector implements MembersInjector<LocalH5StorageHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public LocalH5StorageHelperImpl_MembersInjector(Provider<Context> contextProvider, Provider<PrefHelper> prefHelperProvider) {
    this.contextProvider = contextProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(LocalH5StorageHelperImpl instance) {
    injectContext(instance, contextProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectContext(LocalH5StorageHelperImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefHelper(LocalH5StorageHelperImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
