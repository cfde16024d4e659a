/*
 * Builds a PickContactJsHelperImpl for Dagger. It calls the no-argument constructor, then fills
 * the two helper fields through the static setters of PickContactJsHelperImpl_MembersInjector, so
 * construction and field injection share one code path. Every get() creates a new instance and
 * asks both providers again, so the providers' own scoping decides whether helpers are shared
 * between instances. create only wraps the constructor.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickContactJsHelperImpl_Factory implements Factory<PickContactJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  private final Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public PickContactJsHelperImpl_Factory(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public PickContactJsHelperImpl get() {
    // The constructor takes no arguments, so both helpers reach the object only through the two
    // setter calls below, and they run before the instance is returned.
    PickContactJsHelperImpl instance = new PickContactJsHelperImpl();
    PickContactJsHelperImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    PickContactJsHelperImpl_MembersInjector.injectPhonePersonalInfoHelper(instance, phonePersonalInfoHelperProvider.get());
    return instance;
  }

  public static PickContactJsHelperImpl_Factory create(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    return new PickContactJsHelperImpl_Factory(permissionHelperProvider, phonePersonalInfoHelperProvider);
  }
}
