/*
 * Fills the webInterface and navigator fields of a SafeJsInterfaceImpl that already exists.
 * injectMembers takes one value from each provider and hands it to the static setters, which the
 * factory also calls directly after construction. The web interface is always written before the
 * navigator.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.activity.base.SafeWebInterface;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeJsInterfaceImpl_MembersInjector implements MembersInjector<SafeJsInterfaceImpl> {
  private final Provider<? extends SafeWebInterface> webInterfaceProvider;

  private final Provider<? extends MiaojieWebNavigator> navigatorProvider;

  public SafeJsInterfaceImpl_MembersInjector(Provider<? extends SafeWebInterface> webInterfaceProvider, Provider<? extends MiaojieWebNavigator> navigatorProvider) {
    this.webInterfaceProvider = webInterfaceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(SafeJsInterfaceImpl instance) {
    injectWebInterface(instance, webInterfaceProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the field directly, so a null from the provider is stored as it is.
   */
  public static void injectWebInterface(SafeJsInterfaceImpl instance, SafeWebInterface webInterface) {
    instance.webInterface = webInterface;
  }

  public static void injectNavigator(SafeJsInterfaceImpl instance, MiaojieWebNavigator navigator) {
    instance.navigator = navigator;
  }
}
