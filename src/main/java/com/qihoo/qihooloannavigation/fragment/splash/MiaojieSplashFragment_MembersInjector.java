/*
 * Five static setters each copy one dependency into a MiaojieSplashFragment field by direct
 * assignment: the environment manager, statistic logger, vest configs, home splash intro operator
 * and splash helper. They do not depend on one another, so the caller may run them in any order. A
 * null argument is stored unchanged.
 */
package com.qihoo.qihooloannavigation.fragment.splash;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator;
import com.qihoo.qihooloannavigation.utils.SplashHelper;

import dagger.MembersInjector;

public final class MiaojieSplashFragment_MembersInjector
    implements MembersInjector<MiaojieSplashFragment> {
  @Override
  public void injectMembers(MiaojieSplashFragment instance) {
  }

  public static void injectEnvManager(
      MiaojieSplashFragment instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectStatisticLogger(
      MiaojieSplashFragment instance, IStatisticLogger statisticLogger) {
    instance.statisticLogger = statisticLogger;
  }

  public static void injectVestConfigs(
      MiaojieSplashFragment instance, IVestConfigs vestConfigs) {
    instance.vestConfigs = vestConfigs;
  }

  /**
   * The HomeSplashIntroOperator is stored in the field named operator, so searching the fragment
   * for the type name will not find it.
   */
  public static void injectHomeSplashIntroOperator(
      MiaojieSplashFragment instance,
      HomeSplashIntroOperator homeSplashIntroOperator) {
    instance.operator = homeSplashIntroOperator;
  }

  public static void injectSplashHelper(
      MiaojieSplashFragment instance, SplashHelper splashHelper) {
    instance.splashHelper = splashHelper;
  }
}
