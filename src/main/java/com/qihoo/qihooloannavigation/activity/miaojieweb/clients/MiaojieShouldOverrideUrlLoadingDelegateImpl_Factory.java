/*
 * Builds a MiaojieShouldOverrideUrlLoadingDelegateImpl with its no-argument constructor, then sets
 * its navigator field by passing a value from the MiaojieWebNavigator provider to the members
 * injector's static injectNavigator. A new delegate is made on every get(), but whether delegates
 * share one navigator depends on the provider.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory implements Factory<MiaojieShouldOverrideUrlLoadingDelegateImpl> {
  private final Provider<MiaojieWebNavigator> webNavigatorProvider;

  public MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory(Provider<MiaojieWebNavigator> webNavigatorProvider) {
    this.webNavigatorProvider = webNavigatorProvider;
  }

  @Override
  public MiaojieShouldOverrideUrlLoadingDelegateImpl get() {  
    // The navigator is assigned only after construction, so it is still unset while the
    // constructor runs.
    MiaojieShouldOverrideUrlLoadingDelegateImpl instance = new MiaojieShouldOverrideUrlLoadingDelegateImpl();
    MiaojieShouldOverrideUrlLoadingDelegateImpl_MembersInjector.injectNavigator(instance, webNavigatorProvider.get());
    return instance;
  }

  public static MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory create(
      Provider<MiaojieWebNavigator> webNavigatorProvider) {    
    return new MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory(webNavigatorProvider);
  }
}
