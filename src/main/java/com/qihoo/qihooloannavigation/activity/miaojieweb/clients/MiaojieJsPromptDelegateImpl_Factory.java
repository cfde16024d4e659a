/*
 * Each get() builds a new MiaojieJsPromptDelegateImpl with its no-argument constructor, then sets
 * its jsInterface field by passing a value from the provider to
 * MiaojieJsPromptDelegateImpl_MembersInjector.injectJsInterface. create just wraps a given
 * provider in a new factory.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieJsPromptDelegateImpl_Factory implements Factory<MiaojieJsPromptDelegateImpl> {
  private final Provider<MiaojieJsInterface> jsInterfaceProvider;

  public MiaojieJsPromptDelegateImpl_Factory(Provider<MiaojieJsInterface> jsInterfaceProvider) {
    this.jsInterfaceProvider = jsInterfaceProvider;
  }

  @Override
  public MiaojieJsPromptDelegateImpl get() {  
    MiaojieJsPromptDelegateImpl instance = new MiaojieJsPromptDelegateImpl();
    MiaojieJsPromptDelegateImpl_MembersInjector.injectJsInterface(instance, jsInterfaceProvider.get());
    return instance;
  }

  public static MiaojieJsPromptDelegateImpl_Factory create(
      Provider<MiaojieJsInterface> jsInterfaceProvider) {    
    return new MiaojieJsPromptDelegateImpl_Factory(jsInterfaceProvider);
  }
}
