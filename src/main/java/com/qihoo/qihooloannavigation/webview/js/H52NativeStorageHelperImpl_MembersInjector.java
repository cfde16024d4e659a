package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H52NativeStorageHelperImpl_MembersInjector implements MembersInjector<H52NativeStorageHelperImpl> {
  private final Provider<? extends H5StorageDbHelper> h5StorageDbHelperProvider;

  public H52NativeStorageHelperImpl_MembersInjector(Provider<? extends H5StorageDbHelper> h5StorageDbHelperProvider) {
    this.h5StorageDbHelperProvider = h5StorageDbHelperProvider;
  }

  @Override
  public void injectMembers(H52NativeStorageHelperImpl instance) {
    injectH5StorageDbHelper(instance, h5StorageDbHelperProvider.get());
  }

  public static void injectH5StorageDbHelper(H52NativeStorageHelperImpl instance, H5StorageDbHelper h5StorageDbHelper) {
    instance.h5StorageDbHelper = h5StorageDbHelper;
  }
}
