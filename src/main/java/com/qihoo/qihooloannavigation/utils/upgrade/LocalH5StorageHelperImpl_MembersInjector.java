package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

/**
 * Plain field assignment with no checks, so a null from a provider is stored as-is.
 */
public final class LocalH5StorageHelperImpl_MembersInjector implements MembersInjector<LocalH5StorageHelperImpl> {
  public static void injectContext(LocalH5StorageHelperImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefHelper(LocalH5StorageHelperImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
