/*
 * Assigns the Application field of DeviceInfoHelperImpl. injectMembers is empty, so only the
 * static setter sets it.
 */
package com.qihoo.qihooloannavigation.utils;

import android.app.Application;

import dagger.MembersInjector;

public final class DeviceInfoHelperImpl_MembersInjector implements MembersInjector<DeviceInfoHelperImpl> {
  @Override
  public void injectMembers(DeviceInfoHelperImpl instance) {
  }

  public static void injectApplication(DeviceInfoHelperImpl instance, Application application) {
    instance.application = application;
  }
}
