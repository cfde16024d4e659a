package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

public final class CommonJsInterfaceImpl_MembersInjector implements MembersInjector<CommonJsInterfaceImpl> {
  /**
   * Only envManager is set here; no other field of the target is touched.
   */
  public static void injectEnvManager(CommonJsInterfaceImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }
}
