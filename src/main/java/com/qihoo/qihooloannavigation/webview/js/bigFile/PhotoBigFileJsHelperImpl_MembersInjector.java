package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

/**
 * Only permissionHelper is set here; fileManager is set through
 * BigFileBaseJsHelper_MembersInjector.
 */
public final class PhotoBigFileJsHelperImpl_MembersInjector implements MembersInjector<PhotoBigFileJsHelperImpl> {
  /**
   * Sets the {@code permissionHelper} field of {@link PhotoBigFileJsHelperImpl}.
   *
   * @param instance         the instance of {@link PhotoBigFileJsHelperImpl}
   * @param permissionHelper the value to be injected
   */
  public static void injectPermissionHelper(PhotoBigFileJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
