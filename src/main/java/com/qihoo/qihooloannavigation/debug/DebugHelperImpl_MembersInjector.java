/*
 * Static setters that each write one dependency straight into a DebugHelperImpl field.
 * DebugHelperImpl_Factory calls all four right after constructing the instance.
 */
package com.qihoo.qihooloannavigation.debug;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

public final class DebugHelperImpl_MembersInjector implements MembersInjector<DebugHelperImpl> {
  @Override
  public void injectMembers(DebugHelperImpl instance) {
  }

  /**
   * Plain field assignment with no check, so a null argument is stored as is. The target field
   * must be reachable from this package.
   */
  public static void injectPrefHelper(
      DebugHelperImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  /**
   * The parameter webNavigator is stored in the field miaojieWebNavigator.
   */
  public static void injectWebNavigator(
      DebugHelperImpl instance, MiaojieWebNavigator webNavigator) {
    instance.miaojieWebNavigator = webNavigator;
  }

  public static void injectH5ResManager(
      DebugHelperImpl instance, H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }

  public static void injectEnvManager(
      DebugHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }
}
