/*
 * Supplies PhotoBigFileJsHelperImpl objects for Dagger and needs only a JsBigFileManager and an
 * IPermissionHelper. Unlike the face and ID card factories, it injects no live-page launcher. Each
 * get call builds a new instance and fills both fields from their providers.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoBigFileJsHelperImpl_Factory implements Factory {
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  public PhotoBigFileJsHelperImpl_Factory(Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so two calls return two distinct objects.
    return provideInstance();
  }

  public static PhotoBigFileJsHelperImpl_Factory create(
      Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    return new PhotoBigFileJsHelperImpl_Factory(jsBigFileManagerProvider, permissionHelperProvider);
  }

  public PhotoBigFileJsHelperImpl provideInstance() {
    PhotoBigFileJsHelperImpl instance = new PhotoBigFileJsHelperImpl();
    // fileManager belongs to BigFileBaseJsHelper, so it is set through that class's injector
    // before the photo-specific permission field.
    BigFileBaseJsHelper_MembersInjector.injectFileManager(instance, jsBigFileManagerProvider.get());
    PhotoBigFileJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    return instance;
  }
}
