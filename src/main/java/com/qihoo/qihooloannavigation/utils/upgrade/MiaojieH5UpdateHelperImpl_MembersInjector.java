package com.qihoo.qihooloannavigation.utils.upgrade;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.MembersInjector;

/**
 * Each method sets one field and nothing else, so they can be called in any order. The factory's
 * call order is the one that decides when providers run.
 */
public final class MiaojieH5UpdateHelperImpl_MembersInjector implements MembersInjector<MiaojieH5UpdateHelperImpl> {
  public static void injectEnvManager(MiaojieH5UpdateHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectMiaojieWebNavigator(MiaojieH5UpdateHelperImpl instance,
      MiaojieWebNavigator miaojieWebNavigator) {
    instance.miaojieWebNavigator = miaojieWebNavigator;
  }

  public static void injectH5ResManager(MiaojieH5UpdateHelperImpl instance,
      H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
