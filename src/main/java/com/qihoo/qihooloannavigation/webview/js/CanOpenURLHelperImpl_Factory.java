/*
 * Returns a new CanOpenURLHelperImpl from each get(). The factory needs no providers, so
 * getInstance hands out one shared factory object.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.internal.Factory;

public final class CanOpenURLHelperImpl_Factory implements Factory {
  private static final CanOpenURLHelperImpl_Factory INSTANCE = new CanOpenURLHelperImpl_Factory();

  @Override
  public Object get() {
    return provideInstance();
  }

  public CanOpenURLHelperImpl provideInstance() {
    return new CanOpenURLHelperImpl();
  }

  public static CanOpenURLHelperImpl_Factory getInstance() {
    return INSTANCE;
  }
}
