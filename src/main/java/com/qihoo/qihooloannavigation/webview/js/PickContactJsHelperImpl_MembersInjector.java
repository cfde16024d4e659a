/*
 * Writes the permission helper and personal-info helper into an existing PickContactJsHelperImpl.
 * injectMembers pulls one value from each provider and passes it to the static setters. The
 * factory also calls those setters right after construction, so both paths set the same two fields
 * in the same order. Each setter writes the package-visible field directly, with no check, so
 * whatever the provider returns is stored as it is.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickContactJsHelperImpl_MembersInjector implements MembersInjector<PickContactJsHelperImpl> {
  private final Provider<? extends IPermissionHelper> permissionHelperProvider;

  private final Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public PickContactJsHelperImpl_MembersInjector(Provider<? extends IPermissionHelper> permissionHelperProvider, Provider<? extends PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public void injectMembers(PickContactJsHelperImpl instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectPhonePersonalInfoHelper(instance, phonePersonalInfoHelperProvider.get());
  }

  /**
   * Static, so the factory can set the field without creating an injector.
   */
  public static void injectPermissionHelper(PickContactJsHelperImpl instance, IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectPhonePersonalInfoHelper(PickContactJsHelperImpl instance, PhonePersonalInfoHelper phonePersonalInfoHelper) {
    instance.phonePersonalInfoHelper = phonePersonalInfoHelper;
  }
}
