/*
 * Assigns a MiaojieWebNavigator to the navigator field of a
 * MiaojieShouldOverrideUrlLoadingDelegateImpl. injectMembers fetches it from the stored provider
 * on every call, while injectNavigator takes a ready value and is also used by the factory for
 * this class.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieShouldOverrideUrlLoadingDelegateImpl_MembersInjector implements MembersInjector<MiaojieShouldOverrideUrlLoadingDelegateImpl> {
  private final Provider<MiaojieWebNavigator> _navigatorProvider;

  public MiaojieShouldOverrideUrlLoadingDelegateImpl_MembersInjector(
      Provider<MiaojieWebNavigator> _navigatorProvider) {
    this._navigatorProvider = _navigatorProvider;
  }

  @Override
  public void injectMembers(MiaojieShouldOverrideUrlLoadingDelegateImpl instance) {
    injectNavigator(instance, _navigatorProvider.get());
  }

  public static void injectNavigator(MiaojieShouldOverrideUrlLoadingDelegateImpl instance,
      MiaojieWebNavigator navigator) {
    instance.navigator = navigator;
  }
}
