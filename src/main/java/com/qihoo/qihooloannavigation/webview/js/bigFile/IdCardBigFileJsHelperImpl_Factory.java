/*
 * Builds IdCardBigFileJsHelperImpl objects for Dagger with the same three dependencies as the face
 * recognition factory: a JsBigFileManager stored on the base helper, an IPermissionHelper and an
 * ILivePageLauncher. Each get call constructs the object with its no-argument constructor. It then
 * assigns the three fields in turn and asks each provider once.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdCardBigFileJsHelperImpl_Factory implements Factory {
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  public IdCardBigFileJsHelperImpl_Factory(Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider) {
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.livePageLauncherProvider = livePageLauncherProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public static IdCardBigFileJsHelperImpl_Factory create(
      Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider) {
    return new IdCardBigFileJsHelperImpl_Factory(jsBigFileManagerProvider, permissionHelperProvider, livePageLauncherProvider);
  }

  public IdCardBigFileJsHelperImpl provideInstance() {
    // The injected fields are unset while this constructor runs and hold values only after the
    // three assignments that follow.
    IdCardBigFileJsHelperImpl instance = new IdCardBigFileJsHelperImpl();
    // Uses BigFileBaseJsHelper_MembersInjector because fileManager is a field of the generic base
    // helper, reached here through that base type.
    BigFileBaseJsHelper_MembersInjector.injectFileManager(instance, jsBigFileManagerProvider.get());
    IdCardBigFileJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    IdCardBigFileJsHelperImpl_MembersInjector.injectLivePageLauncher(instance, livePageLauncherProvider.get());
    return instance;
  }
}
