/*
 * Fills the seven dependency fields of a DevInfoJsHelperImpl that already exists. injectMembers
 * pulls one value from each provider and passes it to the matching static setter.
 * DevInfoJsHelperImpl_Factory skips injectMembers and calls the same setters right after
 * construction. Each setter writes straight into a field of the target, so the fields must be
 * reachable from this package, and any value, null included, is stored unchanged.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.app.Application;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevInfoJsHelperImpl_MembersInjector implements MembersInjector<DevInfoJsHelperImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<IChannelMarker> channelMarkerProvider;

  private final Provider<ISdkConfigs> sdkConfigsProvider;

  private final Provider<IStatisticLogger> statisticLoggerProvider;

  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  /**
   * Takes its providers in the order application, env manager, permission helper, channel marker,
   * sdk configs, statistic logger, device info helper. This is not the factory's order, so
   * arguments must be matched by type rather than copied from the factory call.
   */
  public DevInfoJsHelperImpl_MembersInjector(Provider<Application> applicationProvider, Provider<EnvManager> envManagerProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<IChannelMarker> channelMarkerProvider, Provider<ISdkConfigs> sdkConfigsProvider, Provider<IStatisticLogger> statisticLoggerProvider, Provider<DeviceInfoHelper> deviceInfoHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.envManagerProvider = envManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.channelMarkerProvider = channelMarkerProvider;
    this.sdkConfigsProvider = sdkConfigsProvider;
    this.statisticLoggerProvider = statisticLoggerProvider;
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
  }

  @Override
  public void injectMembers(DevInfoJsHelperImpl instance) {
    injectApplication(instance, applicationProvider.get());
    injectEnvManager(instance, envManagerProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectChannelMarker(instance, channelMarkerProvider.get());
    injectSdkConfigs(instance, sdkConfigsProvider.get());
    injectStatisticLogger(instance, statisticLoggerProvider.get());
    injectDeviceInfoHelper(instance, deviceInfoHelperProvider.get());
  }

  /**
   * Sets the Application field. The other six static setters below follow the same one-line
   * pattern for their own fields.
   */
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
