package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.debug.DebugHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * injectFileManager here is separate from BigFileBaseJsHelper_MembersInjector.injectFileManager
 * and targets PostBigDataFileJsHelperImpl's own fileManager field.
 */
public final class PostBigDataFileJsHelperImpl_MembersInjector implements MembersInjector<PostBigDataFileJsHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<DebugHelper> debugHelperProvider;

  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  public PostBigDataFileJsHelperImpl_MembersInjector(Provider<EnvManager> envManagerProvider, Provider<DebugHelper> debugHelperProvider, Provider<JsBigFileManager> jsBigFileManagerProvider) {
    this.envManagerProvider = envManagerProvider;
    this.debugHelperProvider = debugHelperProvider;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public void injectMembers(PostBigDataFileJsHelperImpl instance) {
    injectEnvManager(instance, envManagerProvider.get());
    injectDebugHelper(instance, debugHelperProvider.get());
    injectFileManager(instance, jsBigFileManagerProvider.get());
  }

  /**
   * Sets the {@code envManager} field of {@link PostBigDataFileJsHelperImpl}.
   *
   * @param instance   the instance of {@link PostBigDataFileJsHelperImpl}
   * @param envManager the value to be injected
   */
  public static void injectEnvManager(PostBigDataFileJsHelperImpl instance,
      EnvManager envManager) {
    // The setters are listed in a different order than the factory calls them. That is harmless
    // because each writes one field without reading the others.
    instance.envManager = envManager;
  }

  /**
   * Sets the {@code debugHelper} field of {@link PostBigDataFileJsHelperImpl}.
   *
   * @param instance    the instance of {@link PostBigDataFileJsHelperImpl}
   * @param debugHelper the value to be injected
   */
  public static void injectDebugHelper(PostBigDataFileJsHelperImpl instance,
      DebugHelper debugHelper) {
    instance.debugHelper = debugHelper;
  }

  /**
   * Sets the {@code fileManager} field of {@link PostBigDataFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link PostBigDataFileJsHelperImpl}
   * @param jsBigFileManager the value to be injected
   */
  public static void injectFileManager(PostBigDataFileJsHelperImpl instance,
      JsBigFileManager jsBigFileManager) {
    instance.fileManager = jsBigFileManager;
  }
}
