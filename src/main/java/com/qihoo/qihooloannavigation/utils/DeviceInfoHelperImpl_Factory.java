/*
 * Builds DeviceInfoHelperImpl with its no-argument constructor, then writes the Application into
 * its field through the members injector. Each get() returns a new object.
 */
package com.qihoo.qihooloannavigation.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoHelperImpl_Factory implements Factory<DeviceInfoHelperImpl> {
  /**
   * Typed as Application rather than plain Context, so only the application object can be
   * supplied.
   */
  private final Provider<Application> applicationProvider;

  public DeviceInfoHelperImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfoHelperImpl get() {
    DeviceInfoHelperImpl instance = new DeviceInfoHelperImpl();
    DeviceInfoHelperImpl_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceInfoHelperImpl_Factory create(Provider<Application> applicationProvider) {
    return new DeviceInfoHelperImpl_Factory(applicationProvider);
  }
}
