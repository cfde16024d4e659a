/*
 * Creates WebThemeHelperImpl with its no-argument constructor, then sets its Context with the
 * members injector's static setter. Each get() gives a new instance and a fresh provider lookup.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebThemeHelperImpl_Factory implements Factory<WebThemeHelperImpl> {
  private final Provider<Context> contextProvider;

  public WebThemeHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebThemeHelperImpl get() {
    WebThemeHelperImpl instance = new WebThemeHelperImpl();
    WebThemeHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static WebThemeHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new WebThemeHelperImpl_Factory(contextProvider);
  }
}
