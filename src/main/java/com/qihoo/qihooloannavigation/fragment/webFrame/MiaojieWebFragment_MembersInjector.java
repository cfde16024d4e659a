/*
 * Six static setters fill MiaojieWebFragment fields by plain assignment, with no null checks. The
 * injected values are the environment manager, navigator, tab container, WebView initializer,
 * theme helper and H5 resource manager. One setter stores its value under a field name that
 * differs from both the method and type names.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

public final class MiaojieWebFragment_MembersInjector
    implements MembersInjector<MiaojieWebFragment> {
  @Override
  public void injectMembers(MiaojieWebFragment instance) {
  }

  public static void injectEnvManager(MiaojieWebFragment instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectNavigator(
      MiaojieWebFragment instance, MiaojieWebNavigator webNavigator) {
    instance.navigator = webNavigator;
  }

  /**
   * The WebTabContainer is written to the field frameContainer. Code in the fragment therefore
   * reads it under that name.
   */
  public static void injectWebTabContainer(
      MiaojieWebFragment instance, WebTabContainer webTabContainer) {
    instance.frameContainer = webTabContainer;
  }

  /**
   * This field receives a WebViewInitializor of the same type the provideWebViewInitializor
   * factories in the di package return.
   */
  public static void injectWebViewInitializor(
      MiaojieWebFragment instance, WebViewInitializor webViewInitializor) {
    instance.webViewInitializor = webViewInitializor;
  }

  public static void injectWebThemeHelper(
      MiaojieWebFragment instance, WebThemeHelper webThemeHelper) {
    instance.webThemeHelper = webThemeHelper;
  }

  public static void injectH5ResManager(
      MiaojieWebFragment instance, H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
