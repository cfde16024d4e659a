/*
 * Sets the jsInterface field of an existing MiaojieJsPromptDelegateImpl: injectMembers fetches one
 * value from the provider per call, and the static injectJsInterface does the same assignment for
 * a value already at hand.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieJsPromptDelegateImpl_MembersInjector implements MembersInjector<MiaojieJsPromptDelegateImpl> {
  private final Provider<MiaojieJsInterface> jsInterfaceProvider;

  public MiaojieJsPromptDelegateImpl_MembersInjector(
      Provider<MiaojieJsInterface> jsInterfaceProvider) {
    this.jsInterfaceProvider = jsInterfaceProvider;
  }

  @Override
  public void injectMembers(MiaojieJsPromptDelegateImpl instance) {
    injectJsInterface(instance, jsInterfaceProvider.get());
  }

  public static void injectJsInterface(MiaojieJsPromptDelegateImpl instance,
      MiaojieJsInterface jsInterface) {
    instance.jsInterface = jsInterface;
  }
}
