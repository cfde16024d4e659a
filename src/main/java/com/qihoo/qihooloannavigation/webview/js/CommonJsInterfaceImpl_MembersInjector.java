/*
 * Sets the EnvManager field of a CommonJsInterfaceImpl that already exists. The value comes from a
 * provider in injectMembers, or is passed directly to the static injectEnvManager. The target
 * object must already exist; this type only fills in the field.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonJsInterfaceImpl_MembersInjector implements MembersInjector<CommonJsInterfaceImpl> {
  private final Provider<EnvManager> envManagerProvider;

  public CommonJsInterfaceImpl_MembersInjector(Provider<EnvManager> envManagerProvider) {
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public void injectMembers(CommonJsInterfaceImpl instance) {
    injectEnvManager(instance, envManagerProvider.get());
  }

  public static void injectEnvManager(CommonJsInterfaceImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }
}
