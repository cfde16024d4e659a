/*
 * Builds PrefHelperImpl purely through its constructor, passing one Context from the provider per
 * get() call. No field injection follows, so there is no members injector step.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefHelperImpl_Factory implements Factory<PrefHelperImpl> {
  private final Provider<Context> contextProvider;

  public PrefHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefHelperImpl get() {
    return new PrefHelperImpl(contextProvider.get());
  }

  public static PrefHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new PrefHelperImpl_Factory(contextProvider);
  }
}
