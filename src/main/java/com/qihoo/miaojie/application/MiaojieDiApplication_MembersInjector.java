/*
 * Dagger members injector for MiaojieDiApplication. It holds one provider and, on each injection,
 * copies a fresh get() result into the package-visible activity injector field, so that field
 * holds whatever the provider returns at that moment.
 */
package com.qihoo.miaojie.application;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MiaojieDiApplication_MembersInjector implements MembersInjector<MiaojieDiApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  public MiaojieDiApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {  
    assert dispatchingActivityInjectorProvider != null;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
  }

  public static MembersInjector<MiaojieDiApplication> create(Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {  
      return new MiaojieDiApplication_MembersInjector(dispatchingActivityInjectorProvider);
  }

  @Override
  public void injectMembers(MiaojieDiApplication instance) {  
    // A null target is rejected with a NullPointerException before the provider is touched, so a
    // bad call never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatchingActivityInjector = dispatchingActivityInjectorProvider.get();
  }

  public static void injectDispatchingActivityInjector(MiaojieDiApplication instance, Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {  
    // Unlike injectMembers, this static form has no explicit null check; a null instance fails on
    // the field write instead.
    instance.dispatchingActivityInjector = dispatchingActivityInjectorProvider.get();
  }
}
