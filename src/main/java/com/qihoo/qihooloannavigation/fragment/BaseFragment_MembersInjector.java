/*
 * Injects a BaseFragment's host Activity and a DispatchingAndroidInjector for Fragments. The two
 * providers are fixed at construction. Each injectMembers call asks both providers for a value and
 * hands it to the matching static setter.
 */
package com.qihoo.qihooloannavigation.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Activity> activityProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseFragment_MembersInjector(Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.activityProvider = activityProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The Activity is set before the fragment injector. Each provider is queried once per
    // injectMembers call, so repeated calls fetch fresh values.
    injectActivity(instance, activityProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectActivity(BaseFragment instance, Activity activity) {
    // The value is stored in the field activityContext, not in a field named activity.
    instance.activityContext = activity;
  }

  public static void injectFragmentInjector(
      BaseFragment instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // The value is stored in the field childFragmentInjector.
    instance.childFragmentInjector = fragmentInjector;
  }
}
