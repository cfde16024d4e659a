/*
 * Sets the prefHelper field of a MiaojieAgreementActivity, either through injectMembers using the
 * stored Provider or by calling the static injectPrefHelper directly with a ready value.
 */
package com.qihoo.qihooloannavigation.activity;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieAgreementActivity_MembersInjector
    implements MembersInjector<MiaojieAgreementActivity> {
  private final Provider<PrefHelper> _prefHelperProvider;

  public MiaojieAgreementActivity_MembersInjector(
      Provider<PrefHelper> _prefHelperProvider) {
    this._prefHelperProvider = _prefHelperProvider;
  }

  @Override
  public void injectMembers(MiaojieAgreementActivity instance) {
    // get() is called again on every injectMembers, so whether activities share one PrefHelper
    // depends on the provider.
    injectPrefHelper(instance, _prefHelperProvider.get());
  }

  public static void injectPrefHelper(MiaojieAgreementActivity instance, PrefHelper helper) {
    instance.prefHelper = helper;
  }
}
