package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchContactsInfoJsHelperImpl_MembersInjector implements MembersInjector<FetchContactsInfoJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  private final Provider<? extends EnvManager> envManagerProvider;

  private final Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public FetchContactsInfoJsHelperImpl_MembersInjector(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends EnvManager> envManagerProvider, Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.envManagerProvider = envManagerProvider;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public void injectMembers(FetchContactsInfoJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectEnvManager(instance, envManagerProvider.get());
    injectPhonePersonalInfoHelper(instance, phonePersonalInfoHelperProvider.get());
  }

  public static void injectPermissionHelper(FetchContactsInfoJsHelperImpl instance, IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectEnvManager(FetchContactsInfoJsHelperImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectPhonePersonalInfoHelper(FetchContactsInfoJsHelperImpl instance, PhonePersonalInfoHelper phonePersonalInfoHelper) {
    instance.phonePersonalInfoHelper = phonePersonalInfoHelper;
  }
}
