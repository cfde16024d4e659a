/*
 * Creates DevInfoJsHelperImpl objects for Dagger from seven providers: Application,
 * IPermissionHelper, EnvManager, IStatisticLogger, DeviceInfoHelper, IChannelMarker and
 * ISdkConfigs. Each get() runs provideInstance, which calls the constructor with no arguments and
 * then sets every field through the static setters on DevInfoJsHelperImpl_MembersInjector. The
 * factory keeps no cached instance, so each call gives a distinct helper. The values inside it may
 * still be shared if the providers return the same objects.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.app.Application;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevInfoJsHelperImpl_Factory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IStatisticLogger> statisticLoggerProvider;

  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<IChannelMarker> channelMarkerProvider;

  private final Provider<ISdkConfigs> sdkConfigsProvider;

  /**
   * The parameter order is application, permission helper, env manager, statistic logger, device
   * info helper, channel marker, sdk configs. create takes the same order, which differs from the
   * order of the members injector's constructor.
   */
  public DevInfoJsHelperImpl_Factory(Provider<Application> applicationProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<IChannelMarker> channelMarkerProvider, Provider<ISdkConfigs> sdkConfigsProvider) {
    this.applicationProvider = applicationProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.envManagerProvider = envManagerProvider;
    this.statisticLoggerProvider = statisticLoggerProvider;
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    this.channelMarkerProvider = channelMarkerProvider;
    this.sdkConfigsProvider = sdkConfigsProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * All seven setters run before the instance is returned. A helper handed out here therefore has
   * none of these fields left unset, unless a provider itself returned null.
   */
  public DevInfoJsHelperImpl provideInstance() {
    DevInfoJsHelperImpl instance = new DevInfoJsHelperImpl();
    DevInfoJsHelperImpl_MembersInjector.injectApplication(instance, applicationProvider.get());
    DevInfoJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    DevInfoJsHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    DevInfoJsHelperImpl_MembersInjector.injectStatisticLogger(instance, statisticLoggerProvider.get());
    DevInfoJsHelperImpl_MembersInjector.injectDeviceInfoHelper(instance, deviceInfoHelperProvider.get());
    DevInfoJsHelperImpl_MembersInjector.injectChannelMarker(instance, channelMarkerProvider.get());
    DevInfoJsHelperImpl_MembersInjector.injectSdkConfigs(instance, sdkConfigsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor with identical parameters, for code that builds the
   * graph without calling new.
   */
  public static DevInfoJsHelperImpl_Factory create(Provider<Application> applicationProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<IChannelMarker> channelMarkerProvider, Provider<ISdkConfigs> sdkConfigsProvider) {
    return new DevInfoJsHelperImpl_Factory(applicationProvider, permissionHelperProvider, envManagerProvider, statisticLoggerProvider, deviceInfoHelperProvider, channelMarkerProvider, sdkConfigsProvider);
  }
}
