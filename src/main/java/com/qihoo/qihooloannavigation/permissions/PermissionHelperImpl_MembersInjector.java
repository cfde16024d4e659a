/*
 * Writes the prompt helper and the preference helper straight into PermissionHelperImpl's fields,
 * so those fields must be reachable from this package. injectMembers sets nothing, so only the
 * static setters fill them, as the factory calls them.
 */
package com.qihoo.qihooloannavigation.permissions;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

public final class PermissionHelperImpl_MembersInjector implements MembersInjector<PermissionHelperImpl> {
  @Override
  public void injectMembers(PermissionHelperImpl instance) {
  }

  public static void injectPromptHelper(PermissionHelperImpl instance,
      PermissionPromptHelper promptHelper) {
    instance.permissionPromptHelper = promptHelper;
  }

  public static void injectPrefHelper(PermissionHelperImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
