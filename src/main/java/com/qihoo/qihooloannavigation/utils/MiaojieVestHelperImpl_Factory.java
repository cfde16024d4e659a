/*
 * Assembles MiaojieVestHelperImpl from six dependencies: environment manager, Context, H5 update
 * helper, web navigator, H5 resource manager and permission helper. get() calls the no-argument
 * constructor, then asks each provider once and hands the value to the matching static setter on
 * MiaojieVestHelperImpl_MembersInjector. Every call yields a new instance with fresh provider
 * lookups.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieVestHelperImpl_Factory implements Factory<MiaojieVestHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider;

  private final Provider<MiaojieWebNavigator> webNavigatorProvider;

  private final Provider<H5ResManager> resManagerProvider;

  /**
   * Typed by the IPermissionHelper interface, so whatever binding the graph holds for that
   * interface is what gets injected, not necessarily PermissionHelperImpl.
   */
  private final Provider<IPermissionHelper> permissionHelperProvider;

  public MiaojieVestHelperImpl_Factory(
      Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider,
      Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider,
      Provider<MiaojieWebNavigator> webNavigatorProvider,
      Provider<H5ResManager> resManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    this.envManagerProvider = envManagerProvider;
    this.contextProvider = contextProvider;
    this.h5UpdateHelperProvider = h5UpdateHelperProvider;
    this.webNavigatorProvider = webNavigatorProvider;
    this.resManagerProvider = resManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public MiaojieVestHelperImpl get() {
    // Fields are set only after construction and one at a time. So the constructor sees none of
    // these six dependencies from this factory.
    MiaojieVestHelperImpl instance = new MiaojieVestHelperImpl();
    MiaojieVestHelperImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    MiaojieVestHelperImpl_MembersInjector.injectContext(instance, contextProvider.get());
    // The setter order here, with the update helper third and the resource manager fifth, differs
    // from the order the injector declares its methods. Only this order decides when each provider
    // is queried.
    MiaojieVestHelperImpl_MembersInjector.injectH5UpdateHelper(instance, h5UpdateHelperProvider.get());
    MiaojieVestHelperImpl_MembersInjector.injectWebNavigator(instance, webNavigatorProvider.get());
    MiaojieVestHelperImpl_MembersInjector.injectResManager(instance, resManagerProvider.get());
    MiaojieVestHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    return instance;
  }

  public static MiaojieVestHelperImpl_Factory create(Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider, Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider,
      Provider<MiaojieWebNavigator> webNavigatorProvider, Provider<H5ResManager> resManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    return new MiaojieVestHelperImpl_Factory(envManagerProvider, contextProvider, h5UpdateHelperProvider, webNavigatorProvider, resManagerProvider, permissionHelperProvider);
  }
}
