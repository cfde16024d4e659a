package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;

import dagger.MembersInjector;

/**
 * Each method assigns one field without checks. The target's fields must remain accessible from
 * this package for these assignments to compile.
 */
public final class FaceIdRecognitionJsHelperImpl_MembersInjector implements MembersInjector<FaceIdRecognitionJsHelperImpl> {
  public static void injectPermissionHelper(FaceIdRecognitionJsHelperImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectLivePageLauncher(FaceIdRecognitionJsHelperImpl instance,
      ILivePageLauncher livePageLauncher) {
    instance.livePageLauncher = livePageLauncher;
  }

  public static void injectJsBigFileManager(FaceIdRecognitionJsHelperImpl instance,
      JsBigFileManager jsBigFileManager) {
    instance.jsBigFileManager = jsBigFileManager;
  }
}
