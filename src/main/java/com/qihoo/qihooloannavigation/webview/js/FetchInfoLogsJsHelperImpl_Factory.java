package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchInfoLogsJsHelperImpl_Factory implements Factory<FetchInfoLogsJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  private final Provider<? extends EnvManager> envManagerProvider;

  private final Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public FetchInfoLogsJsHelperImpl_Factory(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends EnvManager> envManagerProvider, Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.envManagerProvider = envManagerProvider;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public FetchInfoLogsJsHelperImpl get() {
    FetchInfoLogsJsHelperImpl instance = new FetchInfoLogsJsHelperImpl();
    FetchInfoLogsJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    FetchInfoLogsJsHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    FetchInfoLogsJsHelperImpl_MembersInjector.injectPhonePersonalInfoHelper(instance, phonePersonalInfoHelperProvider.get());
    return instance;
  }

  public static FetchInfoLogsJsHelperImpl_Factory create(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends EnvManager> envManagerProvider, Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    return new FetchInfoLogsJsHelperImpl_Factory(permissionHelperProvider, envManagerProvider, phonePersonalInfoHelperProvider);
  }
}
