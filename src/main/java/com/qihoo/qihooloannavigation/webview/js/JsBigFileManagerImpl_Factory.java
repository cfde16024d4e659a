package com.qihoo.qihooloannavigation.webview.js;

import android.content.Context;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsBigFileManagerImpl_Factory implements Factory<JsBigFileManagerImpl> {
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends BigFileStateDbHelper> stateDbHelperProvider;

  private final Provider<? extends H5ResManager> h5ResManagerProvider;

  public JsBigFileManagerImpl_Factory(Provider<? extends Context> contextProvider, Provider<? extends BigFileStateDbHelper> stateDbHelperProvider, Provider<? extends H5ResManager> h5ResManagerProvider) {
    this.contextProvider = contextProvider;
    this.stateDbHelperProvider = stateDbHelperProvider;
    this.h5ResManagerProvider = h5ResManagerProvider;
  }

  @Override
  public JsBigFileManagerImpl get() {
    JsBigFileManagerImpl instance = new JsBigFileManagerImpl();
    JsBigFileManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    JsBigFileManagerImpl_MembersInjector.injectStateDbHelper(instance, stateDbHelperProvider.get());
    JsBigFileManagerImpl_MembersInjector.injectH5ResManager(instance, h5ResManagerProvider.get());
    return instance;
  }

  public static JsBigFileManagerImpl_Factory create(Provider<? extends Context> contextProvider, Provider<? extends BigFileStateDbHelper> stateDbHelperProvider, Provider<? extends H5ResManager> h5ResManagerProvider) {
    return new JsBigFileManagerImpl_Factory(contextProvider, stateDbHelperProvider, h5ResManagerProvider);
  }
}
