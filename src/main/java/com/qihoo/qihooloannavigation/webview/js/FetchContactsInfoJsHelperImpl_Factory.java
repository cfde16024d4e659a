/*
 * Builds FetchContactsInfoJsHelperImpl objects for Dagger. Each get() goes through
 * provideInstance, which calls the constructor with no arguments and then sets the
 * IPermissionHelper, EnvManager and PhonePersonalInfoHelper fields via static setters on
 * FetchContactsInfoJsHelperImpl_MembersInjector. No instance is kept, so every call returns a
 * distinct helper.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchContactsInfoJsHelperImpl_Factory implements Factory {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public FetchContactsInfoJsHelperImpl_Factory(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.envManagerProvider = envManagerProvider;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * Each provider gets one get() call per helper, in the order permission helper, env manager,
   * PhonePersonalInfoHelper. If any provider throws, the exception propagates and no helper is
   * returned.
   */
  public FetchContactsInfoJsHelperImpl provideInstance() {
    FetchContactsInfoJsHelperImpl instance = new FetchContactsInfoJsHelperImpl();
    FetchContactsInfoJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    FetchContactsInfoJsHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    FetchContactsInfoJsHelperImpl_MembersInjector.injectPhonePersonalInfoHelper(instance, phonePersonalInfoHelperProvider.get());
    return instance;
  }

  /**
   * Static builder that takes the providers in the same order as the constructor it calls.
   */
  public static FetchContactsInfoJsHelperImpl_Factory create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    return new FetchContactsInfoJsHelperImpl_Factory(permissionHelperProvider, envManagerProvider, phonePersonalInfoHelperProvider);
  }
}
