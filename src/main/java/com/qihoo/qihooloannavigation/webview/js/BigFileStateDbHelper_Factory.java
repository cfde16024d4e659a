/*
 * Builds a new BigFileStateDbHelper on each get() by passing a Context from its provider to the
 * class's constructor. create wraps a provider into a factory.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BigFileStateDbHelper_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public BigFileStateDbHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public BigFileStateDbHelper provideInstance() {
    // Unlike the field-injected helpers, this class receives its Context through the constructor.
    return new BigFileStateDbHelper(contextProvider.get());
  }

  public static BigFileStateDbHelper_Factory create(Provider<Context> contextProvider) {
    return new BigFileStateDbHelper_Factory(contextProvider);
  }
}
