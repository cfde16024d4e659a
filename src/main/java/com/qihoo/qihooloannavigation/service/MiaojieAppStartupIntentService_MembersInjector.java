/*
 * Sets five fields of MiaojieAppStartupIntentService through five separate static methods:
 * environment manager, web statistics, A/B test helper, splash helper and big JS file manager.
 * Each method writes its field directly. injectMembers does nothing, so a service instance gets
 * these values only when a caller invokes the static methods one by one. Any field no one sets
 * keeps whatever value it already held.
 */
package com.qihoo.qihooloannavigation.service;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.SplashHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

public final class MiaojieAppStartupIntentService_MembersInjector implements MembersInjector<MiaojieAppStartupIntentService> {
  /**
   * Empty body: calling this on a service changes none of its fields.
   */
  @Override
  public void injectMembers(MiaojieAppStartupIntentService instance) {
  }

  public static void injectEnvManager(MiaojieAppStartupIntentService instance,
      EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectSafeWebStatistic(MiaojieAppStartupIntentService instance,
      SafeWebStatistic safeWebStatistic) {
    instance.safeWebStatistic = safeWebStatistic;
  }

  public static void injectAbTestHelper(MiaojieAppStartupIntentService instance,
      AbTestHelper abTestHelper) {
    instance.abTestHelper = abTestHelper;
  }

  public static void injectSplashHelper(MiaojieAppStartupIntentService instance,
      SplashHelper splashHelper) {
    instance.splashHelper = splashHelper;
  }

  public static void injectJsBigFileManager(MiaojieAppStartupIntentService instance,
      JsBigFileManager jsBigFileManager) {
    instance.jsBigFileManager = jsBigFileManager;
  }
}
