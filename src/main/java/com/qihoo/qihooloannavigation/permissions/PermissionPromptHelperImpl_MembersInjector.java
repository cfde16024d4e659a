/*
 * Assigns the preference helper field of PermissionPromptHelperImpl directly. injectMembers is
 * empty, so calling it leaves that field as it was, and the static setter must be used instead.
 */
package com.qihoo.qihooloannavigation.permissions;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

public final class PermissionPromptHelperImpl_MembersInjector implements MembersInjector<PermissionPromptHelperImpl> {
  @Override
  public void injectMembers(PermissionPromptHelperImpl instance) {
  }

  public static void injectPrefHelper(PermissionPromptHelperImpl instance, PrefHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
