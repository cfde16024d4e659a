/*
 * Injects an Activity, a permission helper and an activity-result handler into an already
 * constructed FileChooserDelegateImpl. The constructor keeps three Providers, and injectMembers
 * asks each one for a value and passes it to the matching public static setter.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injection for FileChooserDelegateImpl. FileChooserDelegateImpl_Factory calls the same
 * static setters directly.
 */
public final class FileChooserDelegateImpl_MembersInjector implements MembersInjector<FileChooserDelegateImpl> {
  private final Provider<Activity> _activityProvider;

  private final Provider<IPermissionHelper> _permissionHelperProvider;

  private final Provider<ActivityResultHandler> _activityResultHandlerProvider;

  public FileChooserDelegateImpl_MembersInjector(Provider<Activity> _activityProvider,
      Provider<IPermissionHelper> _permissionHelperProvider,
      Provider<ActivityResultHandler> _activityResultHandlerProvider) {
    this._activityProvider = _activityProvider;
    this._permissionHelperProvider = _permissionHelperProvider;
    this._activityResultHandlerProvider = _activityResultHandlerProvider;
  }

  @Override
  public void injectMembers(FileChooserDelegateImpl instance) {
    // Values are fetched and assigned one at a time in this order; if a provider throws, the
    // remaining fields keep whatever they held before.
    injectActivity(instance, _activityProvider.get());
    injectPermissionHelper(instance, _permissionHelperProvider.get());
    injectActivityResultHandler(instance, _activityResultHandlerProvider.get());
  }

  /**
   * Plain field write with no null check; a second call replaces the Activity stored earlier.
   */
  public static void injectActivity(FileChooserDelegateImpl instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectPermissionHelper(FileChooserDelegateImpl instance,
      IPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectActivityResultHandler(FileChooserDelegateImpl instance,
      ActivityResultHandler activityResultHandler) {
    instance.activityResultHandler = activityResultHandler;
  }
}
