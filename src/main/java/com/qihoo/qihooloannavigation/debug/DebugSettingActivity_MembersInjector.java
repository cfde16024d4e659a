/*
 * Five static setters that each place one dependency into a DebugSettingActivity field by direct
 * assignment: the environment manager, navigator, debug helper, permission helper and H5 resource
 * manager. The setters do not read each other's fields, so the caller may run them in any order.
 * None of them checks for null.
 */
package com.qihoo.qihooloannavigation.debug;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

public final class DebugSettingActivity_MembersInjector
    implements MembersInjector<DebugSettingActivity> {
  @Override
  public void injectMembers(DebugSettingActivity instance) {
  }

  public static void injectEnvManager(
      DebugSettingActivity instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  /**
   * The argument is stored in the field named navigator, which is shorter than the parameter name.
   */
  public static void injectNavigator(
      DebugSettingActivity instance, MiaojieWebNavigator webNavigator) {
    instance.navigator = webNavigator;
  }

  public static void injectDebugHelper(
      DebugSettingActivity instance, DebugHelper debugHelper) {
    instance.debugHelper = debugHelper;
  }

  public static void injectPermissionHelper(
      DebugSettingActivity instance, IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectH5ResManager(
      DebugSettingActivity instance, H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
