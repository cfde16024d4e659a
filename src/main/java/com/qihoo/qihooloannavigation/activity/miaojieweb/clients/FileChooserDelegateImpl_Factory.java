/*
 * Builds FileChooserDelegateImpl with its no-argument constructor, then fills its activity,
 * permissionHelper and activityResultHandler fields through the static setters of
 * FileChooserDelegateImpl_MembersInjector. Every get() returns a new instance and asks each of the
 * three providers once.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileChooserDelegateImpl_Factory implements Factory<FileChooserDelegateImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ActivityResultHandler> activityResultHandlerProvider;

  public FileChooserDelegateImpl_Factory(Provider<Activity> activityProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ActivityResultHandler> activityResultHandlerProvider) {
    this.activityProvider = activityProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.activityResultHandlerProvider = activityResultHandlerProvider;
  }

  @Override
  public FileChooserDelegateImpl get() {  
    // Fields are assigned only after construction, so none of them are set yet while the
    // constructor runs.
    FileChooserDelegateImpl instance = new FileChooserDelegateImpl();
    // Calling the static setters directly means the factory needs no MembersInjector object of its
    // own, only the same three providers.
    FileChooserDelegateImpl_MembersInjector.injectActivity(instance, activityProvider.get());
    FileChooserDelegateImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    FileChooserDelegateImpl_MembersInjector.injectActivityResultHandler(instance, activityResultHandlerProvider.get());
    return instance;
  }

  public static FileChooserDelegateImpl_Factory create(
      Provider<Activity> activityProvider, Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ActivityResultHandler> activityResultHandlerProvider) {    
    // create only stores the providers; nothing is fetched until get() is called.
    return new FileChooserDelegateImpl_Factory(activityProvider, permissionHelperProvider, activityResultHandlerProvider);
  }
}
