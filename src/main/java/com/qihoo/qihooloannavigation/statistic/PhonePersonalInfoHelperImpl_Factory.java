/*
 * Creates PhonePersonalInfoHelperImpl with its no-argument constructor, then sets its Context
 * through the members injector's static setter. Each get() returns a new object.
 */
package com.qihoo.qihooloannavigation.statistic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhonePersonalInfoHelperImpl_Factory implements Factory<PhonePersonalInfoHelperImpl> {
  private final Provider<Context> contextProvider;

  public PhonePersonalInfoHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhonePersonalInfoHelperImpl get() {
    PhonePersonalInfoHelperImpl instance = new PhonePersonalInfoHelperImpl();
    PhonePersonalInfoHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Wraps the provider only; the Context is fetched later, once per get() call.
   */
  public static PhonePersonalInfoHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new PhonePersonalInfoHelperImpl_Factory(contextProvider);
  }
}
