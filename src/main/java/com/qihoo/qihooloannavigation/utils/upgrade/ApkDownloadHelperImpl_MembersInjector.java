package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

/**
 * Writes straight into the target's fields, so those fields must stay reachable from this package.
 * No null check is made.
 */
public final class ApkDownloadHelperImpl_MembersInjector implements MembersInjector<ApkDownloadHelperImpl> {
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
