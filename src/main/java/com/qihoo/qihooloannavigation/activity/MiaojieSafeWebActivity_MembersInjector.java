/*
 * Populates five fields of a MiaojieSafeWebActivity: push manager, web navigator, statistic
 * helper, theme helper and H5 resource manager. The constructor only stores the Providers and
 * fetches nothing. Each injectMembers call asks every provider once and hands each result to a
 * public static setter, so the same assignments can also be made without providers.
 */
package com.qihoo.qihooloannavigation.activity;

import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieSafeWebActivity_MembersInjector implements MembersInjector<MiaojieSafeWebActivity> {
  private final Provider<WebPagePushManager> _pushManagerProvider;

  private final Provider<MiaojieWebNavigator> _navigatorProvider;

  private final Provider<SafeWebStatistic> _safeWebStatisticProvider;

  private final Provider<WebThemeHelper> _webThemeHelperProvider;

  private final Provider<H5ResManager> _h5ResManagerProvider;

  public MiaojieSafeWebActivity_MembersInjector(Provider<WebPagePushManager> _pushManagerProvider,
      Provider<MiaojieWebNavigator> _navigatorProvider,
      Provider<SafeWebStatistic> _safeWebStatisticProvider,
      Provider<WebThemeHelper> _webThemeHelperProvider,
      Provider<H5ResManager> _h5ResManagerProvider) {
    this._pushManagerProvider = _pushManagerProvider;
    this._navigatorProvider = _navigatorProvider;
    this._safeWebStatisticProvider = _safeWebStatisticProvider;
    this._webThemeHelperProvider = _webThemeHelperProvider;
    this._h5ResManagerProvider = _h5ResManagerProvider;
  }

  @Override
  public void injectMembers(MiaojieSafeWebActivity instance) {
    // Order is pushManager, navigator, safeWebStatistic, webThemeHelper, h5ResManager. A provider
    // that throws leaves the fields before it already set and the fields after it untouched.
    injectWebPagePushManager(instance, _pushManagerProvider.get());
    injectNavigator(instance, _navigatorProvider.get());
    injectSafeWebStatistic(instance, _safeWebStatisticProvider.get());
    injectWebThemeHelper(instance, _webThemeHelperProvider.get());
    injectH5ResManager(instance, _h5ResManagerProvider.get());
  }

  /**
   * The method is named after the type but writes the field pushManager, and it stores null
   * without a check.
   */
  public static void injectWebPagePushManager(MiaojieSafeWebActivity instance, WebPagePushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectNavigator(MiaojieSafeWebActivity instance, MiaojieWebNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSafeWebStatistic(MiaojieSafeWebActivity instance, SafeWebStatistic safeWebStatistic) {
    instance.safeWebStatistic = safeWebStatistic;
  }

  public static void injectWebThemeHelper(MiaojieSafeWebActivity instance, WebThemeHelper webThemeHelper) {
    instance.webThemeHelper = webThemeHelper;
  }

  public static void injectH5ResManager(MiaojieSafeWebActivity instance, H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
