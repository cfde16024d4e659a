/*
 * Unlike most injectors in this package group, it holds a Context provider, so injectMembers
 * really sets the context field on an existing PhonePersonalInfoHelperImpl. The static
 * injectContext makes the same assignment from a value the caller already has, and the factory
 * uses it.
 */
package com.qihoo.qihooloannavigation.statistic;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhonePersonalInfoHelperImpl_MembersInjector implements MembersInjector<PhonePersonalInfoHelperImpl> {
  private final Provider<Context> contextProvider;

  public PhonePersonalInfoHelperImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(PhonePersonalInfoHelperImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(PhonePersonalInfoHelperImpl instance, Context context) {
    instance.context = context;
  }
}
