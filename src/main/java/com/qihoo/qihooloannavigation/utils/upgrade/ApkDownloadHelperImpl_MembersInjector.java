/*
 * Fills the three dependency fields of an ApkDownloadHelperImpl that already exists. It can set
 * them all at once through injectMembers, or one at a time through the static inject methods that
 * the factory calls. The static setters write the target's fields directly, so those fields must
 * be reachable from this package.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApkDownloadHelperImpl_MembersInjector implements MembersInjector<ApkDownloadHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  public ApkDownloadHelperImpl_MembersInjector(Provider<Context> contextProvider, Provider<EnvManager> envManagerProvider, Provider<IPermissionHelper> permissionHelperProvider) {
    this.contextProvider = contextProvider;
    this.envManagerProvider = envManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(ApkDownloadHelperImpl instance) {
    injectContext(instance, contextProvider.get());
    injectEnvManager(instance, envManagerProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  public static void injectContext(ApkDownloadHelperImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectEnvManager(ApkDownloadHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPermissionHelper(ApkDownloadHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
