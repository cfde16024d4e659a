/*
 * Writes the activity and service dispatching injectors into an AppInjectHelper through static
 * methods that assign its fields directly, so those fields must be visible from this package.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class AppInjectHelper_MembersInjector implements MembersInjector<AppInjectHelper> {
  @Override
  public void injectMembers(AppInjectHelper instance) {
  }

  /**
   * The passed injector replaces whatever the field held before, with no null check.
   */
  public static void injectActivityInjector(
      AppInjectHelper instance, DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  /**
   * Same direct assignment as the activity injector, for the Service-typed dispatching injector.
   */
  public static void injectServiceInjector(
      AppInjectHelper instance, DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }
}
