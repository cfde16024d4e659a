/*
 * Creates FaceRecognitionBigFileJsHelperImpl objects for Dagger with a no-argument constructor
 * followed by three field assignments. One assignment fills the file manager belonging to
 * BigFileBaseJsHelper, and the other two fill the permission and live-page fields of the subclass.
 * create and the constructor only store the providers. Values are pulled from the providers only
 * when get or provideInstance runs, once per provider per call.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceRecognitionBigFileJsHelperImpl_Factory implements Factory {
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  public FaceRecognitionBigFileJsHelperImpl_Factory(
      Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider) {
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.livePageLauncherProvider = livePageLauncherProvider;
  }

  @Override
  public Object get() {
    // Each call builds a separate instance instead of returning a cached one.
    return provideInstance();
  }

  public static FaceRecognitionBigFileJsHelperImpl_Factory create(
      Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider) {
    return new FaceRecognitionBigFileJsHelperImpl_Factory(jsBigFileManagerProvider, permissionHelperProvider, livePageLauncherProvider);
  }

  public FaceRecognitionBigFileJsHelperImpl provideInstance() {
    FaceRecognitionBigFileJsHelperImpl instance = new FaceRecognitionBigFileJsHelperImpl();
    // The file manager is set through the base helper's injector because that field belongs to
    // BigFileBaseJsHelper, of which this class is a subtype.
    BigFileBaseJsHelper_MembersInjector.injectFileManager(instance, jsBigFileManagerProvider.get());
    FaceRecognitionBigFileJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    FaceRecognitionBigFileJsHelperImpl_MembersInjector.injectLivePageLauncher(instance, livePageLauncherProvider.get());
    return instance;
  }
}
