package com.qihoo.qihooloannavigation.webview.js;

import android.content.Context;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JsBigFileManagerImpl_MembersInjector implements MembersInjector<JsBigFileManagerImpl> {
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends BigFileStateDbHelper> stateDbHelperProvider;

  private final Provider<? extends H5ResManager> h5ResManagerProvider;

  public JsBigFileManagerImpl_MembersInjector(Provider<? extends Context> contextProvider, Provider<? extends BigFileStateDbHelper> stateDbHelperProvider, Provider<? extends H5ResManager> h5ResManagerProvider) {
    this.contextProvider = contextProvider;
    this.stateDbHelperProvider = stateDbHelperProvider;
    this.h5ResManagerProvider = h5ResManagerProvider;
  }

  @Override
  public void injectMembers(JsBigFileManagerImpl instance) {
    injectContext(instance, contextProvider.get());
    injectStateDbHelper(instance, stateDbHelperProvider.get());
    injectH5ResManager(instance, h5ResManagerProvider.get());
  }

  public static void injectContext(JsBigFileManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectStateDbHelper(JsBigFileManagerImpl instance, BigFileStateDbHelper stateDbHelper) {
    instance.stateDbHelper = stateDbHelper;
  }

  public static void injectH5ResManager(JsBigFileManagerImpl instance, H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
