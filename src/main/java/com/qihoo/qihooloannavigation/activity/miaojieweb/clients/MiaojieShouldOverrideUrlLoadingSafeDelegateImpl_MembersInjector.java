/*
 * Writes a MiaojieWebNavigator into the navigator field of an existing
 * MiaojieShouldOverrideUrlLoadingSafeDelegateImpl. injectMembers takes a fresh value from the
 * provider each time, and the static injectNavigator stores a given value without a null check.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_MembersInjector implements MembersInjector<MiaojieShouldOverrideUrlLoadingSafeDelegateImpl> {
  private final Provider<MiaojieWebNavigator> _navigatorProvider;

  public MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_MembersInjector(
      Provider<MiaojieWebNavigator> _navigatorProvider) {
    this._navigatorProvider = _navigatorProvider;
  }

  @Override
  public void injectMembers(MiaojieShouldOverrideUrlLoadingSafeDelegateImpl instance) {
    injectNavigator(instance, _navigatorProvider.get());
  }

  public static void injectNavigator(MiaojieShouldOverrideUrlLoadingSafeDelegateImpl instance,
      MiaojieWebNavigator navigator) {
    instance.navigator = navigator;
  }
}
