/*
 * Holds one static setter per MiaojieVestHelperImpl field, each a direct assignment with no null
 * check, so a null argument leaves the field null. The setters are independent and can run in any
 * order; the factory calls all six. injectMembers is empty, so calling it on an existing object
 * injects nothing.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper;

import dagger.MembersInjector;

public final class MiaojieVestHelperImpl_MembersInjector implements MembersInjector<MiaojieVestHelperImpl> {
  @Override
  public void injectMembers(MiaojieVestHelperImpl instance) {
  }

  public static void injectEnvManager(MiaojieVestHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectContext(MiaojieVestHelperImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectWebNavigator(MiaojieVestHelperImpl instance,
      MiaojieWebNavigator webNavigator) {
    instance.webNavigator = webNavigator;
  }

  /**
   * Takes the interface type, so the field receives any IPermissionHelper implementation the
   * caller passes.
   */
  public static void injectPermissionHelper(MiaojieVestHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectResManager(MiaojieVestHelperImpl instance, H5ResManager resManager) {
    instance.resManager = resManager;
  }

  public static void injectH5UpdateHelper(MiaojieVestHelperImpl instance,
      MiaojieH5UpdateHelper h5UpdateHelper) {
    instance.h5UpdateHelper = h5UpdateHelper;
  }
}
