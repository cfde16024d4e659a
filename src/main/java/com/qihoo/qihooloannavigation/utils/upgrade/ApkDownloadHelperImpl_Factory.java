/*
 * Builds ApkDownloadHelperImpl objects for Dagger from three providers. Each get() goes through
 * provideInstance, which creates a new instance with no constructor arguments and then sets its
 * env manager, context and permission helper through the static setters of
 * ApkDownloadHelperImpl_MembersInjector. Nothing is cached here, so repeated get() calls return
 * distinct objects, though the values inside them are shared if the providers return the same
 * objects.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApkDownloadHelperImpl_Factory implements Factory {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  public ApkDownloadHelperImpl_Factory(
      Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    this.envManagerProvider = envManagerProvider;
    this.contextProvider = contextProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * The fields are filled right after construction, so the object is complete only once this
   * returns. Each provider's get() is called once per new instance.
   */
  public ApkDownloadHelperImpl provideInstance() {
    ApkDownloadHelperImpl instance = new ApkDownloadHelperImpl();
    ApkDownloadHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    ApkDownloadHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ApkDownloadHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    return instance;
  }

  public static ApkDownloadHelperImpl_Factory create(
      Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider, Provider<IPermissionHelper> permissionHelperProvider) {
    return new ApkDownloadHelperImpl_Factory(envManagerProvider, contextProvider, permissionHelperProvider);
  }
}
