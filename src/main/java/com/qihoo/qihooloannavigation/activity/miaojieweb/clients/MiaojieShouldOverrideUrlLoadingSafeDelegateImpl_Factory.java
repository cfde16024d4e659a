/*
 * Each get() makes a new MiaojieShouldOverrideUrlLoadingSafeDelegateImpl with its no-argument
 * constructor and sets its navigator field from the MiaojieWebNavigator provider, using the static
 * injectNavigator of the matching members injector. create only stores the provider in a new
 * factory.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory implements Factory<MiaojieShouldOverrideUrlLoadingSafeDelegateImpl> {
  private final Provider<MiaojieWebNavigator> webNavigatorProvider;

  public MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory(Provider<MiaojieWebNavigator> webNavigatorProvider) {
    this.webNavigatorProvider = webNavigatorProvider;
  }

  @Override
  public MiaojieShouldOverrideUrlLoadingSafeDelegateImpl get() {  
    // Construction comes first and the navigator is set afterwards, so the constructor cannot rely
    // on navigator being present.
    MiaojieShouldOverrideUrlLoadingSafeDelegateImpl instance = new MiaojieShouldOverrideUrlLoadingSafeDelegateImpl();
    MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_MembersInjector.injectNavigator(instance, webNavigatorProvider.get());
    return instance;
  }

  public static MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory create(
      Provider<MiaojieWebNavigator> webNavigatorProvider) {    
    return new MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory(webNavigatorProvider);
  }
}
