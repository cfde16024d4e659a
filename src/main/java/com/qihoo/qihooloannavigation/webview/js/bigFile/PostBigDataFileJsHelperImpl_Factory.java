/*
 * Builds PostBigDataFileJsHelperImpl objects for Dagger from three providers: an environment
 * manager, a big-file manager and a debug helper. Each get call constructs the object and sets
 * envManager, fileManager and debugHelper through the static setters of
 * PostBigDataFileJsHelperImpl_MembersInjector. That injector's injectMembers sets the same fields
 * in a different order. Each setter writes one separate field, so the order does not change the
 * result.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.debug.DebugHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostBigDataFileJsHelperImpl_Factory implements Factory {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  private final Provider<DebugHelper> debugHelperProvider;

  public PostBigDataFileJsHelperImpl_Factory(Provider<EnvManager> envManagerProvider,
      Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<DebugHelper> debugHelperProvider) {
    this.envManagerProvider = envManagerProvider;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
    this.debugHelperProvider = debugHelperProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public static PostBigDataFileJsHelperImpl_Factory create(
      Provider<EnvManager> envManagerProvider,
      Provider<JsBigFileManager> jsBigFileManagerProvider,
      Provider<DebugHelper> debugHelperProvider) {
    return new PostBigDataFileJsHelperImpl_Factory(envManagerProvider, jsBigFileManagerProvider, debugHelperProvider);
  }

  public PostBigDataFileJsHelperImpl provideInstance() {
    PostBigDataFileJsHelperImpl instance = new PostBigDataFileJsHelperImpl();
    PostBigDataFileJsHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    // Unlike the photo, face and ID card factories, this one sets the file manager through this
    // class's own injector rather than BigFileBaseJsHelper_MembersInjector.
    PostBigDataFileJsHelperImpl_MembersInjector.injectFileManager(instance, jsBigFileManagerProvider.get());
    PostBigDataFileJsHelperImpl_MembersInjector.injectDebugHelper(instance, debugHelperProvider.get());
    return instance;
  }
}
