package com.qihoo.qihooloannavigation.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Plain assignment. The fragment keeps the passed Activity reference until it is assigned again.
   */
  public static void injectActivity(BaseFragment instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectAndroidInjector(
      BaseFragment instance, DispatchingAndroidInjector<Fragment> androidInjector) {
    // Typed to the support-library Fragment, matching the android.support.v4 import, not
    // android.app.Fragment.
    instance.androidInjector = androidInjector;
  }
}
