package com.qihoo.qihooloannavigation.webview.js;

import android.app.Application;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;

import dagger.MembersInjector;

/**
 * Has one setter per field of DevInfoJsHelperImpl, declared in a different order than the factory
 * calls them. The order in provideInstance is what governs when providers run. Each setter
 * overwrites its field unconditionally, so calling one again replaces the earlier value.
 */
public final class DevInfoJsHelperImpl_MembersInjector implements MembersInjector<DevInfoJsHelperImpl> {
  public static void injectApplication(DevInfoJsHelperImpl instance, Application application) {
    instance.application = application;
  }

  public static void injectEnvManager(DevInfoJsHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPermissionHelper(DevInfoJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectChannelMarker(DevInfoJsHelperImpl instance,
      IChannelMarker channelMarker) {
    instance.channelMarker = channelMarker;
  }

  public static void injectSdkConfigs(DevInfoJsHelperImpl instance, ISdkConfigs sdkConfigs) {
    instance.sdkConfigs = sdkConfigs;
  }

  public static void injectStatisticLogger(DevInfoJsHelperImpl instance,
      IStatisticLogger statisticLogger) {
    instance.statisticLogger = statisticLogger;
  }

  public static void injectDeviceInfoHelper(DevInfoJsHelperImpl instance,
      DeviceInfoHelper deviceInfoHelper) {
    instance.deviceInfoHelper = deviceInfoHelper;
  }
}
