package com.qihoo.qihooloannavigation.webview.js;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H52NativeStorageHelperImpl_Factory implements Factory<H52NativeStorageHelperImpl> {
  private final Provider<? extends H5StorageDbHelper> h5StorageDbHelperProvider;

  public H52NativeStorageHelperImpl_Factory(Provider<? extends H5StorageDbHelper> h5StorageDbHelperProvider) {
    this.h5StorageDbHelperProvider = h5StorageDbHelperProvider;
  }

  @Override
  public H52NativeStorageHelperImpl get() {
    H52NativeStorageHelperImpl instance = new H52NativeStorageHelperImpl();
    H52NativeStorageHelperImpl_MembersInjector.injectH5StorageDbHelper(instance, h5StorageDbHelperProvider.get());
    return instance;
  }

  public static H52NativeStorageHelperImpl_Factory create(Provider<? extends H5StorageDbHelper> h5StorageDbHelperProvider) {
    return new H52NativeStorageHelperImpl_Factory(h5StorageDbHelperProvider);
  }
}
