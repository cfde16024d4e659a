/*
 * Assigns each dependency of MiaojieWebNaviHomeActivity straight onto the activity's fields, one
 * static setter per field, with both the activity and the value handed in by the caller. The class
 * implements dagger's MembersInjector for that activity type. The setters keep no state of their
 * own, so they can run in any order, and each call touches only its one field. None of them checks
 * for null or for a value already present, so a second call simply overwrites the field.
 */
package com.qihoo.qihooloannavigation.activity.naviHome;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.SchemeHelper;
import com.qihoo.qihooloannavigation.utils.SplashHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper;

import dagger.MembersInjector;

public final class MiaojieWebNaviHomeActivity_MembersInjector implements MembersInjector<MiaojieWebNaviHomeActivity> {
  @Override
  public void injectMembers(MiaojieWebNaviHomeActivity instance) {
  }

  /**
   * Writes the field directly rather than through a setter, so the activity's field must be
   * visible to this package. Renaming the field or making it private breaks this line at compile
   * time.
   */
  public static void injectEnvManager(MiaojieWebNaviHomeActivity instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPermissionHelper(MiaojieWebNaviHomeActivity instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * The method name and the field name differ here: callers look for injectAppLaterInitHelper,
   * while the value lands in the field appInitHelper.
   */
  public static void injectAppLaterInitHelper(MiaojieWebNaviHomeActivity instance,
      AppLaterInitHelper appInitHelper) {
    instance.appInitHelper = appInitHelper;
  }

  /**
   * Likewise, injectVestConfigs stores into the singular field vestConfig.
   */
  public static void injectVestConfigs(MiaojieWebNaviHomeActivity instance,
      IVestConfigs vestConfig) {
    instance.vestConfig = vestConfig;
  }

  public static void injectAbTestHelper(MiaojieWebNaviHomeActivity instance,
      AbTestHelper abTestHelper) {
    instance.abTestHelper = abTestHelper;
  }

  public static void injectVestHelper(MiaojieWebNaviHomeActivity instance,
      MiaojieVestHelper vestHelper) {
    instance.vestHelper = vestHelper;
  }

  public static void injectPrefHelper(MiaojieWebNaviHomeActivity instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectSchemeHelper(MiaojieWebNaviHomeActivity instance,
      SchemeHelper schemeHelper) {
    instance.schemeHelper = schemeHelper;
  }

  public static void injectSplashHelper(MiaojieWebNaviHomeActivity instance,
      SplashHelper splashHelper) {
    instance.splashHelper = splashHelper;
  }

  public static void injectApkDownloadHelper(MiaojieWebNaviHomeActivity instance,
      ApkDownloadHelper apkDownloadHelper) {
    instance.apkDownloadHelper = apkDownloadHelper;
  }

  public static void injectH5ResManager(MiaojieWebNaviHomeActivity instance,
      H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }

  public static void injectH5UpdateHelper(MiaojieWebNaviHomeActivity instance,
      MiaojieH5UpdateHelper h5UpdateHelper) {
    instance.h5UpdateHelper = h5UpdateHelper;
  }
}
