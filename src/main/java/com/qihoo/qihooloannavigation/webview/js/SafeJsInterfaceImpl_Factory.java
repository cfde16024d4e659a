/*
 * Creates SafeJsInterfaceImpl objects for Dagger. get() constructs one with no arguments, then
 * sets its web interface and navigator through SafeJsInterfaceImpl_MembersInjector's static
 * setters, asking each provider once per call. Every get() returns a new object, and create only
 * wraps the constructor.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.activity.base.SafeWebInterface;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeJsInterfaceImpl_Factory implements Factory<SafeJsInterfaceImpl> {
  private final Provider<? extends SafeWebInterface> webInterfaceProvider;

  private final Provider<? extends MiaojieWebNavigator> navigatorProvider;

  public SafeJsInterfaceImpl_Factory(Provider<? extends SafeWebInterface> webInterfaceProvider, Provider<? extends MiaojieWebNavigator> navigatorProvider) {
    this.webInterfaceProvider = webInterfaceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SafeJsInterfaceImpl get() {
    // Both fields are set before the instance is returned, so callers never see a half-filled
    // object.
    SafeJsInterfaceImpl instance = new SafeJsInterfaceImpl();
    SafeJsInterfaceImpl_MembersInjector.injectWebInterface(instance, webInterfaceProvider.get());
    SafeJsInterfaceImpl_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  public static SafeJsInterfaceImpl_Factory create(Provider<? extends SafeWebInterface> webInterfaceProvider, Provider<? extends MiaojieWebNavigator> navigatorProvider) {
    return new SafeJsInterfaceImpl_Factory(webInterfaceProvider, navigatorProvider);
  }
}
