/*
 * Assigns the webThemeHelper field of a MiaojieLogActivity: injectMembers takes one value from the
 * provider on each call and passes it to the static injectWebThemeHelper, which stores it without
 * any check.
 */
package com.qihoo.qihooloannavigation.activity;

import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieLogActivity_MembersInjector implements MembersInjector<MiaojieLogActivity> {
  private final Provider<WebThemeHelper> webThemeHelperProvider;

  public MiaojieLogActivity_MembersInjector(Provider<WebThemeHelper> webThemeHelperProvider) {
    this.webThemeHelperProvider = webThemeHelperProvider;
  }

  @Override
  public void injectMembers(MiaojieLogActivity instance) {
    injectWebThemeHelper(instance, webThemeHelperProvider.get());
  }

  public static void injectWebThemeHelper(MiaojieLogActivity instance, WebThemeHelper webThemeHelper) {
    instance.webThemeHelper = webThemeHelper;
  }
}
