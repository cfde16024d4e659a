/*
 * Shares one stateless factory through getInstance, since SchemeHelperImpl takes no dependencies.
 * get() still creates a new SchemeHelperImpl on every call.
 */
package com.qihoo.qihooloannavigation.utils;

import dagger.internal.Factory;

public final class SchemeHelperImpl_Factory implements Factory<SchemeHelperImpl> {
  private static final SchemeHelperImpl_Factory INSTANCE = new SchemeHelperImpl_Factory();

  @Override
  public SchemeHelperImpl get() {
    return new SchemeHelperImpl();
  }

  public static SchemeHelperImpl_Factory getInstance() {
    return INSTANCE;
  }
}
